package app.image

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapDecoder {

    /**
     * The bitmap turned clockwise by degree; a null bitmap or a multiple of 360 gives the bitmap
     * itself.
     */
    @JvmStatic
    fun rotateBitmap(degree: Int, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || degree % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
