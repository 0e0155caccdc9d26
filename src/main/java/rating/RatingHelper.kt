package rating

import android.app.Activity
import app.config.ActivityTracker

/**
 * State of the app-rating prompt. The prompt is offered at most once per reset of [dialogShown];
 * the screen that shows it registers itself in [showDialog].
 */
object RatingHelper {
    @JvmField
    var clickedStar: Int = -1

    @JvmField
    var dialogShown: Boolean = false

    @JvmField
    var showDialog: ((Activity) -> Unit)? = null

    @JvmStatic
    fun tryShowDialog() {
        if (dialogShown) return
        val activity = ActivityTracker.getResumedActivity() ?: return
        val show = showDialog ?: return
        dialogShown = true
        show(activity)
    }
}
