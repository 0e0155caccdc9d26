package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import base.AppGlobals
import util.DensityUtil
import support.CoroutineLauncher

/**
 * Vertical container whose first child is a 60dp horizontal tab row. Click wiring comes from
 * `tabs`, not from the row's children.
 */
class BottomTabContainerView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        val defaultTabHeight = DensityUtil.dip2px(AppGlobals.application, 60f)
    }

    var tabs: Array<TabItem>? = null
    private var selectedIndex = -1
    private var pendingIndex = -1

    init {
        CoroutineLauncher.attach(this, com.google.android.material.textfield.s_2(17))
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

    fun setOnItemClickListener(callback: (Int) -> Unit) {
        // Assumes the row added in init is still child 0. Inserting any view before it breaks this
        // cast.
        val tabsContainer = getChildAt(0) as LinearLayout
        Log.e("BottomTabContainerView", "setOnItemClickListener: ${tabsContainer.childCount} ")
        // When `tabs` is null nothing gets wired, so assign `tabs` first. The callback receives
        // each item's array position.
        tabs?.let {
            it.forEachIndexed { index, tabItem ->
                tabItem.itemView.setOnClickListener {
                    callback(index)
                }
            }
        }
    }
}
