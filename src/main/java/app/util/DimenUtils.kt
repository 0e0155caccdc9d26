/*
 * Reads dimension and theme color values from resources and sets a view's top and bottom padding
 * only when it changes.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.ui.color.LazyColorSupplier
import androidx.core.content.ContextCompat

object DimenUtils {
    /**
     * Returns the dimension from the view's own context, converted to whole pixels.
     */
    fun getDimensionPixelSize(resId: Int, view: View): Int {
        return view.getContext().resources.getDimensionPixelSize(resId)
    }

    @ColorInt
    fun getThemeColor(context: Context, @ColorRes colorRes: Int? = null, @AttrRes attrRes: Int? = null, colorSupplier: LazyColorSupplier? = null): Int {
        var color: Int
        if (attrRes != null) {
            val a = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
            try {
                color = a.getColor(0, 0)
                if (color == 0 && colorSupplier != null) {
                    color = colorSupplier.invoke()
                }
            } finally {
                // Recycling in finally releases the typed array even if getColor or the supplier
                // throws.
                a.recycle()
            }
        } else {
            color = ContextCompat.getColor(context, colorRes ?: 0)
        }
        return color
    }

    /**
     * Top and bottom default to the current padding, so callers can change just one of them; left
     * and right are always kept.
     */
    fun setPaddingSafe(view: View?, top: Int = view?.paddingTop ?: 0, bottom: Int = view?.paddingBottom ?: 0) {
        val left = view?.paddingLeft ?: 0
        val right = view?.paddingRight ?: 0
        // A null view is ignored, and setPadding runs only when a value differs, which avoids a
        // needless layout request.
        if (view != null &&
            (
                left != view.paddingLeft ||
                    top != view.paddingTop ||
                    right != view.paddingRight ||
                    bottom != view.paddingBottom
                )
        ) {
            view.setPadding(left, top, right, bottom)
        }
    }
}
