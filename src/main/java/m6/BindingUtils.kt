package m6

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import app.config.ActivityTracker

object BindingUtils {
    /**
     * The activity a view is shown in: the one its context wraps, else (a view made with the
     * application's context) the activity now in front.
     */
    @JvmStatic
    fun getActivity(view: View): Activity {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as? Activity ?: ActivityTracker.getCurrentActivity()
            ?: throw IllegalStateException("View $view is not shown in an activity")
    }
}
