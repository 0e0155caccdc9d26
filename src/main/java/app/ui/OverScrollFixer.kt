/*
 * Sets a DialogRecyclerView's overscroll mode to OVER_SCROLL_NEVER when the list has no children
 * or no measured height. It also chooses NEVER when the Q0 result equals the last adapter index
 * and f1_2.I of the view from T0 is 0. Every other case, including a layout manager of another
 * type, gets OVER_SCROLL_IF_CONTENT_SCROLLS.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.f1_2

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

import kotlin.jvm.functions.Function1

/**
 * Sometimes MDRV will be over-scrollable for some reason, this prevents it. Easy solution!
 */
object OverScrollFixer : Function1<DialogRecyclerView, Unit> {

  override fun invoke(view: DialogRecyclerView) {
    if (view.childCount == 0 || view.measuredHeight == 0) {
      view.overScrollMode = View.OVER_SCROLL_NEVER
      return
    }
    // adapter!! requires an adapter once children exist. Example: 5 items give index 4, and a Q0
    // result of 3 keeps IF_CONTENT_SCROLLS.
    val lastItemIndex = view.adapter!!.itemCount - 1
    val lastCompletelyVisibleItemPosition =
        when (val layoutManager = view.layoutManager) {
          is LinearLayoutManager -> layoutManager.Q0()
          is GridLayoutManager -> layoutManager.Q0()
          else -> {
            view.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            return
          }
        }
    if (lastCompletelyVisibleItemPosition != lastItemIndex) {
      view.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
      return
    }
    val firstVisibleView: View? =
        when (val layoutManager = view.layoutManager) {
          is LinearLayoutManager -> layoutManager.T0(0, layoutManager.x(), true, false)
          is GridLayoutManager -> layoutManager.T0(0, layoutManager.x(), true, false)
          else -> {
            view.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            return
          }
        }
    // A null view makes the comparison with 0 false, so the mode stays IF_CONTENT_SCROLLS.
    val firstItemVisible = firstVisibleView?.let(f1_2::I) == 0
    view.overScrollMode = if (firstItemVisible) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_IF_CONTENT_SCROLLS
  }
}
