/*
 * Reacts to an animator ending or being cancelled on behalf of SubscribeWebFragment, with mode
 * choosing the reaction. Mode 0 hides the fragment's overlay view, and any other mode starts the
 * fragment's countdown.
 */
package app.subscribe.web

import android.animation.Animator
import android.view.View

import com.gardera.quizai.ui.subscribe.SubscribeWebFragment

class AnimationEndListener(
    private val fragment: SubscribeWebFragment,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> fragment.overlayView?.visibility = View.GONE
            else -> SubscribeWebFragment.startCountDown(fragment)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> fragment.overlayView?.visibility = View.GONE
            else -> {
                // On cancel the container can be left partway through its slide, so its vertical
                // offset is reset before the countdown starts.
                fragment.binding.frameContainer.translationY = 0f
                SubscribeWebFragment.startCountDown(fragment)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
