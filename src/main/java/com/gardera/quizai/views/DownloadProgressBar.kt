/*
 * Draws a rounded button in a fixed colour and a centred label. It also draws a translucent dark
 * overlay over the fraction given by the last progress value. setProgress stores the overlay
 * rectangle and label and requests a redraw, and onDraw paints from those two fields.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.gardera.quizai.R

class DownloadProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressRect = RectF()
    private val textBounds = Rect()
    private var label = "立即更新"
    /**
     * 22dp converted to pixels and rounded to the nearest pixel.
     */
    private val cornerRadius = (22 * context.resources.displayMetrics.density + 0.5f)

    init {
        // Uses a software layer so that SRC_ATOP blends against this view's own pixels. The
        // overlay then lands only where the rounded button was painted, and the corners stay
        // clipped.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        fillPaint.color = context.resources.getColor(R.color.c1012_a)
        fillPaint.style = Paint.Style.FILL
        textPaint.color = Color.parseColor("#ffffff")
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = (16 * context.resources.displayMetrics.density + 0.5f)
        textPaint.setFakeBoldText(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, fillPaint)
        // The shared paint is switched to the overlay mode and colour only for this rectangle. It
        // is restored afterwards so the next frame starts with the button colour.
        fillPaint.setXfermode(xfermode)
        fillPaint.color = Color.parseColor("#29000000")
        canvas.drawRect(progressRect, fillPaint)
        fillPaint.setXfermode(null)
        fillPaint.color = context.resources.getColor(R.color.c1012_a)

        textPaint.getTextBounds(label, 0, label.length, textBounds)

        // The label is centred horizontally. The baseline sits at (text height + view height) / 2:
        // a 30px-tall label in an 88px view gets baseline 59.
        canvas.drawText(
            label,
            (width - textBounds.width()) / 2f,
            (textBounds.height() + height) / 2f,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes regardless of mode, so wrap_content receives all the space offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    fun setProgress(v: Int) {
        // Uses the width at call time, so a call before layout gives an empty overlay. With width
        // 300 and v = 40, the overlay ends at x = 120. v is not clamped.
        progressRect.set(0f, 0f, (v * width / 100f), height.toFloat())
        this.label = if (v == 100) "立即进入" else "已下载${v}%"
        invalidate()
    }
}
