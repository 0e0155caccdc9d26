/*
 * Converts an Android bitmap into grey-level bytes once, at construction, so ZXing decoders can
 * read whole frames or single rows from the array without touching the bitmap again.
 */
package app.scan

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource

class BitmapLuminanceSource(bitmap: Bitmap) : LuminanceSource(bitmap.width, bitmap.height) {
    private val luminances: ByteArray

    init {
        val pixels = IntArray(bitmap.width * bitmap.height)
        luminances = ByteArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var i = 0
        // Example: R=200, G=100, B=50 gives (200+200+50)/4 = 112, and values above 127 are stored
        // as negative bytes.
        while (i < pixels.size) {
            // Grey value from the red, green and blue channels of the ARGB pixel.
            luminances[i] = (((pixels[i] shr 16 and 0xFF) + 2 * (pixels[i] shr 8 and 0xFF) + (pixels[i] and 0xFF)) / 4).toByte()
            i++
        }
    }

    override fun getMatrix(): ByteArray {
        return luminances
    }

    override fun getRow(y: Int, row: ByteArray): ByteArray {
        System.arraycopy(luminances, y * width, row, 0, width)
        return row
    }
}
