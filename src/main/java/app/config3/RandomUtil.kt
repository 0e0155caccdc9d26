package app.config3

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.gardera.quizai.views.FiveTuple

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
}
