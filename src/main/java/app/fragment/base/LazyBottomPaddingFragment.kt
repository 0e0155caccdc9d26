/*
 * A fragment base that, on its first resume with a view while nested in HomeFragment, pads the
 * view's bottom so content clears the bottom bar. It takes the bar height from HomeFragment or
 * derives it from the system inset, and it queues an idle handler on the main looper on every
 * resume.
 */
package app.fragment.base

import android.os.Looper
import android.util.Log
import androidx.databinding.ViewDataBinding
import app.camera.MainCameraFragment
import app.config.ActivityTracker
import util.DensityUtil
import com.gardera.quizai.ui.home.HomeFragment

abstract class LazyBottomPaddingFragment<Binding : ViewDataBinding> : BaseBindingFragment<Binding>() {

    companion object {
        const val NO_INSET = 0
    }

    var pendingLoad = false
    var paddingApplied = false

    override fun onResume() {
        super.onResume()
        Log.e("Lazy", "onResume: $view")
        view?.let {
            // paddingApplied is never reset, so the padding runs once per fragment instance.
            if (!paddingApplied) {
                paddingApplied = true
                // 在 HomeFragment 中时，为页面底部留出底栏的高度
                if (parentFragment is HomeFragment) {
                    // Any failure, such as a missing window, is swallowed and leaves the padding
                    // unchanged.
                    runCatching {
                        val windowInsets =
                            ActivityTracker.getMainActivity()?.window?.decorView?.rootWindowInsets
                        val bottomSystemHeight = windowInsets?.systemWindowInsetBottom ?: 0
                        // The inset comes from the window insets, then from the navigation bar
                        // height, then from the fixed 45; for example, when both sources give 0
                        // the inset becomes 45.
                        var systemBottomHeight = if (bottomSystemHeight == 0) {
                            activity?.let { host -> com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(host) } ?: NO_INSET
                        } else {
                            bottomSystemHeight
                        }
                        if (systemBottomHeight == NO_INSET) {
                            systemBottomHeight = 45
                        }

                        // A nonzero bottomViewHeight wins; otherwise the padding is 60dp in pixels
                        // plus the inset, for example dp2px(60) + 45 when no inset was found.
                        val drawerBottomHeight =
                            if ((parentFragment as HomeFragment).bottomViewHeight == 0) {
                                DensityUtil.dp2px(60f) + systemBottomHeight
                            } else {
                                (parentFragment as HomeFragment).bottomViewHeight
                            }
                        // MainCameraFragment gets no padding, yet paddingApplied is still set for
                        // it.
                        if (this !is MainCameraFragment) {
                            Log.e("Lazy", "onResume: bottom ->$drawerBottomHeight")
                            it.setPadding(
                                it.paddingLeft,
                                it.paddingTop,
                                it.paddingRight,
                                drawerBottomHeight
                            )
                        }
                    }
                }
            }
        }
        // Added on every resume, not only the first.
        Looper.getMainLooper().queue.addIdleHandler(applyInsets())
    }

}
