package util

import android.app.Activity

/**
 * True once the activity is finishing or destroyed; nothing can be shown on it then.
 */
fun Activity.isActivityDestroyed(): Boolean = isFinishing || isDestroyed
