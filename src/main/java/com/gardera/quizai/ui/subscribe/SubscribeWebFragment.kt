/*
 * Shows the subscription web page inside WebFragment, optionally behind a guide overlay that holds
 * a banner pager the user cannot swipe. setupWebFragment runs at most once. In guide mode it runs
 * only after ProductRepository reports all data and the user has no subscription; otherwise it
 * runs at once. The close button and the companion's shared pageVisible flag both lead to
 * openHomeOrSubscribe. That method either navigates home or fades the overlay out and slides the
 * web container up, then asks the page to start its countdown. The back handler always reports the
 * press as consumed.
 */
package com.gardera.quizai.ui.subscribe

import app.user.UserManager
import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.ServiceLocator
import app.config.ActivityTracker
import app.config.AppPreferences
import app.fragment.base.ObservableViewModel
import billing.ProductRepository
import com.gyf.immersionbar.ImmersionBar
import com.gardera.quizai.R
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.databinding.FragmentWebBinding
import com.gardera.quizai.databinding.RvItemAdapter
import com.gardera.quizai.databinding.setMargins
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.web.WebFragment
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.gardera.quizai.views.SecureLottieAnimationView
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config3.SecureConfig
import ga.AppInfo
import hybrid.BaseViewModel
import args.RouteArgs
import app.navigation2.ActionGlobalHomeFragment
import util.DensityUtil
import app.subscribe.web.SubscribeViewModel
import app.web.WebHelper

