/*
 * Snap helper that centers items of a RecyclerView. When a scroll settles, it finds the child
 * nearest the container center and computes how far to move it. On a fling, it estimates how many
 * items the fling covers and smooth-scrolls to the clamped target position. onFling reads the list
 * stored by attachToRecyclerView. The snap view search covers only horizontal layouts, so a
 * vertical-only layout never yields a snap view or a fling target.
 */
package com.gardera.quizai.views

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TabCenterSnapHelper : SnapHelper() {

    /**
     * Both orientation helpers are cached and rebuilt whenever the layout manager passed in
     * differs from the one they were made for.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Set by attachToRecyclerView; while it is null, onFling declines every fling.
     */
    private var recyclerView: RecyclerView? = null

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val manager = recyclerView?.layoutManager ?: return false
        recyclerView?.adapter ?: return false
        val minFlingVelocity = recyclerView?.minFlingVelocity ?: return false

        // Returning false when both axes are below the minimum leaves the fling to the list
        // itself.
        if (abs(velocityY) < minFlingVelocity && abs(velocityX) < minFlingVelocity) {
            return false
        }

        if (manager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return false
        }

        // createScroller can return null, in which case the fling is declined.
        val scroller = createScroller(manager) ?: return false

        // -1 covers every case where no target could be found, including a fling that rounds to
        // zero items.
        val targetPosition = findTargetSnapPosition(manager, velocityX, velocityY)
        if (targetPosition == -1) {
            return false
        }

        scroller.targetPosition = targetPosition
        manager.startSmoothScroll(scroller)
        // Returning true consumes the fling, so the list does not also fling freely.
        return true
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Returns the x and y pixels needed to bring the target's decorated center to the center of
     * the padded area; an axis that cannot scroll gets 0. Example: start 40, width 80, padding 0
     * and total space 400 give 80 - 200 = -120 on x.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val offsets = IntArray(2)
        
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper!!.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            val helper = horizontalHelper!!
            val targetCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
            val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
            offsets[0] = targetCenter - containerCenter
        } else {
            offsets[0] = 0
        }
        
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper!!.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            val helper = verticalHelper!!
            val targetCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
            val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
            offsets[1] = targetCenter - containerCenter
        } else {
            offsets[1] = 0
        }
        
        return offsets
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            val childCount = layoutManager.childCount
            // An empty layout has no snap view, which also makes the fling target -1.
            if (childCount == 0) {
                return null
            }
            
            val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
            var closestView: View? = null
            var minDistance = Int.MAX_VALUE
            
            // Uses each child's left edge and measured width, without decorations, to pick the
            // center nearest the container center; on a tie the earlier child wins.
            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                val childCenter = child.left + child.measuredWidth / 2
                val distance = abs(childCenter - containerCenter)
                
                if (distance < minDistance) {
                    minDistance = distance
                    closestView = child
                }
            }
            return closestView
        }
        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return -1
        }
        
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return -1
        }
        
        val currentView = findSnapView(layoutManager) ?: return -1
        val currentPosition = layoutManager.getPosition(currentView)
        if (currentPosition == -1) {
            return -1
        }
        
        // The vector toward the last item gives the layout direction, and a negative component
        // flips the sign of the steps on that axis.
        val scrollVector = layoutManager.computeScrollVectorForPosition(itemCount - 1) ?: return -1
        
        var horizontalSteps = 0
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper!!.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            horizontalSteps = estimateFlingDistance(layoutManager, horizontalHelper!!, velocityX, 0)
            if (scrollVector.x < 0.0f) {
                horizontalSteps = -horizontalSteps
            }
        }
        
        var verticalSteps = 0
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper!!.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            verticalSteps = estimateFlingDistance(layoutManager, verticalHelper!!, 0, velocityY)
            if (scrollVector.y < 0.0f) {
                verticalSteps = -verticalSteps
            }
        }
        
        // Only one axis counts: vertical steps when the layout scrolls vertically, otherwise
        // horizontal ones.
        val totalSteps = if (layoutManager.canScrollVertically()) verticalSteps else horizontalSteps
        // A fling covering less than about half an item rounds to zero steps and is declined.
        if (totalSteps == 0) {
            return -1
        }
        
        val targetPosition = currentPosition + totalSteps
        val maxPosition = itemCount - 1
        
        // Example: current position 5 with 8 items and +4 steps gives 9, which is clamped to 7; -7
        // steps gives -2, which is clamped to 0.
        return when {
            targetPosition < 0 -> 0
            targetPosition >= itemCount -> maxPosition
            else -> targetPosition
        }
    }

    // Converts the fling distance into a number of items, based on the average size of the laid out children
    private fun estimateFlingDistance(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper, velocityX: Int, velocityY: Int): Int {
        // calculateScrollDistance gives the predicted x and y travel; callers pass zero velocity
        // for the other axis.
        val flingDistances = calculateScrollDistance(velocityX, velocityY)
        
        val childCount = layoutManager.childCount
        // Falls back to 1 pixel per item when there are no children or their span is zero, so each
        // pixel of fling then counts as one item.
        var pixelsPerItem = 1.0f
        if (childCount != 0) {
            var firstChild: View? = null
            var lastChild: View? = null
            var firstPosition = Int.MAX_VALUE
            var lastPosition = Int.MIN_VALUE
            
            // Finds the laid-out children with the lowest and highest adapter positions, skipping
            // children without a position.
            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i)!!
                val position = layoutManager.getPosition(child)
                if (position != -1) {
                    if (position < firstPosition) {
                        firstPosition = position
                        firstChild = child
                    }
                    if (position > lastPosition) {
                        lastPosition = position
                        lastChild = child
                    }
                }
            }
            
            if (firstChild != null && lastChild != null) {
                // The span runs from the earliest start to the latest end of those two children,
                // divided by the number of positions they cover. Example: positions 3 to 7
                // starting at 100 and ending at 600 give 500 / 5 = 100 pixels per item.
                val minPos = min(helper.getDecoratedStart(firstChild), helper.getDecoratedStart(lastChild))
                val maxPos = max(helper.getDecoratedEnd(firstChild), helper.getDecoratedEnd(lastChild))
                val spacing = maxPos - minPos
                
                if (spacing != 0) {
                    pixelsPerItem = (1.0f * spacing) / (lastPosition - firstPosition + 1)
                }
            }
        }
        
        if (pixelsPerItem <= 0.0f) {
            return 0
        }
        
        // Takes whichever axis travels farther; when the magnitudes are equal, the y distance is
        // used.
        val distance = if (abs(flingDistances[0]) > abs(flingDistances[1])) {
            flingDistances[0]
        } else {
            flingDistances[1]
        }
        
        // Rounds to the nearest integer: a 350 pixel fling at 100 pixels per item gives 4 steps.
        return Math.round(distance / pixelsPerItem)
    }
}
