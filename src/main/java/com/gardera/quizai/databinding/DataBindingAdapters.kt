package com.gardera.quizai.databinding

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton

/** Hides the view (GONE) when [gone] is true, shows it otherwise. */
@BindingAdapter("gone")
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

/** Hides the view (GONE) unless [visible] is true. */
@BindingAdapter("goneUnless")
fun setGoneUnless(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Enables or disables the view. */
@BindingAdapter("enabled")
fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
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

/** Shows the drawable resource [resId] in the image view. */
@BindingAdapter("imageResource")
fun setImageResource(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

/** Shows [drawable] in the image view; null clears it. */
@BindingAdapter("imageResource")
fun setImageResource(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}

/** Bold text when [bold] is true, normal text otherwise. */
@BindingAdapter("textStyle")
fun setTextStyle(view: TextView, bold: Boolean) {
    view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/** Shows the drawable resource [resId] as the button's icon; 0 removes the icon. */
@BindingAdapter("iconRes")
fun setIconRes(view: MaterialButton, resId: Int) {
    view.setIconResource(resId)
}
