/*
 * A horizontal, snapping tab strip with a capture button, used to pick a camera mode.
 * EdgeItemDecoration lets the first and last tabs reach the center. A tab becomes selected either
 * through selectTab, which marks it and smooth-scrolls to it with the shared scroller, or through
 * snapToCenter, which marks whichever tab the snap helper settles on and reports its mode to
 * changeListener. The list stays invisible until setAdapterData supplies items. Touches the view
 * does not handle itself go to callback.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import com.gardera.quizai.R
import com.dradenor.nlog.statistics.Statistics
import kotlin.math.abs

class TabCenterSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    var mRecyclerView: RecyclerView? = null
    /**
     * A single scroller is reused, with its target position reset on each selectTab call.
     */
    val scroller = CenterSmoothScroller(AppContext.application)
    private val recyclerLayout by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
    private val linearSnapHelper by lazy { TabCenterSnapHelper() }
    private val tabCenterSelectAdapter by lazy { TabCenterSelectAdapter() }
    var dataList: List<CameraModeData>? = null
    var changeListener: OcrResultCallback? = null
    var callback: ((MotionEvent) -> Boolean)? = null
    var clickCallback: ((View, Int) -> Boolean)? = null
    var lastX: Float = 0F
    var lastY: Float = 0F
    /**
     * -1 stands for no mode, both before data arrives and when an item has none.
     */
    private var currentMode: Int = -1
    var takePicView: ImageView? = null
    var takePicViewHelp: android.widget.ImageView? = null
    var picWhiteRing: android.widget.ImageView? = null
    var ivTabIndicator: ImageView? = null

    init {
        View.inflate(context, R.layout.tab_center_select_view, this)
        mRecyclerView = findViewById<SlowlyRecyclerView>(R.id.content_layout)?.apply {
            layoutManager = recyclerLayout
            addItemDecoration(EdgeItemDecoration())
            addOnScrollListener(TabCenterScrollListener(this@TabCenterSelectView))
            // Only move events are offered to callback; if it returns true the list does not
            // scroll for that event, and every other event reaches the list as usual.
            setOnTouchListener { _, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    if (callback?.invoke(event) == true) {
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
            linearSnapHelper.attachToRecyclerView(this)
            tabCenterSelectAdapter.clickListener = TabSelectListener(this@TabCenterSelectView)
            adapter = tabCenterSelectAdapter
            // Kept hidden until setAdapterData first supplies items.
            visibility = INVISIBLE
            setFlingScale(0.01)
        }

        Statistics.onNlogStatEvent("TAB_CENTER_INIT")
        picWhiteRing = findViewById(R.id.ic_white_ring)
        ivTabIndicator = findViewById(R.id.iv_selector_indicator)
        takePicViewHelp = findViewById(R.id.drag_touch_view_animation_help)
        takePicView = findViewById(R.id.drag_touch_view)
        takePicView?.apply {
            setOnClickListener {
                // The click passes this view and the fixed value 3 to clickCallback.
                clickCallback?.invoke(this, 3)
            }
            setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    -> {
                        // A release within 10 px of the press on both axes counts as a tap: a
                        // press at (100, 200) released at (105, 208) clicks, while one released at
                        // (100, 215) goes to callback. A cancel always goes to callback.
                        if (event.actionMasked == MotionEvent.ACTION_UP &&
                            abs(event.rawX - lastX) < 10 && abs(event.rawY - lastY) < 10
                        ) {
                            v.performClick()
                            return@setOnTouchListener true
                        } else {
                            if (callback?.invoke(event) == true) {
                                return@setOnTouchListener true
                            }
                        }
                    }
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     * A negative position means the adapter position is taken from the given view; if that also
     * yields -1, nothing changes.
     */
    fun selectTab(position: Int, view: View) {
        var targetPosition = position
        if (mRecyclerView == null) return
        if (targetPosition < 0) {
            targetPosition = mRecyclerView!!.getChildAdapterPosition(view)
        }
        if (targetPosition == -1) return
        tabCenterSelectAdapter.selectIndex = targetPosition
        tabCenterSelectAdapter.notifyDataSetChanged()
        scroller.targetPosition = targetPosition
        // The scroll is started on the layout manager with the shared scroller now aimed at the
        // target.
        mRecyclerView!!.layoutManager!!.startSmoothScroll(scroller)
    }

    fun setAdapterData(data: List<CameraModeData>?, index: Int) {
        dataList = data
        // The index must be within data, as List.get throws otherwise; null data leaves the mode
        // at -1.
        currentMode = data?.get(index)?.mode ?: -1
        tabCenterSelectAdapter.apply {
            // The adapter's list is cleared and refilled in place; if that list is null, no items
            // are added.
            this.items?.clear()
            if (data != null) {
                this.items?.addAll(data)
            }
            selectIndex = index
            notifyDataSetChanged()
            mRecyclerView?.let {
                if (it.visibility != VISIBLE) {
                    it.visibility = VISIBLE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_TAB_POSITION = 0

        @JvmStatic
        fun snapToCenter(view: TabCenterSelectView) {
            val recyclerView = view.mRecyclerView ?: return
            val layoutManager = recyclerView.layoutManager ?: return
            val targetSnapView = view.linearSnapHelper.findSnapView(layoutManager) ?: return
            val snapDistance =
                view.linearSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetSnapView)
            // A zero distance means the tab is already centered, so no scroll starts, but the
            // selection is still refreshed.
            if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                view.mRecyclerView!!.smoothScrollBy(
                    snapDistance[0], snapDistance[1], AccelerateInterpolator(), 100
                )
            }
            val index = view.mRecyclerView!!.getChildAdapterPosition(targetSnapView)
            if (index == RecyclerView.NO_POSITION) return
            val adapter = view.tabCenterSelectAdapter
            adapter.selectIndex = index
            adapter.notifyDataSetChanged()
            val newMode = view.dataList?.get(index)?.mode ?: -1
            view.currentMode = newMode
            if (newMode != -1) {
                // The listener is told only about a real mode; a missing data list or item leaves
                // it uncalled.
                view.changeListener?.setCameraMode(newMode)
            }
        }
    }
}
