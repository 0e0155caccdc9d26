/*
 * RecyclerView-free RelativeLayout that hands every touch event to an optional callback first;
 * when the callback returns true the event is consumed here and child views never receive it.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class InterceptRelativeLayout @JvmOverloads constructor(context: Context?, val attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    var callback: ((MotionEvent) -> Boolean)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (null != callback && callback?.invoke(ev) == true) {
            return true //拦截子View事件
        }
        return super.dispatchTouchEvent(ev)
    }
}
