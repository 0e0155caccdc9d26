package com.gardera.quizai.ui.camera.common.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatImageView
import callback.OnDrawCallback
import com.gardera.quizai.views.PhotoCropSimplePhotoCropView
import kotlin.math.min

/** The photo on the crop page, drawn through its image matrix. */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /** The photo as given, before any turn. */
    var originBitmap: Bitmap? = null
    /** Degrees the photo is turned by, a multiple of 90. */
    var rotateDegree = 0
    /** The turn of the photo in unit coordinates (pivot 0.5, 0.5). */
    val rotateMatrix = Matrix()
    /** Where the photo lies in this view after the last show. */
    val currentRect = RectF()
    /** The crop frame drawn over the photo. */
    var cutRect: PhotoCropSimplePhotoCropView? = null
    /** The fling in progress, posted on this view; null when the photo is still. */
    var flingRunnable: FlingRunnable? = null
    private var zoomDisabled = false
    private var doubleClickDisabled = false
    private val centerRegion = RectF()
    private var onDrawListener: OnDrawCallback? = null

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setIsZoomDisabled(disabled: Boolean) {
        zoomDisabled = disabled
    }

    fun setDoubleClickDisable(disabled: Boolean) {
        doubleClickDisabled = disabled
    }

    /** The region the photo is fitted and centred in. */
    fun setCenterRegion(region: RectF) {
        centerRegion.set(region)
    }

    fun setOnDrawListener(listener: OnDrawCallback?) {
        onDrawListener = listener
    }

    /** The scale that fits [bitmap] inside the view (the centre region before layout); 1 when unknown. */
    fun fitImageScale(bitmap: Bitmap?): Float {
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return 1f
        }
        val w = if (width > 0) width.toFloat() else centerRegion.width()
        val h = if (height > 0) height.toFloat() else centerRegion.height()
        if (w <= 0f || h <= 0f) {
            return 1f
        }
        val quarterTurn = rotateDegree % 180 != 0
        val bw = if (quarterTurn) bitmap.height else bitmap.width
        val bh = if (quarterTurn) bitmap.width else bitmap.height
        return min(w / bw, h / bh)
    }

    fun showCameraImage(bitmap: Bitmap?) {
        showImage(bitmap)
    }

    fun showGalleryImage(bitmap: Bitmap?) {
        showImage(bitmap)
    }

    /** Shows [bitmap] turned by [rotateDegree], fitted and centred in the centre region. */
    private fun showImage(bitmap: Bitmap?) {
        originBitmap = bitmap
        setImageBitmap(bitmap)
        if (bitmap == null) {
            return
        }
        val region = if (centerRegion.isEmpty) RectF(0f, 0f, width.toFloat(), height.toFloat()) else centerRegion
        val matrix = Matrix()
        matrix.postRotate(rotateDegree.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
        val turned = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(turned)
        matrix.postTranslate(-turned.left, -turned.top)
        if (turned.width() > 0f && turned.height() > 0f && !region.isEmpty) {
            val scale = min(region.width() / turned.width(), region.height() / turned.height())
            matrix.postScale(scale, scale)
            matrix.postTranslate(
                region.left + (region.width() - turned.width() * scale) / 2f,
                region.top + (region.height() - turned.height() * scale) / 2f
            )
        }
        imageMatrix = matrix
        currentRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(currentRect)
        invalidate()
    }

    /** The matrix a gesture step works on; updateMatrix shows the photo through it. */
    val currentMatrix = Matrix()
    /** The matrix when the gesture step began. */
    val savedMatrix = Matrix()

    /** The photo is shown larger than it fits the view. */
    val isZoomed: Boolean
        get() {
            val bitmap = originBitmap ?: return false
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            return Math.hypot(values[Matrix.MSCALE_X].toDouble(), values[Matrix.MSKEW_Y].toDouble()) > fitImageScale(bitmap) + 0.001
        }

    /** Shows the photo through currentMatrix; [redraw] draws it again at once. */
    fun updateMatrix(redraw: Boolean) {
        imageMatrix = currentMatrix
        originBitmap?.let {
            currentRect.set(0f, 0f, it.width.toFloat(), it.height.toFloat())
            currentMatrix.mapRect(currentRect)
        }
        if (redraw) {
            invalidate()
        }
    }

    /** Moves currentMatrix back so that the photo covers the view, or is centred where smaller. */
    fun fixTrans() {
        val bitmap = originBitmap ?: return
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        currentMatrix.mapRect(rect)
        val dx = if (rect.width() <= width) (width - rect.width()) / 2f - rect.left
        else if (rect.left > 0f) -rect.left else if (rect.right < width) width - rect.right else 0f
        val dy = if (rect.height() <= height) (height - rect.height()) / 2f - rect.top
        else if (rect.top > 0f) -rect.top else if (rect.bottom < height) height - rect.bottom else 0f
        currentMatrix.postTranslate(dx, dy)
        updateMatrix(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawListener?.onDraw(imageMatrix)
    }

    /** Moves the photo along [scroller] each frame until the fling ends. */
    class FlingRunnable(val target: TouchImageView, val scroller: Scroller) : Runnable {
        private var lastX = 0
        private var lastY = 0

        override fun run() {
            if (!scroller.computeScrollOffset()) {
                return
            }
            val matrix = Matrix(target.imageMatrix)
            matrix.postTranslate((scroller.currX - lastX).toFloat(), (scroller.currY - lastY).toFloat())
            lastX = scroller.currX
            lastY = scroller.currY
            target.currentMatrix.set(matrix)
            target.updateMatrix(false)
            target.postOnAnimation(this)
        }
    }
}
