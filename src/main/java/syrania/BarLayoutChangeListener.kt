/*
 * Saves the bar layout's translationY once, after the first layout pass, into a shared FloatRef
 * used as the bar's rest position.
 */
package syrania

import android.view.View
import com.gardera.quizai.ui.mine.MineFragment4Points
import kotlin.jvm.internal.Ref

class BarLayoutChangeListener(
    private val originalTranslationY: Ref.FloatRef,
    private val fragment: MineFragment4Points
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregisters itself first so later layouts leave the saved value alone.
        v.removeOnLayoutChangeListener(this)
        originalTranslationY.element = fragment.binding.barLayout.translationY
    }
}
