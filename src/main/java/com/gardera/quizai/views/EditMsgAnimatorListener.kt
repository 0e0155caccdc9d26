/*
 * Reacts to the edit view's slide animation according to action. Action 1 at start shows the view,
 * posts the keyboard-showing runnable and registers a keyboard listener under key -8 that pads
 * fl_container by the status bar and keyboard heights. Action 0 at end hides and detaches the
 * view. Any other action at end posts the step that focuses the field and moves the caret to the
 * end.
 */
package com.gardera.quizai.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.gardera.quizai.utils.KeyboardUtil
import app.utils.findActivity
import com.gardera.quizai.R
import com.gardera.quizai.utils.IntResultCallback

class EditMsgAnimatorListener(
    val u: EditMsgView,
    val action: Int
) : AnimatorListenerAdapter() {

    companion object {
        /**
         * Action 0 is the value the dismiss runnable passes when it builds this listener.
         */
        const val ACTION_NONE = 0
    }

    override fun onAnimationStart(animation: Animator) {
        when(action){
            1->{
                super.onAnimationStart(animation)
                u.visibility = View.VISIBLE
                u.et.post(EditMsgViewRunnable(u, 2))
                val activity = u.findActivity()
                val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity)
                KeyboardUtil.addKeyboardListener(
                    u.findActivity().window,
                    -8,
                    IntResultCallback { height -> u.findViewById<View>(R.id.fl_container).setPadding(0, statusBarHeight, 0, height) }
                )
            }else->{
                super.onAnimationStart(animation)

            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when(action){
            0->{
                super.onAnimationEnd(animation)
                u.visibility = View.GONE
                (u.parent as? ViewGroup)?.removeView(u)
                // Uses the same key, -8, that was registered at start; the two must match for the
                // listener to be removed.
                KeyboardUtil.removeKeyboardListener(u.findActivity().window, -8)
            }else->{
                super.onAnimationEnd(animation)
                u.et.post(EditMsgViewRunnable(u, 3))
            }
        }
    }
}
