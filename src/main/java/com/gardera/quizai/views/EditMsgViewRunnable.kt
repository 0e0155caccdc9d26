/*
 * Runs one step of the edit view on the message queue. Type 0 records the text field height; type
 * 1 clears visibilityState and slides the content down by screenHeight over 200 ms, with listener
 * action 0 removing the view; type 2 shows the keyboard; anything else focuses the field and puts
 * the caret at the end.
 */
package com.gardera.quizai.views

import android.animation.ObjectAnimator
import com.gardera.quizai.utils.KeyboardUtil

class EditMsgViewRunnable(
    val u: EditMsgView,
    val type: Int
): Runnable {
    override fun run() {
        when(type){
            0->{
                u.lastHeight = u.et.height
            }
            1->{
                EditMsgView.visibilityState.value = false
                ObjectAnimator
                    .ofFloat(u.contentView, "translationY", 0f, u.screenHeight)
                    .apply {
                        addListener(EditMsgAnimatorListener(u, 0))
                        duration = 200L
                        start()
                    }
            }
            2->{
                KeyboardUtil.showSoftInput(u.et)
            }else->{
                u.et.requestFocus()
                u.et.setSelection(u.et.text.length)
            }
        }
    }
}
