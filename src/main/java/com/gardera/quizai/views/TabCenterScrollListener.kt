/*
 * Scroll listener that remembers whether the list actually moved and, once scrolling settles,
 * snaps the tab view to center one time.
 */
package com.gardera.quizai.views

import androidx.recyclerview.widget.RecyclerView

class TabCenterScrollListener(private val tabView: TabCenterSelectView) : RecyclerView.OnScrollListener() {

    var scrolled = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 0 is RecyclerView's idle state. The flag is cleared before snapping, so a later
        // snap needs fresh movement.
        if (newState == 0 && scrolled) {
            scrolled = false
            TabCenterSelectView.snapToCenter(tabView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) {
            scrolled = true
        }
    }
}
