/*
 * RecyclerView that scales only horizontal fling velocity by a settable factor, default 1.0,
 * before the normal fling.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SlowlyRecyclerView : RecyclerView {
    private var flingScale = 1.0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setFlingScale(flingScale: Double) {
        this.flingScale = flingScale
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A factor of 0.5 turns 4000 into 2000; the Int conversion truncates toward zero.
        return super.fling((velocityX * flingScale).toInt(), velocityY)
    }
}
