package runnables

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Runs a delayed step for an activity; kind 1 brings up the soft keyboard.
 */
class ActivityRunnable(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
    }
}
