package app.quiz.feedback

import android.view.View
import app.device2.DeviceUtils
import app.util.dp2px2
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem

/**
 * A single shared instance for every use.
 */
internal object FadeInItem : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.item_fade_in_guide

    override fun init(itemView: View) {
        val icon = itemView.findViewById<View>(R.id.icon)
        val hint = itemView.findViewById<View>(R.id.hint)

        // Starting state: the icon is invisible and 100dp lower, and the hint is transparent. The
        // hint is then handed to FadeEndListener for the 1000 ms animation.
        icon.alpha = 0f
        icon.translationY = DeviceUtils.application.dp2px2(100f).toFloat()
        hint.alpha = 0f

        icon.animate().alpha(1f).translationY(0f).setDuration(1000)
            .setListener(FadeEndListener(hint))
            .start()
    }

}
