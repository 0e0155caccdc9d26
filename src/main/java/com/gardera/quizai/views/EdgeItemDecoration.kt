/*
 * Pads the first and last items of a horizontal list so each can scroll to the middle of the list.
 * Each offset is half the space the item leaves, and the padding goes on the start or end side
 * depending on the locale's layout direction. Items in between get no offset.
 */
package com.gardera.quizai.views

import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.RecyclerView

class EdgeItemDecoration : RecyclerView.ItemDecoration() {

    private var mStartOffset = 0
    private var mEndOffset = 0
    private var mFirstItemWidth = 0
    private var mLastItemWidth = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildViewHolder(view).bindingAdapterPosition
        val layoutManager = parent.layoutManager
        if (pos == 0 || pos == state.itemCount - 1) {
            // Measuring with both specs 0 (unspecified) gives the item's natural width even before
            // layout.
            view.measure(0, 0)
            val w = layoutManager?.let { it.getDecoratedMeasuredWidth(view) } ?: 0
            // Offsets are recomputed on each pass so they follow changes in item or list width. A
            // width of 0 gives no offset.
            if (pos == 0) {
                mFirstItemWidth = w
                if (mFirstItemWidth == 0)
                    mStartOffset = 0
                else
                    mStartOffset = (parent.width - mFirstItemWidth) / 2
            }
            if (pos == state.itemCount - 1) {
                mLastItemWidth = w
                if (mLastItemWidth != 0)
                    mEndOffset = (parent.width - mLastItemWidth) / 2
                else
                    mEndOffset = 0
            }
            // In right-to-left locales the first item sits at the right edge, so the two sides
            // swap.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(parent.context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
                if (pos == 0) {
                    outRect.right = mStartOffset
                } else {
                    outRect.left = mEndOffset
                }
            } else {
                if (pos == 0) {
                    outRect.left = mStartOffset
                } else {
                    outRect.right = mEndOffset
                }
            }
        }
    }
}
