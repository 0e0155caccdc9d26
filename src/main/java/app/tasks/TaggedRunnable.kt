package app.tasks

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.TouchDelegate
import android.view.View
import app.config.AppPreferences
import app.core.ServiceLocator
import app.dialog.LogUtils
import app.rating.RatingViewCallback
import com.gardera.quizai.ui.rating.RatingBottomSheetDialogView
import com.gardera.quizai.utils.ToastHelper

/**
 * Runnable that performs one of several deferred actions, chosen by [tag].
 * [target], [lock] and [payload] carry the arguments of that action.
 */
class TaggedRunnable(
    @JvmField val target: Any?,
    @JvmField val lock: Int,
    @JvmField val payload: Any?,
    @JvmField val tag: Int,
) : Runnable {

    /**
     * Fixes tag 5, which is handled by the else branch in run(), the rating branch.
     */
    constructor(
        lock: Int,
        target: RatingViewCallback,
        payload: RatingBottomSheetDialogView,
    ) : this(target, lock, payload, 5)

    /**
     * Each branch casts target and payload to its own types, so a tag paired with the wrong
     * argument types throws ClassCastException.
     */
    override fun run() {
        when (tag) {
            4 -> {
                // Enlarges the touch area of the child view by `lock` pixels on every side.
                val childView = target as View
                val parentView = payload as View
                val r = Rect()
                childView.getHitRect(r)
                // Hit rect (10, 10, 50, 50) with lock 8 becomes (2, 2, 58, 58).
                r.top -= lock
                r.bottom += lock
                r.left -= lock
                r.right += lock
                // This replaces any touch delegate already set on the parent.
                parentView.touchDelegate = TouchDelegate(r, childView)
            }
            else -> {
                val dialog = payload as RatingBottomSheetDialogView
                val ratingSheet = LogUtils.ratingDialog
                if (ratingSheet != null) {
                    ratingSheet.dismiss()
                }
                // The dialog reference is cleared and hasRated is set for every score, not only 4
                // or 5.
                LogUtils.ratingDialog = null
                AppPreferences.hitoricalRating = true
                // Ratings of 4 or 5 open the store page, lower ones only get a thank-you message.
                if ((4..5).contains(lock)) {
                    // A failure to parse the URL or to start the activity is swallowed. The sheet
                    // is already dismissed by then.
                    runCatching {
                        val uri = Uri.parse(dialog.STORE_URL)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // The Play Store package is pinned only when this check on STORE_URL
                        // holds. Otherwise any matching handler may open it.
                        if (dialog.STORE_URL.startsWith("market")) {
                            intent.setPackage("com.android.vending")
                        }
                        // Needed because startActivity is called on a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ServiceLocator.appContext.startActivity(intent)
                    }
                } else {
                    ToastHelper.showMessage("Thank you very much for your rating~")
                }
            }
        }
    }
}
