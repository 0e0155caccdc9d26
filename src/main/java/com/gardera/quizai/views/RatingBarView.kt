/*
 * Horizontal row of star ImageViews created once in init from styled attributes. Clicking a star
 * sets rating to its 1-based position, repaints all stars through setStar and passes the value to
 * the listener. setClickable only stores the flag those clicks check, without calling the base
 * implementation.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.gardera.quizai.R
import util.DensityUtil
import app.device2.DeviceUtils

class RatingBarView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private val starCount: Int
    private val filledStar: Drawable?
    private val emptyStar: Drawable?
    private var rating = 0
    private var clickable = true
    private val starSize: Float
    private var ratingListener: ScanResultListener? = null
    /**
     * Clamps a copy of rating into 0..starCount, fills the first rating stars, then empties the
     * rest from the end; e.g. five stars with rating 3 fill indices 0-2 and empty 4 and 3.
     */
    fun setStar() {
        var rating = rating
        if (rating > starCount) {
            rating = starCount
        }
        if (rating < 0) {
            rating = 0
        }
        for (i in 0 until rating) {
            (getChildAt(i) as ImageView).setImageDrawable(filledStar)
        }
        for (i in starCount - 1 downTo rating) {
            (getChildAt(i) as ImageView).setImageDrawable(emptyStar)
        }
    }

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setOnRatingListener(ratingListener: ScanResultListener?) {
        this.ratingListener = ratingListener
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        orientation = HORIZONTAL
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.RatingBarView)
        // Styleable indexes: 3 is star size (default 20 px), 0 is count (default 5), 1 is the
        // empty drawable and 2 the filled drawable.
        starSize = array.getDimensionPixelSize(3, 20).toFloat()
        starCount = array.getInteger(0, 5)
        emptyStar = array.getDrawable(1)
        filledStar = array.getDrawable(2)
        array.recycle()
        for (i in 0 until starCount) {
            val imageView = ImageView(context)
            val layoutParams = LayoutParams(
                Math.round(starSize),
                Math.round(starSize)
            )
            // 8 dp on each side puts 16 dp between adjacent stars.
            layoutParams.leftMargin = DensityUtil.dpToPx(DeviceUtils.application,8f)
            layoutParams.rightMargin = DensityUtil.dpToPx(DeviceUtils.application,(8f))
            imageView.layoutParams = layoutParams
            imageView.setImageDrawable(emptyStar)
            imageView.setOnClickListener { view ->
                if (!clickable) return@setOnClickListener
                rating = indexOfChild(view) + 1
                setStar()
                ratingListener?.onScanRating(rating)
            }
            addView(imageView)
        }
    }
}
