package com.gardera.quizai.databinding

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.views.LabelText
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

/** Shows [text] resolved against the view's resources; null clears the text. */
@BindingAdapter("android:text")
fun setText(view: TextView, text: LabelText?) {
    view.text = text?.resolve(view.resources)
}

/** Shows the placement's corner emoji, the dark or light picture as the mode is. */
@BindingAdapter("loadEmojiFromContentConfig")
fun loadEmojiFromContentConfig(view: ImageView, icon: GetShortcutListResponse.ChatShortcutEmojiIcon?) {
    loadPicture(view, if (DarkModeUtils.isNightMode()) icon?.darkPicUrl else icon?.lightPicUrl)
}

/** Shows the placement's shortcut icon, the dark or light picture as the mode is. */
@BindingAdapter("loadIconFromContentConfig")
fun loadIconFromContentConfig(view: ImageView, icon: GetShortcutListResponse.ChatShortcutIcon?) {
    loadPicture(view, if (DarkModeUtils.isNightMode()) icon?.darkPicUrl else icon?.lightPicUrl)
}

/** Loads [url] into the image view; a missing url clears it. */
private fun loadPicture(view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) {
        Glide.with(view).clear(view)
        view.setImageDrawable(null)
        return
    }
    Glide.with(view).load(url).into(view)
}

/**
 * Fills the shortcut's background with the placement's dark or light colour, keeping the shape of
 * the background drawable; a missing or unreadable colour leaves the background as it is.
 */
@BindingAdapter("loadBgFromContentConfig")
fun loadBgFromContentConfig(view: View, background: GetShortcutListResponse.ChatShortcutBackground?) {
    val text = (if (DarkModeUtils.isNightMode()) background?.darkColor else background?.lightColor)?.trim()
    if (text.isNullOrEmpty()) return
    val color = try {
        Color.parseColor(text)
    } catch (e: IllegalArgumentException) {
        return
    }
    val drawable = view.background?.mutate()
    if (drawable is GradientDrawable) {
        drawable.setColor(color)
    } else {
        view.setBackgroundColor(color)
    }
}

/**
 * Shows the placement's title as the shortcut name: each part in its own colour, bold where it
 * says so. A colour that can't be read leaves that part in the view's colour.
 */
@BindingAdapter("loadShortcutNameFromContentConfig")
fun loadShortcutNameFromContentConfig(view: TextView, content: GetShortcutListResponse.Content?) {
    val name = SpannableStringBuilder()
    content?.title?.forEach { part ->
        val start = name.length
        // Parts come from JSON, so text and colour may be missing although declared non-null.
        name.append(part.text ?: "")
        val end = name.length
        val color = part.color?.trim()
        if (!color.isNullOrEmpty()) {
            try {
                name.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: IllegalArgumentException) {
            }
        }
        if (part.isBold == 1) {
            name.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    view.text = name
}
