package animation

import android.animation.ValueAnimator
import android.view.View
import app.quiz.feedback.AnimatedItem

/**
 * Follows the first animation of the closing guide page and starts the second one when the first
 * has played through.
 */
class AnimationUpdateListener(private val item: AnimatedItem, private val itemView: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val second = item.secondAnimationView ?: return
        if (animation.animatedFraction >= 1f && !second.isAnimating) {
            second.playAnimation()
        }
    }
}
