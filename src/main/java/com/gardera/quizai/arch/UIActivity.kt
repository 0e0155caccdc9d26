/*
 * Activity base that sets up the window in onCreate: it uses the theme's window background, draws
 * edge to edge, resizes for the keyboard and locks portrait. It also picks the status bar font and
 * color by night mode. Subclasses call initBinding() themselves to inflate layoutResId through
 * data binding and attach the view model. onResume forwards to the view model when it is
 * resumable. onDestroy clears input method manager fields that still point at views of this
 * window.
 */
package com.gardera.quizai.arch

import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.gardera.quizai.R
import android.content.res.Configuration
import com.tencent.mars.xlog.Log

import app.AppContext


import androidx.core.view.WindowCompat

import androidx.core.content.ContextCompat

import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import base.ResumableViewModel
import app.fragment.base.StoreOwner

abstract class UIActivity<Binding : ViewDataBinding> : BaseActivity(), StoreOwner {

    abstract val layoutResId: Int

    /**
     * Stays uninitialized until initBinding(). Callers check isBindingInitialized() before
     * touching it.
     */
    lateinit var binding: Binding


    /**
     * Only ActivityAction events run, against this activity; other FragmentActionBase events are
     * dropped.
     */
    final override fun dispatchEvent(event: FragmentActionBase) {
        if (event is ActivityAction) {
            event.runOnActivity(this)
        }
    }

    protected fun isBindingInitialized(): Boolean = this::binding.isInitialized

    /**
     * onCreate here does not call this, so subclasses must call it after super.onCreate and before
     * they use binding.
     */
    fun initBinding() {
        Log.i("UIActivity", "setContentView :" + this)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // variable id 25 of the layout takes the view model
        binding.setVariable(25, getViewModel())
        binding.setLifecycleOwner(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads android:windowBackground from the current theme. The TypedArray is recycled before
        // the drawable is applied; a missing attribute yields null.
        val a: TypedArray = obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        val background: Drawable? = a.getDrawable(0)
        a.recycle()
        window.setBackgroundDrawable(background)
        // Content draws behind the system bars, and ImmersionBar's fits = true keeps it clear of
        // the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val immersionBar = ImmersionBar.with(this)
        val barParams = immersionBar.barParams
        // The light-mode branch overrides this 0 with color_FAF7F3 before init() applies it.
        barParams.statusBarColor = 0
        barParams.fits = true
        // Night mode uses light status bar icons on color 0. Day mode uses dark icons on
        // color_FAF7F3.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            immersionBar.statusBarDarkFont(false)
            immersionBar.init()
        } else {
            immersionBar.statusBarDarkFont(true)
            val color = ContextCompat.getColor(this, R.color.color_FAF7F3)
            immersionBar.barParams.statusBarColor = color
            immersionBar.init()
        }

    }


    override fun onResume() {
        super.onResume()
        Log.i("UIActivity", "onResume :" + this)
        val value = getViewModel()
        if (value is ResumableViewModel) {
            value.onResumed()
        }
    }

    override fun onDestroy() {
        val currentWindow = window
        val inputMethodManager =
            AppContext.application.getSystemService("input_method") as InputMethodManager?
        if (inputMethodManager != null) {
            // drop views of this window that the input method manager still holds
            val fieldNames = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
            // Each name is tried on its own. A field that the platform lacks throws, is caught,
            // and the loop moves on to the next name.
            for (fieldName in fieldNames) {
                try {
                    val declaredField = InputMethodManager::class.java.getDeclaredField(fieldName)
                    if (!declaredField.isAccessible) {
                        declaredField.isAccessible = true
                    }
                    val value = declaredField.get(inputMethodManager)
                    // A field is cleared only if it holds a view whose root is this window's decor
                    // root; views from other windows stay.
                    if (value is View && value.rootView === currentWindow.decorView.rootView) {
                        declaredField.set(inputMethodManager, null)
                    }
                } catch (e: Throwable) {
                }
            }
        }
        // Runs after the cleanup so that the activity's window is still reachable during the
        // comparison.
        super.onDestroy()
    }
}
