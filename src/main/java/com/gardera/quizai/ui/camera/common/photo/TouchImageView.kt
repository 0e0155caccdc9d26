package com.gardera.quizai.ui.camera.common.photo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The photo on the crop page, drawn through its image matrix. */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.MATRIX
    }
}
