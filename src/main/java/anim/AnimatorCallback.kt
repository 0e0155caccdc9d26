package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.camera.BaseCameraFragment2

/**
 * End-of-animation work of a camera page view; [kind] 8: the level guide has faded out, so it is
 * marked hidden and the next tilted reading fades it in again.
 */
class AnimatorCallback(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            8 -> (target as BaseCameraFragment2).levelGuideHidden = true
        }
    }
}
