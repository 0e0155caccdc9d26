package util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Converts dp and sp to pixels with the display's density, rounded to the nearest pixel. Without a
 * context the system resources are used.
 */
object DensityUtil {

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = getDisplayMetrics().widthPixels

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * getDisplayMetrics().density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * metricsOf(context).density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun spToPx(context: Context?, sp: Float): Int = (sp * metricsOf(context).scaledDensity + 0.5f).toInt()

    private fun metricsOf(context: Context?): DisplayMetrics =
        context?.resources?.displayMetrics ?: getDisplayMetrics()
}
