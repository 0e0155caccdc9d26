package com.gardera.quizai.databinding

import android.view.View
import android.view.ViewGroup

/** Sets the view's margins (px); a view whose layout params have no margins is left as it is. */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}
