package app.config3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Color
import android.media.ExifInterface
import android.os.Build
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.gardera.quizai.views.FiveTuple
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Styled text for the promo ("resource position") views.
 */
object RandomUtil {

    /**
     * Sets the segments one after another on [textView]. Each tuple is (text, size in sp, colour,
     * fallback colour used when the colour is empty or unreadable, bold when 1).
     */
    @JvmStatic
    fun setStyledText(textView: TextView, vararg segments: FiveTuple) {
        val builder = SpannableStringBuilder()
        for (segment in segments) {
            val text = segment.first ?: continue
            val start = builder.length
            builder.append(text)
            val end = builder.length
            segment.second?.let {
                builder.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val color = parseColor(segment.third) ?: parseColor(segment.fourth)
            if (color != null) {
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (segment.fifth == 1) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = builder
    }

    private fun parseColor(color: String?): Int? =
        try {
            if (color.isNullOrBlank()) null else Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }

    /** Writes [bitmap] to [file] in [format] at [quality]; [originPath] is the photo it was cut from. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int, originPath: String?) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }

    /** How a file write ended: closed when the bytes are all written, else value is the reason. */
    class FileResult(@JvmField val closed: Boolean, @JvmField val value: Any?)

    /** Writes [data] to [path], making its folder. */
    @JvmStatic
    fun writeFile(path: String, data: ByteArray): FileResult = try {
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { it.write(data) }
        FileResult(true, null)
    } catch (e: IOException) {
        FileResult(false, e.message ?: e.toString())
    }

    /**
     * Writes the JPEG [data] to [path] turned clockwise by [degrees]; false when it cannot be
     * decoded or written.
     */
    @JvmStatic
    fun rotateJpeg(degrees: Int, path: String, data: ByteArray): Boolean {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return false
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { turned.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        } catch (e: IOException) {
            false
        }
    }

    /** Marks [exif] with the device that took the photo. */
    @JvmStatic
    fun writeExif(context: Context?, exif: ExifInterface) {
        exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
        exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL)
    }
}
