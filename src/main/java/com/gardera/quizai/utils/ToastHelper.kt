package com.gardera.quizai.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.core.ServiceLocator
import app.device2.DeviceUtils
import app.text.LayoutDirectionUtils
import app.toast.ToastConfig
import com.applovin.impl.adview.p_2
import com.facebook.appevents.o_2
import com.gardera.quizai.R

object ToastHelper {

    fun showToast(i: Int, sequence: CharSequence) {
        val context = ServiceLocator.appContext
        // 1 is the right-to-left layout direction
        if (LayoutDirectionUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == 1) {
            val context2 = ServiceLocator.appContext
            val toast = Toast.makeText(context2, "", Toast.LENGTH_SHORT)
            val inflater = context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val toastView = inflater.inflate(ir.hatamiarash.toast.R.layout.toast_layout, null)
            val iconView = toastView.findViewById<ImageView>(ir.hatamiarash.toast.R.id.toast_icon)
            val textView: TextView = toastView.findViewById(ir.hatamiarash.toast.R.id.toast_text)
            // The frame is tinted with SRC_IN, so only its opaque pixels take
            // ToastConfig.tintColor; the cast throws ClassCastException if the drawable is not a
            // nine-patch.
            val frame: Drawable = context2.getDrawable(ir.hatamiarash.toast.R.drawable.toast_frame) as NinePatchDrawable
            frame.setColorFilter(
                ToastConfig.tintColor,
                PorterDuff.Mode.SRC_IN
            )
            toastView.background = frame
            // 8 is View.GONE, so the icon takes no space.
            iconView.visibility = 8
            textView.text = sequence
            textView.setTextColor(ToastConfig.textColor)
            textView.typeface = ToastConfig.typeface
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text scales with the user's font size
            // setting.
            textView.setTextSize(2, ToastConfig.textSize.toFloat())
            toast.view = toastView
            // Gravity comes from the caller, with no x or y offset.
            toast.setGravity(i, 0, 0)
            toast.show()
            return
        }
        val view = View.inflate(ServiceLocator.appContext, R.layout.layout_am_toast, null)
        val messageView: TextView = view.findViewById(R.id.tv_toast_toast_msg)
        messageView.text = sequence
        // Looked up by reflection on the message view's runtime class; getDeclaredMethod throws
        // NoSuchMethodException unless that class itself declares bindSolidView(int, float).
        val bindSolidView = messageView.javaClass.getDeclaredMethod("bindSolidView", Int::class.javaPrimitiveType, Float::class.javaPrimitiveType)
        if (DarkModeUtils.isNightMode()) {
            // getDimension returns pixels, so dp_8 arrives already scaled for screen density.
            bindSolidView.invoke(messageView, ServiceLocator.appContext.getColor(R.color.color_am_toast_background_dark), ServiceLocator.appContext.resources.getDimension(R.dimen.dp_8))
            messageView.setTextColor(ServiceLocator.appContext.getColor(R.color.color_am_toast_font_dark))
        } else {
            bindSolidView.invoke(messageView, ServiceLocator.appContext.getColor(R.color.color_am_toast_background), ServiceLocator.appContext.resources.getDimension(R.dimen.dp_8))
            messageView.setTextColor(ServiceLocator.appContext.getColor(R.color.color_am_toast_font))
        }
        o_2.S(DeviceUtils.application, view, "", i)
    }

    fun showMessage(msg: String) {
        // Centered, and run inline when already on the main thread.
        MainThreadPoster.post(0L, p_2(msg, Gravity.CENTER, 10))
    }

    fun showDelayed(i: Int) {
        MainThreadPoster.post(0L, ToastRunnable(i, Gravity.CENTER))
    }
}
