/*
 * Supplies a value computed on demand and chosen by kind: the theme's primary color, a translucent
 * copy of it, or a fresh layout manager.
 */
package app.ui.color

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DimenUtils
import com.afollestad.materialdialogs.R

/**
 * kind 0: the theme's primary color, 1: the primary color at 12% alpha, otherwise a new layout manager.
 */
class LazyColorSupplier(
    val context: Context,
    val kind: Int
) : () -> Any {

    /**
     * Any kind other than 0 keeps the RGB channels and sets alpha to 255 times 0.12, truncated to
     * an integer, which is 30.
     */
    fun resolveColor(): Int {
        return when (kind) {
            0 -> DimenUtils.getThemeColor(context, null, R.attr.colorPrimary, null, 10)
            else -> {
                val baseColor = DimenUtils.getThemeColor(context, null, R.attr.colorPrimary, null, 10)
                val ratio = 0.12f
                val alpha = (255 * ratio).toInt()
                Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> resolveColor()
            1 -> resolveColor()
            else -> {
                // A new instance is built on each call, so callers never share a layout manager.
                val linearLayoutManager = LinearLayoutManager(1)
                linearLayoutManager.h1(0)
                linearLayoutManager
            }
        }
    }
}
