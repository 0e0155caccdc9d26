package rating

import android.app.Activity
import app.config.ActivityTracker
import app.config.AppPreferences
import app.dialog.LogUtils
import com.gardera.quizai.ui.rating.RatingBottomSheetDialogView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.tencent.mars.xlog.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When the app asks for a rating. A page that has shown an answer in full (core_renderMessageFinished)
 * sets [pending]: such answers are counted, and every ratingPopup.freq-th one (maxMessageReplyCount)
 * may ask. A like asks at once. It asks only while the start-up config opens the prompt
 * (ratingPopup.open), the user has not rated yet and it has not asked today; it asks through Play's
 * in-app review when the config says so (inAppReview "1") and Play can, else with the star sheet.
 */
object RatingBottomSheetState {
    /** The star picked on the sheet; -1 before one is. */
    @JvmField
    var stage = -1

    /** An answer was shown in full since the last refresh. */
    @JvmField
    var pending = false

    fun refresh() {
        if (pending) {
            pending = false
            AppPreferences.currentRatingDialogMessageReplyCount += 1
            if (AppPreferences.currentRatingDialogMessageReplyCount < AppPreferences.maxMessageReplyCount) return
        }
        if (!AppPreferences.isFirstLaunch || AppPreferences.hitoricalRating || LogUtils.ratingDialog != null) return
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        if (day.format(Date(AppPreferences.lastShowRatingDialogDate)) == day.format(Date())) return
        val activity = ActivityTracker.getResumedActivity() ?: return
        AppPreferences.currentRatingDialogMessageReplyCount = 0
        AppPreferences.lastShowRatingDialogDate = System.currentTimeMillis()
        if (AppPreferences.inAppReview != "1") {
            showSheet(activity)
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
            } else {
                Log.i("RatingBottomSheetDialog", "in-app review unavailable: ${request.exception?.message}")
                if (!activity.isFinishing) showSheet(activity)
            }
        }
    }

    private fun showSheet(activity: Activity) {
        stage = -1
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(RatingBottomSheetDialogView(activity))
        dialog.setOnDismissListener { if (LogUtils.ratingDialog === dialog) LogUtils.ratingDialog = null }
        LogUtils.ratingDialog = dialog
        dialog.show()
    }
}
