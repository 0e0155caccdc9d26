package app.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity this view is shown in, found through the context wrappers around it.
 */
fun View.findActivity(): Activity {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("View is not attached to an activity")
}
