package com.gardera.quizai.views.dialog.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is the layout from getViewLayoutId(). Subclasses pick the window size,
 * gravity, animations and whether a touch outside cancels it.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getViewLayoutId(): Int

    open fun getWindowLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowGravity(): Int = Gravity.CENTER

    /**
     * 0 keeps the window's default animations.
     */
    open fun getWindowAnimations(): Int = 0

    open fun cancelOnTouchOutside(): Boolean = true

    /**
     * True while the dialog is attached and not being removed, so its views may still be touched.
     */
    fun isActive(): Boolean = isAdded && !isRemoving && !isDetached && activity?.isFinishing == false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getViewLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside())
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(getWindowLayoutWidth(), getWindowLayoutHeight())
        window.setGravity(getWindowGravity())
        val animations = getWindowAnimations()
        if (animations != 0) {
            window.setWindowAnimations(animations)
        }
    }
}
