/*
 * Adds spacing to RecyclerView items in a grid. Each item gets horizontal space on both sides and
 * space on top, except first-row items, which get no top space.
 */
package com.gardera.quizai.views.dialog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("DEPRECATION")
class GridItemDecoration(private val leftAndRightSpace: Int = 0, private val topAndBottomSpace: Int = 0) :
    RecyclerView.ItemDecoration() {

    var mSpanCount: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Requires a GridLayoutManager, because the cast fails otherwise.
        mSpanCount = (parent.getLayoutManager() as GridLayoutManager).spanCount
        val absoluteAdapterPosition: Int = parent.getChildAdapterPosition(view)
        // With 3 spans, position 4 is row 1, column 1, and positions 0–2 are row 0.
        val row = absoluteAdapterPosition / mSpanCount // 第几行
        val col = absoluteAdapterPosition % mSpanCount // 第几列
        outRect.set(leftAndRightSpace, topAndBottomSpace, leftAndRightSpace, 0)
        if (row == 0) {
            outRect.top = 0
        }
    }
}
