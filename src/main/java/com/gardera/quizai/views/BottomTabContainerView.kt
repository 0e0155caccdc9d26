/*
 * Lays out a vertical strip whose first child is a 60dp horizontal row, and grows its own bottom
 * padding by the system-window bottom inset so the row stays above the system bar. Click routing
 * depends on the tabs array being assigned from outside before setOnItemClickListener is called.
 * After that call, each tab's container reports its array index.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.AppContext
import com.google.android.material.internal.ViewUtils
import util.DensityUtil

class BottomTabContainerView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Computed once, when the companion object is first used, from the application context's
         * density.
         */
        val defaultTabHeight = DensityUtil.dip2px(AppContext.application, 60f)
    }

    var tabs: Array<TabItem>? = null
    var selectedIndex = -1
    var pendingIndex = -1

    init {
        // Adds the bottom system-window inset to the bottom padding and returns the insets
        // unchanged, so other views still receive them.
        ViewUtils.doOnApplyWindowInsets(this) { view, insets, initialPadding ->
            initialPadding.bottom += insets.systemWindowInsetBottom
            initialPadding.applyToView(view)
            insets
        }
        orientation = VERTICAL

        val tabsContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(-1, DensityUtil.dp2px(60f))
            orientation = HORIZONTAL
        }
        addView(tabsContainer)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == 0){
            Log.e("BottomTabContainerView", "onVisibilityChanged: VISIBLE")
        }
    }

    /**
     * Listeners are set only when tabs is non-null, and otherwise the call does nothing. Calling
     * it again replaces every tab's listener. The index passed back is the position in tabs, so
     * the third entry reports 2.
     */
    fun setOnItemClickListener(callback: (Int) -> Unit) {
        val tabsContainer = getChildAt(0) as LinearLayout
        Log.e("BottomTabContainerView", "setOnItemClickListener: ${tabsContainer.childCount} ")
        tabs?.let {
            it.forEachIndexed { index, tabItem ->
                tabItem.container.setOnClickListener {
                    callback(index)
                }
            }
        }
    }
}
