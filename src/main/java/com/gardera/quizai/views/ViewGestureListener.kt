/*
 * One gesture listener serves three kinds of view, chosen by type, and each callback casts u to
 * the class that type expects. Pairing a type with another kind of view throws ClassCastException,
 * and types without a branch fall back to SimpleOnGestureListener defaults. Type 0 only flags
 * vertical flings. Type 1 turns touch positions into fractions of the layout size and forwards to
 * GestureLayout. Type 2 drives ImageViewTouch: panning, flinging, stepwise double-tap zoom, long
 * clicks, and closing the photo screen on a tap.
 */
package com.gardera.quizai.views

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.gardera.quizai.core.hybrid.ViewPhotoActivity
import com.syronix.camel.GestureLayout
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import photo.PhotoTapListener
import app.imagezoom.ZoomAnimationTask
import kotlin.math.abs

/**
 * 图片放大组件&&相机组件的监听事件
 *@param u 视图
 *0：CustomCoordinatorLayout 的滑动
 *1：相机手势布局
 *2：放大视图
 */
class ViewGestureListener(
    val u: View,
    val type: Int
) : GestureDetector.SimpleOnGestureListener(){
    /**
     * For type 1, the tap becomes a fraction of the layout's size. For example, (540, 960) on a
     * 1080 by 1920 layout gives (0.5, 0.5), which goes to onScroll; the default result is then
     * returned.
     */
    override fun onSingleTapConfirmed(e: MotionEvent) = when(type) {
        1 -> {
            GestureLayout.logger.i("onSingleTapConfirmed is called, tap point:(%f,%f), size:(%d, %d)",
                e.x, e.y, (u as GestureLayout).width, u.height)
            val x: Float = e.x.div(u.width)
            val y: Float = e.y.div(u.height)
            u.onScroll(x, y)
            super.onSingleTapConfirmed(e)
        }
        2 -> {
            // b0 must be a PhotoTapListener whose owner is a ViewPhotoActivity for the cast to
            // succeed; the tap is consumed even when b0 is null.
            val listener = (u as ImageViewTouch).b0
            if (listener != null) {
                ((listener as PhotoTapListener).owner as ViewPhotoActivity).finish()
            }
            true
        }
        else ->{
            super.onSingleTapConfirmed(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, x: Float, y: Float) = when(type){
        2->{
            (u as ImageViewTouch).run {
                // Panning happens only when a0 is true, both events use one pointer, P is not in
                // progress and scale is not 1.0. Otherwise false is returned, so an unzoomed image
                // does not consume the scroll.
                if (a0 && e1 != null && e2 != null && e1.pointerCount <= 1 && e2.pointerCount <= 1 && !P.isInProgress && scale != 1.0f) {
                    z = true
                    h(-x, -y)
                    invalidate()
                    true
                }else false
            }
        }else->{
            super.onScroll(e1, e2, x, y)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float)
    = when(type){
        0->{
            // Type 0 reports every fling as handled, but only mostly vertical ones set the flag.
            // For example, velocities (100, -900) set it and (900, 100) do not.
            if (abs(velocityY) > abs(velocityX)) {
                (u as CustomCoordinatorLayout).isVerticalFling = true
                true
            }else true
        }
        2->{
            (u as ImageViewTouch).run {
                if (a0 && e1 != null && e1.pointerCount <= 1 && e2.pointerCount <= 1 && !P.isInProgress && scale != 1.0f) {
                    val dx = e2.x - e1.x
                    val dy = e2.y - e1.y
                    // Needs more than 800 px/s on either axis. For example, e1 at (200, 300) and
                    // e2 at (400, 300) post a task with a shift of (100, 0), half the drag
                    // distance.
                    val flingDetected = abs(velocityX) > 800f || abs(velocityY) > 800f
                    if (flingDetected) {
                        z = true
                        val timestamp = System.currentTimeMillis()
                        x.post(ZoomAnimationTask(this, timestamp, dx / 2, dy / 2))
                        invalidate()
                        return@run true
                    } else false
                }else false
            }
        }
        else->{super.onFling(e1, e2, velocityX, velocityY)}
    }

    override fun onLongPress(e: MotionEvent){
        when(type){
            1->{
                GestureLayout.logger.i("onLongPress is called.")
                val x: Float = e.x.div(u.width)
                val y: Float = e.y.div(u.height)
                (u as GestureLayout).onDoubleTap()
            }
            2->{ (u as ImageViewTouch).run {
                // The long click fires only if the view is long-clickable and P is not in
                // progress; the view is marked pressed before performLongClick runs.
                if (isLongClickable && !P.isInProgress) {
                    isPressed = true
                    performLongClick()
                }
            }
            }
            else->{
                super.onLongPress(e)
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when(type){
            1->{
                GestureLayout.logger.i("onDoubleTap is called.")
                (u as GestureLayout).run {
                    val x =//图片x轴点击点除以图片的宽度得出的百分比点击点
                            e.x.div(width)
                    val y =//图片y轴点击点除以图片的高度得出的百分比点击点
                            e.y.div(height)
                    this.onSingleTap()
                }
                return super.onDoubleTap(e)
            }
            2->{
                (u as ImageViewTouch).run {
                    // With V true, S == 1 steps the zoom up by R while scale + 2R fits under
                    // maxScale, and otherwise jumps to maxScale and sets S to -1 so the next
                    // double tap returns to 1. For example, with scale 1, R 1 and maxScale 3,
                    // double taps give 2, then 3, then 1; the target is clamped to the range
                    // between minScale and maxScale.
                    if (V) {
                        // 记录是否当前是正在放大状态
                        z = true
                        val scale = scale
                        var targetScale = scale
                        //当前放大的状态记录
                        if (S == 1) {
                            // 点击一次是放大一级
                            targetScale =
                                    if (scale + R * 2 <= maxScale) {
                                        // 获取图片应该放大到的倍数
                                        scale + R
                                    } else {
                                        // 放大到最大倍数
                                        S = -1
                                        maxScale
                                    }
                        } else {
                            // 恢复原始大小
                            S = 1
                            targetScale = 1f
                        }
                        // 最新的放大倍数不能超过最大和最小缩放
                        targetScale = Math.min(
                            maxScale,
                            Math.max(targetScale, minScale)
                        )
                        // 缩放动画
                        l(
                            targetScale,
                            e.x,
                            e.y,
                            200f
                        )
                        invalidate()
                    }
                    // The default result is returned whether or not a zoom was started.
                    return super.onDoubleTap(e)
                }
            }
            else->{
                return super.onDoubleTap(e)
            }
        }
    }

    /**
     * For type 2, both onDown and onSingleTapUp return true; the cast's result is discarded, so it
     * only fails for a view that is not an ImageViewTouch.
     */
    override fun onDown(e: MotionEvent) = when(type){
        2->{
            (u as ImageViewTouch).javaClass
            true
        }else->{super.onDown(e)}
    }

    override fun onSingleTapUp(e: MotionEvent) = when(type){
        2->{
            (u as ImageViewTouch).javaClass
            true
        }else->super.onSingleTapUp(e)
    }
}
