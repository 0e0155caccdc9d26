/*
 * Each bindSolidView call builds a new GradientDrawable and sets it as the view's background,
 * replacing any earlier one.
 */
package com.syronix.design.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view drawn on a solid rounded tag background.
 */
class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The radius rounds all four corners, and the color fills the shape; no stroke is set.
     */
    fun bindSolidView(color: Int, radius: Float) {
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
    }
}
