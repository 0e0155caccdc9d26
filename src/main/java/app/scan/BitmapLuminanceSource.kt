package app.scan

import android.graphics.Bitmap
import qh.g_2

class BitmapLuminanceSource(bitmap: Bitmap) : g_2(bitmap.width, bitmap.height) {
    private val luminances: ByteArray

    init {
        val pixels = IntArray(bitmap.width * bitmap.height)
        luminances = ByteArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var i = 0
        while (i < pixels.size) {
            // toByte keeps only the low 8 bits of the ARGB pixel, e.g. 0xFF336699 becomes 0x99.
            luminances[i] = pixels[i].toByte()
            i++
        }
    }

    override fun a(): ByteArray {
        return luminances
    }

    override fun b(y: Int, row: ByteArray): ByteArray {
        // row must hold at least a bytes.
        System.arraycopy(luminances, y * a, row, 0, a)
        return row
    }
}
