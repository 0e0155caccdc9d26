/*
 * Makes play, draw and image-resource calls end silently when LottieAnimationView throws, leaving
 * the view in whatever state the call reached; setImageResource stays open to overriding.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * Each override catches exceptions from LottieAnimationView and discards them. playAnimation and
 * onDraw are final, so subclasses keep that wrapping.
 */
open class SecureLottieAnimationView : LottieAnimationView {

    /**
     * Shorter constructors pass null and 0 to the three-argument one.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    final override fun playAnimation() {
        try {
            super.playAnimation()
        } catch (e: Exception) {
        }
    }

    /**
     * runCatching also catches Errors, unlike the Exception-only try blocks.
     */
    final override fun onDraw(canvas: Canvas) {
        runCatching {
            super.onDraw(canvas)
        }
    }

    override fun setImageResource(resId: Int) {
        try {
            super.setImageResource(resId)
        } catch (e: Exception) {
        }
    }
}
