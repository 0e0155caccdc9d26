package com.gardera.quizai.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.gardera.quizai.utils.KeyboardUtil
import util.BindingUtils

class EditMsgAnimatorListener(
    val u: EditMsgView,
    val action: Int
) : AnimatorListenerAdapter() {

    companion object {
        const val ACTION_NONE = 0
    }

    override fun onAnimationStart(animation: Animator) {
        when(action){
            1->{
                super.onAnimationStart(animation)
                u.visibility = View.VISIBLE
                // Posted so the keyboard request runs after this callback, once the view is
                // visible.
                u.et.post(EditMsgViewRunnable(u, 2))
                val activity = BindingUtils.findActivity(u)
                val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity)
                // The -8 key must match removeKeyboardListener at the end of the hide animation,
                // or the listener stays registered.
                KeyboardUtil.addKeyboardListener(
                    BindingUtils.findActivity(u).window,
                    -8,
                    com.google.android.material.sidesheet.g_2(u, statusBarHeight)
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
                KeyboardUtil.removeKeyboardListener(BindingUtils.findActivity(u).window, -8)
            }else->{
                super.onAnimationEnd(animation)
                // Type 3 takes the default branch: focus the field and put the caret after its
                // text once the animation ends.
                u.et.post(EditMsgViewRunnable(u, 3))
            }
        }
    }
}
