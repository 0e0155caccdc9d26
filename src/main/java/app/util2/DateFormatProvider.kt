/*
 * Factory for the lazily created date formats in AppUtils, with three shared instances picked by
 * kind, each building a new DateFormat every time it is invoked. Kind 0 gives a medium date-time
 * format, kind 1 the pattern yyyy-MM-dd'T'HH.mm.ss, and any other kind yyyyMMdd, all in
 * DEFAULT_LOCALE.
 */
package app.util2

import java.text.DateFormat
import java.text.SimpleDateFormat

import kotlin.jvm.internal.Lambda

internal class DateFormatProvider(val kind: Int) : Lambda<DateFormat>(0), Function0<DateFormat> {
    override fun invoke(): DateFormat {
        return when (kind) {
            0 -> DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.MEDIUM,
                DEFAULT_LOCALE
            )

            1 -> SimpleDateFormat(
                "yyyy-MM-dd'T'HH.mm.ss",
                DEFAULT_LOCALE
            )

            else -> SimpleDateFormat(
                "yyyyMMdd",
                DEFAULT_LOCALE
            )
        }
    }

    companion object {
        val DATE_TIME_FORMAT: DateFormatProvider = DateFormatProvider(0)
        val ISO_DATE_TIME_FORMAT: DateFormatProvider = DateFormatProvider(1)
        val COMPACT_DATE_FORMAT: DateFormatProvider = DateFormatProvider(2)
    }
}
