/*
 * Smooth scroller that replaces the default alignment once the target view is laid out, moving the
 * target's center onto the center of the list along its scrolling axis.
 */
package com.gardera.quizai.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        val manager = layoutManager!!
        // Throws if the layout manager can scroll in neither direction, because the null helper is
        // forced with !!.
        val helper = when {
            manager.canScrollVertically() -> OrientationHelper.createVerticalHelper(manager)
            manager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(manager)
            else -> null
        }!!

        // Scrolls so that the target's center ends up at the container's center
        val targetCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        // Example: a target start of 300 and size of 100 give a center of 350; with padding start
        // 0 and total space 1000 the container center is 500, so the offset is -150 and the
        // content moves 150 pixels toward the start.
        val containerCenter = if (manager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        val offset = targetCenter - containerCenter
        val duration = calculateTimeForDeceleration(offset)

        // A zero offset gives a zero duration, so an already centered target leaves the action
        // unchanged.
        if (duration > 0) {
            if (manager.canScrollVertically()) {
                action.update(0, offset, duration, mDecelerateInterpolator)
            } else {
                action.update(offset, 0, duration, mDecelerateInterpolator)
            }
        }
    }
}
