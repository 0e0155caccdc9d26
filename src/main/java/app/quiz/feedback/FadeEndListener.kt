package app.quiz.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Fades [hint] in once the animation it listens to has ended.
 */
class FadeEndListener(private val hint: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        hint.animate().alpha(1f).setDuration(1000).start()
    }
}
