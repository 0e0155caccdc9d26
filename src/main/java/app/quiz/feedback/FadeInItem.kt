/*
 * A singleton list item whose init hides the icon and the continue hint, then slides the icon up
 * into place while fading it in. FadeEndListener is handed the hint and is attached to that
 * animation.
 */
package app.quiz.feedback

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.device2.DeviceUtils
import util.DensityUtil
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem

internal object FadeInItem : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.item_guide_init

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    override fun init(itemView: View) {
        val icon = itemView.findViewById<View>(R.id.icon_iv)
        val hint = itemView.findViewById<View>(R.id.continue_tv)

        // Both views start fully transparent, and the icon starts 100 dp below its resting place.
        // The animation brings the icon's alpha to 1 and translationY back to 0 over 1000 ms.
        icon.alpha = 0f
        icon.translationY = DensityUtil.dpToPx(DeviceUtils.application, 100f).toFloat()
        hint.alpha = 0f

        icon.animate().alpha(1f).translationY(0f).setDuration(1000)
            .setListener(FadeEndListener(hint))
            .start()
    }

}
