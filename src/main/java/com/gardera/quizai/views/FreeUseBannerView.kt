/*
 * Inflates a banner and reads an integer type attribute, defaulting to 0. It maps that type to an
 * entrance number and gives the view, type and number to the click listener. Because View.inflate
 * with this view as root returns the root, the listener covers the whole banner.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.gardera.quizai.R

class FreeUseBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.layout_free_use_banner, this)?.apply {
            var initType = 0
            context.obtainStyledAttributes(attrs, R.styleable.FreeUseBannerView).run {
                initType = getInteger(0, initType)
                recycle()
            }
            visibility
            // Types 0, 1 and 2 map to 5, 6 and 7, and any other type maps to -1.
            val showEntranceNo = when (initType) {
                0 -> 5
                1 -> 6
                2 -> 7
                else -> -1
            }
            setOnClickListener(FreeUseBannerClickListener(this@FreeUseBannerView, initType, showEntranceNo))
        }
    }

    companion object {
        const val defaultStyle = 0
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            visibility
        }
    }
}
