package recycler

import android.view.View
import android.widget.EdgeEffect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rikka.recyclerview.EdgeSpacing
import rikka.recyclerview.ItemSpacing

/**
 * The names DebugFragment gives Rikka's recyclerview-ktx pieces where it spells out the library's
 * addItemSpacing/addEdgeSpacing/fixEdgeEffect. The spacings are the library's own; kind 0 is an
 * item spacing, kind 1 an edge spacing.
 */
fun Constraints(left: Int, top: Int, right: Int, bottom: Int, kind: Int): RecyclerView.ItemDecoration =
    if (kind == 0) ItemSpacing(left, top, right, bottom) else EdgeSpacing(left, top, right, bottom)

/**
 * The over-scroll listener of fixEdgeEffect, which the library keeps private: the list over-scrolls
 * only while its content does not fit.
 */
class DelAccountWorker : View.OnLayoutChangeListener {
    var enabled = true

    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        val list = v as RecyclerView
        val manager = list.layoutManager as? LinearLayoutManager
        val count = list.adapter?.itemCount ?: 0
        val scrolls = manager != null && count > 0 &&
            (manager.findFirstCompletelyVisibleItemPosition() != 0 || manager.findLastCompletelyVisibleItemPosition() != count - 1)
        if (scrolls != enabled) {
            enabled = scrolls
            v.overScrollMode = if (enabled) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
        }
    }
}

/** The edge-effect factory of fixEdgeEffect (private in the library): glows inside the list's padding. */
class ChatFlowCoroutine : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = object : EdgeEffect(view.context) {
        override fun setSize(width: Int, height: Int) {
            val across = view.measuredWidth - view.paddingLeft - view.paddingRight
            val along = view.measuredHeight - view.paddingTop - view.paddingBottom
            if (direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM) super.setSize(across, along) else super.setSize(along, across)
        }
    }
}
