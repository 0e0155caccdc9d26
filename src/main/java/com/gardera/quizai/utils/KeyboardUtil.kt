package com.gardera.quizai.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import common.GlobalLayoutListener

/**
 * Shows and hides the soft keyboard and reports changes of its height through layout listeners on
 * a window.
 */
object KeyboardUtil {

    /**
     * Layout listeners added with addLayoutListener, by the caller's id.
     */
    @JvmField
    val map = HashMap<Int, ViewTreeObserver.OnGlobalLayoutListener>()

    /**
     * Part of the decor view hidden by the system bars alone; it does not count as keyboard.
     */
    private var decorViewDelta = 0

    @JvmStatic
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showSoftInput(view: View) {
        showKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard for the focused view of the activity, or its decor view when nothing has
     * focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(view)
    }

    /**
     * Back to the mode the app's activities start with.
     */
    @JvmStatic
    fun resetSoftInputMode(activity: Activity?) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Height of the keyboard over the window, 0 when it is hidden.
     */
    @JvmStatic
    fun getKeyboardHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val delta = Math.abs(decorView.bottom - outRect.bottom)
        if (delta <= systemBarsHeight()) {
            decorViewDelta = delta
            return 0
        }
        return delta - decorViewDelta
    }

    /**
     * Reports every change of the keyboard height. The listener is kept on the window's content
     * view under tag, so removeKeyboardListener with the same tag removes it.
     */
    @JvmStatic
    fun addKeyboardListener(window: Window, tag: Int, listener: IntResultCallback) {
        val contentView = window.findViewById<View>(android.R.id.content) ?: return
        removeKeyboardListener(window, tag)
        val layoutListener = GlobalLayoutListener(window, intArrayOf(getKeyboardHeight(window)), listener)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        contentView.setTag(tag, layoutListener)
    }

    @JvmStatic
    fun removeKeyboardListener(window: Window, tag: Int) {
        val contentView = window.findViewById<View>(android.R.id.content) ?: return
        val layoutListener = contentView.getTag(tag)
        if (layoutListener is ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            contentView.setTag(tag, null)
        }
    }

    /**
     * Like addKeyboardListener, but kept in map under id, so several callers can listen to one
     * window.
     */
    @JvmStatic
    fun addLayoutListener(window: Window, id: Int, listener: IntResultCallback) {
        removeLayoutListener(window, id)
        val layoutListener = GlobalLayoutListener(window, intArrayOf(getKeyboardHeight(window)), listener)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        map[id] = layoutListener
    }

    @JvmStatic
    fun removeLayoutListener(window: Window, id: Int) {
        val layoutListener = map.remove(id) ?: return
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun systemBarsHeight(): Int {
        val resources = Resources.getSystem()
        var height = 0
        for (name in arrayOf("status_bar_height", "navigation_bar_height")) {
            val id = resources.getIdentifier(name, "dimen", "android")
            if (id > 0) height += resources.getDimensionPixelSize(id)
        }
        return height
    }
}
