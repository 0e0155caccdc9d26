package com.gardera.quizai.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The crop frame over the photo on the crop page: a white rectangle around [cropRect]. */
class PhotoCropSimplePhotoCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    val cropRect = RectF()
    /** Maps the photo's coordinates to this view's; follows the photo view's image matrix. */
    val displayMatrix = Matrix()
    /** The crop rect first shown for the photo. */
    val initialRect = RectF()
    /** [cropRect] shrunk by [INNER_INSET] on each side. */
    val innerRect = RectF()
    var innerWidth = 0
    var innerHeight = 0
    var cropListener: LayoutSpecListener? = null

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!cropRect.isEmpty) {
            canvas.drawRect(cropRect, framePaint)
        }
    }

    fun setOnCropListener(listener: LayoutSpecListener?) {
        cropListener = listener
    }

    /** The crop rect the user settled on, in this view's coordinates. */
    fun getResultRect(): RectF = RectF(cropRect)

    /** Redraws the frame after [cropRect] changed. */
    fun updateHandleRects() {
        invalidate()
    }

    companion object {
        const val INNER_INSET = 3f
    }
}
