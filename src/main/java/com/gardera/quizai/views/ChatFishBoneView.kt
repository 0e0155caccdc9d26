/*
 * Inflates a fixed layout and stacks boneCount image rows in flBones, alternating right and left
 * drawables with a margin on the matching side. It then attaches a scale animation to ivLight. All
 * settings come from styled attributes and are read once during construction.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.ServiceLocator
import com.gardera.quizai.R
import util.DensityUtil

class ChatFishBoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Changing this after construction adds or removes no rows, because the rows are built only in
     * init.
     */
    var boneCount = 3
    val leftBoneDrawable: Drawable?
    val rightBoneDrawable: Drawable?
    val boneWidth: Int
    val boneMargin: Int

    init {
        inflate(context, R.layout.view_chat_fish_bone, this)
        // Attributes are read by position in the styleable array. The defaults are 3 rows, 120px
        // row height and 80px side margin.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatFishBoneView)
        boneCount = typedArray.getInteger(0, 3)
        rightBoneDrawable = typedArray.getDrawable(2)
        leftBoneDrawable = typedArray.getDrawable(4)
        boneWidth = typedArray.getDimensionPixelSize(1, 120)
        boneMargin = typedArray.getDimensionPixelSize(3, 80)
        typedArray.recycle()
        val flBones = findViewById<LinearLayout>(R.id.flBones)
        // Even indices take the right drawable and odd ones the left. With the default count of 3,
        // that gives right, left, right.
        for (i in 0 until boneCount) {
            val isRight = (i % 2) == 0
            ImageView(context).apply {
                // boneWidth is used as the row height, and the width fills the parent.
                val layoutParams = LayoutParams(-1, boneWidth)
                if (isRight) {
                    setImageDrawable(rightBoneDrawable)
                    layoutParams.rightMargin = boneMargin
                } else {
                    setImageDrawable(leftBoneDrawable)
                    layoutParams.leftMargin = boneMargin
                }
                // Each row gets a 16dp top margin, so consecutive rows are spaced apart by that
                // amount.
                val padding = DensityUtil.dip2px(ServiceLocator.appContext, 16f)
                layoutParams.topMargin = padding
                this.layoutParams = layoutParams
                flBones.addView(this)
            }
        }
        findViewById<ImageView>(R.id.ivLight).apply {
            setAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.scale_to_x
                )
            )
        }
    }
}
