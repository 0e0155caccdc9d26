package com.gardera.quizai.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.gardera.quizai.R

/**
 * A RelativeLayout drawn with rounded corners, its background and children clipped to them; the
 * radius is the rl_radius attribute (0 by default, no rounding).
 */
class RoundRectRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val radius: Float

    private val clipPath = Path()

    private val bounds = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectRelativeLayout, defStyleAttr, 0)
        radius = a.getDimension(R.styleable.RoundRectRelativeLayout_rl_radius, 0f)
        a.recycle()
        if (radius > 0f) {
            // The outline rounds the background; dispatchDraw clips the children.
            outlineProvider = RoundOutlineProvider(radius, 1f)
            clipToOutline = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radius <= 0f || clipPath.isEmpty) {
            super.dispatchDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