/*
订阅页面的webview
*/
class SubscribeWebFragment : WebFragment() {
    /**
     * NONE skips locking, so the first access must come from a single thread. ViewModelProvider
     * keeps one SubscribeViewModel per fragment, and the getters and onViewCreated all share it.
     */
    private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SubscribeViewModel(ServiceLocator.settingsStore, ServiceLocator.networkRepository) as T
        })[SubscribeViewModel::class.java]
    }
    override fun getViewModel(): ObservableViewModel = lazyViewModel.value
    override fun getHybridViewModel(): BaseViewModel = lazyViewModel.value
    private var overlayView: View? = null
    private var statusBarSpacer: View? = null
    var bannerPager: ViewPager2? = null
    /** The guide page that ViewClickListener kind 1 steps the banner pager back from. */
    var freePageSource = 0
    private var closeButton: View? = null
    private var loadingBar: ProgressBar? = null
    override fun shouldLoadOnCreate(): Boolean = false
    companion object {
        /**
         * The companion makes this flag shared by every instance. It starts false, so the
         * observers below ignore the first value and act only once true is posted.
         */
        val pageVisible = MutableLiveData(false)

        private const val TAG = "SubscribeWebFragment"
        // 判断是否已经订阅
        fun hasSubscription(): Boolean {
            // The result is true when the cached user's vipStatus equals 1, or when
            // AppPreferences.isInitialized is true. A null user counts as not subscribed unless
            // that flag is set. subStatus is only written to the log.
            val a = UserManager.getUser()?.vipStatus?.toString() ?: "null"
            Log.i(TAG, "UserManager.getUser()?.vipStatus :${a}")
            val b = UserManager.getUser()?.subStatus?.toString() ?: "null"
            Log.i(TAG, "UserManager.getUser()?.subStatus :${b}")
            val auditSwitch = AppPreferences.isInitialized
            Log.i(TAG, "Info.auditSwitch :$auditSwitch")
       // true用户购买订阅--------
            return UserManager.getUser()?.vipStatus == 1 ||auditSwitch
        }

        fun startCountDown(fragment: SubscribeWebFragment) {
            // The JavaScript guard makes this a no-op when the page has not defined the function.
            // A null adHybridFragment or webView skips the call entirely.
            fragment.adHybridFragment?.webView?.evaluateJavascript("window.fePageSubscribeStartCountDown && window.fePageSubscribeStartCountDown()") {
            }
        }



    }
    private var hasFocus:Boolean = false
    private var currentPage: Int = 0
    private var previousPage: Int = 0

    /** The system back on the subscription page is handleBack's. */
    override fun isPhotoCropScreen(): Boolean = handleBack()

    /**
     * The method returns true on both paths. When the hybrid page intercepts back it just consumes
     * the press; otherwise it also opens the home route.
     */
    fun handleBack(): Boolean {
        if (adHybridFragment?.interceptBack == true) {
            return true
        }
        openRoute(ActionGlobalHomeFragment(null))
        return true
    }

    /**
     * freePageSource is 0 while launchNum is at most 1 and 1 after that; for example, launchNum 3
     * gives 1. theme is "dark" in night mode and blank otherwise. This local freePageSource is
     * separate from the field of the same name.
     */
    override fun getWebArguments(): RouteArgs {
        // 获取开屏来源
        val freePageSource:Int = if (AppPreferences.launchNum <= 1) {
            0
        } else {
            1
        }
        val theme = if (SecureConfig.nightMode) "dark" else ""
        // 获取语言代码
        val appLanguageCode: String = SecureConfig.cachedSecret
        val url = SubscribeUrlBuilder.buildSubscribeUrlDefault(
            1, freePageSource, mapOf(
                "appLanguageCode" to appLanguageCode,
                "theme" to theme
            )
        )
        Log.i(TAG, "freePageSource :$freePageSource. url = $url")
        return RouteArgs(Bundle(), url)
    }

    override fun onDestroy() {
        // Two statusBarColor assignments happen here, and the later one wins, so the bar ends up
        // with navbarBackground and dark text. Running before super.onDestroy means
        // requireActivity still has a host.
        ImmersionBar.with(this).apply {
            barParams.statusBarColor = Color.TRANSPARENT
            barParams.fullScreen = true
            statusBarDarkFont(true)
            barParams.statusBarColor = ContextCompat.getColor(
                requireActivity(),
                R.color.navbarBackground
            )
            init()
        }
        super.onDestroy()

    }

    var webViewInitialized = false

    override fun setupWebFragment() {
        Log.i(TAG, "initWebView hasPreInitSubscribeWebFragment :$webViewInitialized")
        // setupWebFragment can be reached from several paths in onViewCreated, including a
        // LiveData observer that may fire repeatedly. The flag makes only the first call reach the
        // base setup.
        if (webViewInitialized) {
            return
        }
        webViewInitialized = true
        super.setupWebFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this).apply {
            // Light status-bar text is used while this page is shown; onDestroy switches it back
            // to dark.
            statusBarDarkFont(false)
            // 必须要刷新一下
            this.init()
        }
        // A guide flag in the arguments chooses between the overlay flow and loading the web page
        // straight away.
        val showQuate = WebHelper.parseGuideArgs(requireArguments()).showGuide

        if (showQuate) {
            Statistics.onNlogStatEvent("I66_001")
            overlayView = View.inflate(context, R.layout.overlay_subscribe_web, null)
            statusBarSpacer = overlayView?.findViewById(R.id.fl_status)
            //填充高度
            statusBarSpacer?.setMargins(0, AppInfo.getStatusBarHeight(ServiceLocator.getAppContext()), 0, 0)

            bannerPager = overlayView?.findViewById<ViewPager2>(R.id.vp_banner)
            bannerPager?.setOnClickListener {

            }
            closeButton = overlayView?.findViewById(R.id.iv_close)
            loadingBar = overlayView?.findViewById(R.id.pb_loading)
            overlayView?.findViewById<SecureLottieAnimationView>(R.id.cl_content_101)
            // 显示overlayView
            (binding as FragmentWebBinding).rootLayout.addView(overlayView)
            (binding as FragmentWebBinding).frameContainer.visibility = View.GONE

            // 设置轮播图
            val datas = lazyViewModel.value.getPageList {
            }
            // The adapter gets the view model's page list and variables. The empty lambda passed
            // to getPageList does nothing.
            bannerPager?.adapter = RvItemAdapter(datas, lazyViewModel.value.getVariables())

            MainThreadPoster.handler.post {
                // 预加载更多页面
                bannerPager?.let {
                    // The limit keeps every page loaded. For example, 3 items give a limit of 3,
                    // and 0 items or no adapter give 1.
                    it.offscreenPageLimit = (it.adapter?.itemCount ?: 1).coerceAtLeast(1)
                }
            }
            //用户不可手动滑动
            bannerPager?.isUserInputEnabled = false
            // Swiping is disabled, so the pager moves only through code. This callback just
            // records the selected position.
            bannerPager?.run {
                // 设置轮播图切换回调
                this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPage = position
                    }
                })
            }

            // 设置关闭按钮点击事件
            closeButton?.setOnClickListener {
                // Closing the overlay takes the same route as the pageVisible signal.
                openHomeOrSubscribe()
            }

            val d = ProductRepository.hasGetAllData
            Log.i("MainActivity-SubscribeWebFragment", "hasGetAllData.value :${d.value}")
            // If the product data is already loaded, the check runs now. Otherwise the observer
            // waits for true, which may arrive more than once; the guard in setupWebFragment
            // absorbs repeats.
            if (d.value == true) {
                // 判断是否需要跳过支付流程
                if (!hasSubscription()) {
                    setupWebFragment()
                }
            }else{
                d.observe(viewLifecycleOwner, Observer { hasAllData->
                    if (hasAllData == true) {
                        if (!hasSubscription()) {
                            setupWebFragment()
                        }
                    }
                })
            }

            // 开屏页面
            pageVisible.observe(viewLifecycleOwner, Observer {
                // Because pageVisible is companion-wide, posting true from anywhere starts
                // navigation here for as long as this view is alive.
                Log.i("MainActivity-SubscribeWebFragment", "pageVisible/show :${it}")
                if (!it) return@Observer
                openHomeOrSubscribe()
            })

        } else {
            overlayView?.visibility = View.GONE
            // Without the guide, the web page is set up immediately, with no product-data or
            // subscription check.
            setupWebFragment()
           pageVisible.observe(viewLifecycleOwner, Observer {
                if (!it) return@Observer
                openHomeOrSubscribe()
            })
        }
    }
    fun openHomeOrSubscribe() {
        // Nothing happens unless the current activity is a NavigationActivity.
        val activity = ActivityTracker.getCurrentActivity() as? NavigationActivity<*> ?: return
        if (hasSubscription()) {
            // 主页
            (activity as? MainActivity)?.triggerInitCheck()
            Log.i("InitFragment", "go home-----------------------")
            activity.navigate(ActionGlobalHomeFragment(null))
        } else {


            // The overlay fades to alpha 0 and is hidden once the fade ends. Without an overlay
            // the fade is skipped, but the container still slides in.
            Log.i("InitFragment", "go subscribe-----------------------")
            (overlayView?.animate()?.alpha(0f))?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // isVisible = false sets GONE, so the faded overlay stops taking part in
                    // layout and touches.
                    overlayView?.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            (binding as FragmentWebBinding).frameContainer.visibility = View.VISIBLE
            (binding as FragmentWebBinding).frameContainer.translationY =
                DensityUtil.getDisplayMetrics().heightPixels.toFloat()
            (binding as FragmentWebBinding).frameContainer.animate()
                .translationY(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The container starts one screen height down, for example at 2400 px on a
                    // 2400-px-tall display, and animates to 0. The page's countdown starts only
                    // after that slide finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        startCountDown(this@SubscribeWebFragment)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }).start()
        }
    }
}
