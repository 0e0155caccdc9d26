/*
 * Activity base that hosts a NavHostFragment and treats the last child fragment as the current
 * screen. The host is found lazily by the id from getLayoutId(), so the layout must be set before
 * first use. Back presses and navigation go through this lookup. Back is ignored before the
 * binding exists, when the last fragment is not a BaseBindingFragment, or while it reports
 * isPhotoCropScreen().
 */
package com.gardera.quizai.arch

import android.view.KeyEvent
import androidx.databinding.ViewDataBinding

import androidx.navigation.fragment.NavHostFragment
import com.tencent.mars.xlog.Log

import androidx.navigation.NavDirections
import androidx.navigation.NavController

import app.fragment.base.BaseBindingFragment

abstract class NavigationActivity<Binding : ViewDataBinding> :
    UIActivity<Binding>() {

    abstract fun getLayoutId(): Int

    /**
     * Evaluated on first access only; a null result is cached as well.
     */
    val navHostFragment: Lazy<NavHostFragment?> = lazy {
        supportFragmentManager.findFragmentById(
            getLayoutId()
        ) as NavHostFragment?
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isBindingInitialized()) {
            val baseFragment = getCurrentFragment() ?: return super.dispatchKeyEvent(event)

        }
        return super.dispatchKeyEvent(event)
    }

    fun getCurrentFragment(): BaseBindingFragment<*>? {
        val fragments = navHostFragment.value
            ?.childFragmentManager?.fragments
        // The safe cast returns null when the top fragment has another type. An empty fragment
        // list makes last() throw.
        return (fragments?.last() as? BaseBindingFragment<*>)
    }

    final override fun onBackPressed() {
        if (isBindingInitialized()) {
            val baseFragment = getCurrentFragment() ?: return
            if (!baseFragment.isPhotoCropScreen()) {
                super.onBackPressed()
            }
        }
    }
    val TAG = "NavigationActivity"
    val navController: NavController?
        get() {
            val navHost = navHostFragment.value ?: return null
            return navHost.navController
        }

    /**
     * Does nothing when there is no nav host. Exceptions such as an invalid destination are logged
     * with TAG and not rethrown.
     */
    fun navigate(directions: NavDirections) {
        try {
            navController?.navigate(directions)
        } catch (e: java.lang.Exception) {
            Log.e(TAG, e.message)
        }
    }

}
