package z1

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.gardera.quizai.views.TabItem

/**
 * Once a tab's selection animation has played, leaves the tab's static icon in its place.
 */
class TabAnimatorListener(
    private val view: LottieAnimationView,
    private val tab: TabItem
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.setImageResource(tab.iconRes)
        view.isSelected = true
    }
}
