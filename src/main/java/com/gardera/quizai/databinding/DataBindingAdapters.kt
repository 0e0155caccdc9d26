package com.gardera.quizai.databinding

import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import androidx.databinding.BindingAdapter

/** Hides the view (GONE) when [gone] is true, shows it otherwise. */
@BindingAdapter("gone")
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

/** Sets [listener] behind a [ThrottleOnClickListener], so quick repeated clicks count once. */
@BindingAdapter("onThrottleClick")
fun setOnThrottleClick(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(listener?.let { ThrottleOnClickListener(it) })
}

/**
 * Enlarges the touch area of [view] by [size] dp on every side, through a TouchDelegate on its
 * parent once the parent has been laid out.
 */
@BindingAdapter("expandTouchArea")
fun expandTouchArea(view: View, size: String?) {
    val parent = view.parent as? View ?: return
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        size?.toFloatOrNull() ?: 0f,
        view.resources.displayMetrics,
    ).toInt()
    parent.post {
        val r = Rect()
        view.getHitRect(r)
        r.top -= px
        r.bottom += px
        r.left -= px
        r.right += px
        parent.touchDelegate = TouchDelegate(r, view)
    }
}
