/*
 * Shows short toasts from the application context in one of two custom layouts. Right-to-left
 * locales get toast_layout, with a tinted nine-patch frame and text styled from ToastConfig. Other
 * locales get layout_toast, with a rounded solid background chosen for day or night mode. The show
 * helpers route through MainThreadPoster, so callers may be on any thread.
 */
package com.gardera.quizai.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.TextUtilsCompat
import app.core.ServiceLocator
import app.toast.ToastConfig
import com.gardera.quizai.R

object ToastHelper {

    /**
     * i is a Gravity value, and yOffset shifts the toast vertically from that gravity.
     */
    fun showToast(i: Int, sequence: CharSequence, yOffset: Int = 0) {
        val context = ServiceLocator.appContext
        // 1 is the right-to-left layout direction
        if (TextUtilsCompat.getLayoutDirectionFromLocale(context.resources.configuration.locale) == 1) {
            val context2 = ServiceLocator.appContext
            // makeText with empty text only supplies a Toast instance; its view is replaced below.
            val toast = Toast.makeText(context2, "", Toast.LENGTH_SHORT)
            val inflater = context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val toastView = inflater.inflate(R.layout.toast_layout, null)
            val iconView = toastView.findViewById<ImageView>(R.id.toast_icon)
            val textView: TextView = toastView.findViewById(R.id.toast_text)
            // The cast throws ClassCastException if toast_frame is not a nine-patch.
            val frame: Drawable = context2.getDrawable(R.drawable.toast_frame) as NinePatchDrawable
            // SRC_IN keeps the frame's shape and alpha but replaces its colours with the tint.
            frame.setColorFilter(
                ToastConfig.tintColor,
                PorterDuff.Mode.SRC_IN
            )
            toastView.background = frame
            // 8 is View.GONE, which hides the icon so only the text shows.
            iconView.visibility = 8
            textView.text = sequence
            textView.setTextColor(ToastConfig.textColor)
            textView.typeface = ToastConfig.typeface
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so textSize is given in scaled pixels.
            textView.setTextSize(2, ToastConfig.textSize.toFloat())
            toast.view = toastView
            // Gravity and y offset come from the caller, with no x offset.
            toast.setGravity(i, 0, yOffset)
            toast.show()
            return
        }
        val view = View.inflate(ServiceLocator.appContext, R.layout.layout_toast, null)
        val messageView: TextView = view.findViewById(R.id.toast_message)
        messageView.text = sequence
        // getDeclaredMethod only finds a method declared on the view's exact runtime class with
        // (int, float) parameters. It throws NoSuchMethodException if that class lacks one.
        val bindSolidView = messageView.javaClass.getDeclaredMethod("bindSolidView", Int::class.javaPrimitiveType, Float::class.javaPrimitiveType)
        // 8dp in pixels, scaled for screen density.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, ServiceLocator.appContext.resources.displayMetrics)
        // Day and night mode differ only in background and text colours; the radius is the same.
        if (DarkModeUtils.isNightMode()) {
            bindSolidView.invoke(messageView, ServiceLocator.appContext.getColor(R.color.toast_bg_color_night), radius)
            messageView.setTextColor(ServiceLocator.appContext.getColor(R.color.toast_text_color_night))
        } else {
            bindSolidView.invoke(messageView, ServiceLocator.appContext.getColor(R.color.toast_bg_color), radius)
            messageView.setTextColor(ServiceLocator.appContext.getColor(R.color.toast_text_color))
        }
        val toast = Toast(ServiceLocator.appContext)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(i, 0, yOffset)
        toast.show()
    }

    fun showMessage(msg: String) {
        // With zero delay, a call made on the main thread shows the toast at once; from another
        // thread it is posted to the main looper.
        MainThreadPoster.post(0L) { showToast(Gravity.CENTER, msg) }
    }

    fun showDelayed(msg: String, gravity: Int, yOffset: Int) {
        MainThreadPoster.post(0L) { showToast(gravity, msg, yOffset) }
    }

    fun showDelayed(i: Int) {
        // The Int and centre gravity are handed to ToastRunnable, which MainThreadPoster runs on
        // the main thread.
        MainThreadPoster.post(0L, ToastRunnable(i, Gravity.CENTER))
    }
}
