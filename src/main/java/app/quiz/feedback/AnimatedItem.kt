package app.quiz.feedback

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationUpdateListener
import com.gardera.quizai.databinding.ViewAwareItem
import com.gardera.quizai.views.SecureLottieAnimationView

class AnimatedItem(private val handler: ClickHandler) : ClickableItem(), ViewAwareItem {
    var animationView: SecureLottieAnimationView? = null
    var secondAnimationView: SecureLottieAnimationView? = null

    /**
     * Safe calls skip views that init has not found.
     */
    fun stopAnimations() {
        animationView?.i()
        secondAnimationView?.i()
    }

    override fun getLayoutRes(): Int {
        return 2131558661
    }

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    /**
     * Views are captured once here; onBind is empty and does not refresh them.
     */
    override fun init(itemView: View) {
        animationView = itemView.findViewById(2131362671)
        secondAnimationView = itemView.findViewById(2131363329)
        // Only the first animation view gets the update listener.
        animationView?.let { it.x.v.a(AnimationUpdateListener(this, itemView)) }
    }
}
