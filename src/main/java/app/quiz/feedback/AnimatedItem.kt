/*
 * Defines a list item for the guide end page that holds two Lottie animation views from its
 * layout.
 */
package app.quiz.feedback

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationUpdateListener
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem
import com.gardera.quizai.views.SecureLottieAnimationView

/**
 * init takes the views when the item's view is created, stopAnimations cancels both, and clicks go
 * through ClickableItem.handleClick with the given handler.
 */
class AnimatedItem(private val handler: ClickHandler) : ClickableItem(), ViewAwareItem {
    /**
     * Both views stay null until init runs, so stopAnimations before that does nothing.
     */
    var animationView: SecureLottieAnimationView? = null
    var secondAnimationView: SecureLottieAnimationView? = null

    fun stopAnimations() {
        animationView?.cancelAnimation()
        secondAnimationView?.cancelAnimation()
    }

    override val layoutRes = R.layout.item_guide_end

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    override fun init(itemView: View) {
        animationView = itemView.findViewById(R.id.icon_lottie_view)
        secondAnimationView = itemView.findViewById(R.id.text_lottie_view)
        // Only the icon animation gets the update listener; the text animation has none.
        animationView?.let { it.addAnimatorUpdateListener(AnimationUpdateListener(this, itemView)) }
    }
}
