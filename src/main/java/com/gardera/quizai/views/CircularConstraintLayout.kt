/*
 * Clips everything the layout draws to a circle of fixed 54dp diameter anchored at the top-left
 * corner, whatever the view's measured size.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import util.DensityUtil

class CircularConstraintLayout : ConstraintLayout {
    private val diameter = DensityUtil.dpToPx(54f)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchDraw(canvas: Canvas) {
        val diameter = this.diameter
        val path = Path()
        // The circle's centre and radius are both half the diameter. At density 3, 54dp is 162px,
        // giving centre (81, 81) and radius 81.
        path.addCircle(diameter / 2f, diameter / 2f, diameter / 2f, Path.Direction.CW)
        canvas.clipPath(path)
        // Clears the clipped circle to transparent before the children draw over it.
        canvas.drawColor(0)
        super.dispatchDraw(canvas)
    }

}
