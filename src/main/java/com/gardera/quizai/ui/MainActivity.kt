/*
 * Hosts the main screen on top of SplashActivity and drives startup. onCreate restarts the app
 * when the system recreates the activity, records the static instance, then handles the launch
 * intent and schedules idle-time and delayed work. startSplashFlow starts preloading, AppsFlyer at
 * most once per process, WebView prewarming and an optional device login; setupContent runs the
 * version check. initAppConfig fetches the server init config, and on the first successful fetch
 * for this view model, saveInitConfig copies it into AppPreferences and shared state. showMainUI
 * builds the binding once, and only after that can handleIntent follow push links.
 */
package com.gardera.quizai.ui

import admodel.AdPlacement
import admodel.RewardAdModeHolder
import app.analytics.DeliverEvents
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowMetricsCalculator
import app.core.ServiceLocator
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.gardera.quizai.R
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.databinding.ActivityMainMd2Binding
import com.gardera.quizai.ui.pay.GooglePay
import com.gardera.quizai.ui.splash.SplashActivity
import app.util2.AppUtils
import com.gardera.quizai.utils.DeviceIdHelper
import com.gardera.quizai.utils.KeyboardUtil
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.utils.WebViewPool
import com.gardera.quizai.utils.WebViewPrewarmer
import com.gardera.quizai.views.EditMsgView
import com.gardera.quizai.views.FloatingAccessibilityView
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.core.message.MessageManageFactory
import android.view.View
import com.tencent.mars.xlog.Log
import com.dradenor.gson.GsonUtils
import com.dradenor.nlog.statistics.Statistics
import app.config.ActivityTracker
import app.config.AppPreferences
import app.config3.SecureConfig
import app.push.PushUtils
import app.mivelin.FeHotUpdateManager
import kotlinx.coroutines.launch
import app.state.SharedState
import startup.DeviceLoginTask
import startup.HandlePreloadLambda
import startup.IdleRefreshHandler
import startup.IdleTaskHandler
import startup.MainViewModel
import startup.versionUpgradeCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MainActivity : SplashActivity<ActivityMainMd2Binding>() {
    override val layoutResId: Int get() = R.layout.activity_main_md2

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    override fun getViewModel(): MainViewModel = viewModelLazy.value

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // isReady is set only in multi-window mode, by onMultiWindowModeChanged or markReady in
        // onCreate. Outside it, configuration changes leave the scale factor alone.
        if (AppPreferences.isReady) {
            val displayMetrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
            val dw = displayMetrics.density
            // Sizes are in pixels from the system density, e.g. screenHeightDp 400 at density 2.75
            // gives 1100.0; only the height is stored.
            val width = newConfig.screenWidthDp * dw
            val height = newConfig.screenHeightDp * dw
            AppPreferences.scaleFactor = height
            Log.i(TAG, "onConfigurationChanged width :$width,height :$height")
        }
    }


    override fun getLayoutId(): Int = R.id.main
    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null savedInstanceState means the system is restoring this activity. Instead of
        // restoring, a fresh MainActivity is started in a new, cleared task and the current
        // process is killed.
        if (savedInstanceState != null) {
            Log.e(TAG, "onCreate 异常重建 重新启动应用==========")
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        // Any exception while clearing the fragment list is only logged, and startup goes on.
        try {
            Log.e(TAG, "onCreate 异常重建 =${savedInstanceState != null}")
            instance = this
            supportFragmentManager.fragments.clear()
        } catch (e: Exception) {
            Log.e(TAG, "onCreate 异常重建=${savedInstanceState != null}")
        }
        Log.e(TAG, "onCreate extra=${intent.extras}")
        FeHotUpdateManager.launchUpdateCheck()
        super.onCreate(savedInstanceState)


        handleIntent(intent)
        // Runs when the main queue is idle; startSplashFlow queues IdleTaskHandler(0) as well.
        Looper.myQueue().addIdleHandler(IdleTaskHandler(1))
        // Referrer setup waits 3000 ms on the main-thread poster; onNewIntent schedules the same
        // call again for each new intent.
        MainThreadPoster.handler.postDelayed({
            AppUtils.initReferrer(application)
        }, 3000)
        MainViewModel.timeStampLiveData.observe(this, { timeStamp ->
            Log.e(TAG, "onCreate: timeStamp-> $timeStamp")
        })
        // When the activity starts in multi-window mode, the scale factor comes from the tracked
        // current activity's window bounds height, not from a configuration. The whole block is
        // skipped when ActivityTracker has no current activity.
        if (isInMultiWindowMode) {
            AppPreferences.markReady()
            ActivityTracker.getCurrentActivity()?.run {
                val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
                windowMetrics.bounds.width()
                AppPreferences.updateScaleFactor(windowMetrics.bounds.height())
                Log.i(
                    TAG,
                    "onCreate isInMultiWindowMode :$isInMultiWindowMode,width :${windowMetrics.bounds.width()},height ：${windowMetrics.bounds.height()}"
                )
                Statistics.onNlogStatEvent("GUI_002", "splitscreen", "0")
            }

        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        Log.i(TAG, "onMultiWindowModeChanged isInMultiWindowMode :$isInMultiWindowMode")
        // isReady follows the mode, so leaving split screen stops onConfigurationChanged from
        // updating the scale factor. Only entering it logs the event with value 1.
        AppPreferences.isReady = isInMultiWindowMode
        if (AppPreferences.isReady) {
            Statistics.onNlogStatEvent("GUI_002", "splitscreen", "1")
        }
    }

    /**
     * setIntent is not called, so the activity's intent property, which showMainUI reads, still
     * holds the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent extra=${intent?.extras}")
        MainThreadPoster.handler.postDelayed({ AppUtils.initReferrer(application) }, 3000)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.e(TAG, "onStop")


    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        android.util.Log.e(TAG, "onWindowFocusChanged: Lazy hasFocus-> $hasFocus")
        // Losing window focus, e.g. to a dialog, hides the soft keyboard.
        if (!hasFocus) {
            KeyboardUtil.hideKeyboard(this)
        }
    }

    override fun startSplashFlow() {
        Log.e(TAG, "handlePreload.before")
        // The cast lets HandlePreloadLambda be launched as the coroutine body on the IO
        // dispatcher; it is cancelled when the view model's scope is cleared.
        getViewModel().viewModelScope.launch(
            Dispatchers.IO,
            block = HandlePreloadLambda(null) as suspend CoroutineScope.() -> Unit
        )
        // The flag lives in the companion, so AppsFlyer start, UID registration and the three
        // appOpen events happen at most once per process, even across activity recreation. It is
        // set before the attempt, so a failure caught by runCatching is not retried.
        if (!appsFlyerStarted) {
            appsFlyerStarted = true
            runCatching {
                AppsFlyerLib.getInstance().run {
                    start(this@MainActivity)
                    getAppsFlyerUID(this@MainActivity)?.let {
                        // A null or blank AppsFlyer UID is not stored as a common parameter.
                        if (it.isNotBlank()) {
                            SecureConfig.setCommonParam("appsFlyerId", it)
                        }
                    }
                }
                DeliverEvents.trackAppsFlyer("appOpen")
                DeliverEvents.trackFirebase(eventCode = "appOpen")
                DeliverEvents.trackFacebookWithDefaults("appOpen")
            }
        }
        // Both pool lists are emptied before WebViewPrewarmer is queued to run when the main
        // looper is idle.
        WebViewPool.inUseWebViews.clear()
        WebViewPool.cachedWebViews.clear()
        android.util.Log.e("WebViewPool", "init keepSize=1")
        Looper.getMainLooper().queue.addIdleHandler(WebViewPrewarmer(1, this))
        // Device login runs only when hasShowBootLogin is set. The device id is stored as
        // deviceToken before DeviceLoginTask is launched.
        if (AppPreferences.hasShowBootLogin) {
            val deviceToken = DeviceIdHelper.getCuuid()
            AppPreferences.deviceToken = deviceToken
            ServiceLocator.appScope.launch(
                block = DeviceLoginTask()
            )
        }
        Looper.myQueue().addIdleHandler(IdleTaskHandler(0))
        Looper.myQueue().addIdleHandler(IdleRefreshHandler(this))
    }

    override fun setupContent() {
        // viewModelScope runs on the main dispatcher, so versionUpgradeCheck starts on the main
        // thread with this activity as argument.
        getViewModel().viewModelScope.launch(
            block = { versionUpgradeCheck(this@MainActivity) }
        )
    }

    /**
     * Instance shortcut for the companion's initAppConfig.
     */
    suspend fun appConfigInit(): String = initAppConfig(this)

    fun showMainUI() {
        Log.e(TAG, "showMainUI.before,showRealMainUI :$showRealMainUI")
        // The flag makes this run once: later calls neither rebuild the binding nor handle the
        // intent again.
        if (showRealMainUI) {
            return
        }
        showRealMainUI = true
        initBinding()
        // The navigation host exists now: a link the app was opened with (a push tap) is followed.
        handleIntent(intent)
        navController?.let { navController ->
            navController.addOnDestinationChangedListener { _, destination, _ ->
                val destinationId = destination.id
            }
        }
    }

    fun handleIntent(intent: Intent?) {
        Log.e(TAG, "handleIntent extra=${intent?.extras}")
        // Before showMainUI there is no navigation host yet; showMainUI handles the intent then.
        if (!isBindingInitialized()) return
        // Missing extras default to empty strings. IS_FROM_PUSH defaults to true, so any intent
        // with extras but no such flag counts as a push click.
        intent?.extras?.let {
            val taskId = it.getString("taskId") ?: ""
            val messageId = it.getString("google.message_id") ?: ""
            val link = it.getString("link") ?: ""
            val pushType = it.getString("pushType") ?: ""
            Log.e(TAG, "handleIntent link=" + link)
            PushUtils.onClickPush(
                this, link, taskId, messageId, pushType, it.getBoolean("IS_FROM_PUSH", true)
            )
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Set on every onCreate to the newest MainActivity; nothing in this class resets it.
         */
        @JvmField
        var instance: MainActivity? = null
        /**
         * Read and set only in startSplashFlow.
         */
        var appsFlyerStarted = false
        @JvmStatic
        suspend fun initAppConfig(activity: MainActivity): String {
            DeliverEvents.logNlogEvent("GET_INIT_CONFIG_START")
            val startTime = System.currentTimeMillis()
            val appConfig = ServiceLocator.networkRepository.getInitConfig()
            Log.e(TAG, "initAppConfig: appConfig -> $appConfig")
            val endTime = System.currentTimeMillis()
            DeliverEvents.logNlogStatEventAndError(
                "GET_INIT_CONFIG_END",
                "succ",
                if (appConfig?.success == true) "1" else "0",
                "cost",
                (endTime - startTime).toString()
            )
            var initDataString = ""
            if (appConfig != null && appConfig.success == true) {
                // Read before initConfigData is overwritten below; testing after the assignment
                // would see the new value instead.
                val check = activity.getViewModel().initConfigData.isNullOrEmpty()
                Log.e(
                    TAG, "initAppConfig:check -> $check, it.data network-> ${appConfig.data}"

                )
                initDataString = GsonUtils.toJsonSafe(appConfig.data)
                activity.getViewModel().initConfigData = initDataString
                if (check) {
                    appConfig.data?.let {
                        saveInitConfig(it)
                    }
                }
            }
            return initDataString
        }

        /**
         * Writes many response fields into AppPreferences and also stores the whole response as
         * Gson JSON in initConfig. The response is posted to SharedState.initConfigLiveData;
         * postValue hands it to observers later on the main thread, and only the last of quick
         * successive posts is seen. This also enables Google Pay and, when hasAd() is true,
         * initializes AdController with the interstitial and incentive configs.
         */
        fun saveInitConfig(data: InitConfigResponse) {
            data.loginSwitch
            // InitFragment reads this flag to decide whether to skip LaunchInitializer.
            AppPreferences.isInitialized = data.auditSwitch
            AppPreferences.uploadFullPic = data.uploadFullPic

            /**
             * 把服务端下发的配置数据放到全局LiveData变量，方便访问
             */
            SharedState.initConfigLiveData.postValue(data)
            val GSON = Gson()
            val json = GSON.toJson(data)
            AppPreferences.initConfig = json
            GooglePay.getInstance().enableGooglePay()
            // When ratingPopup is null, maxMessageReplyCount and isFirstLaunch keep their stored
            // values. Otherwise isFirstLaunch is true only when open equals 1.
            data.ratingPopup?.run {
                AppPreferences.maxMessageReplyCount = freq
                AppPreferences.isFirstLaunch = open == 1
            }
            ResPosUtils.showConfig = data.adPlacementShowConfig
            AppPreferences.version1 = "1"
            data.uploadPreFrameRate

            AppPreferences.stuckPointLimit = data.freeLimit
            AppPreferences.scaleString = data.tutorialGreeting
            AppPreferences.cachedScale = data.tutorialGreetingDuration

            AppPreferences.inAppReview = data.inAppReview

            AppPreferences.cachedMap = data.quizStepConfig
            AppPreferences.quizAi136NewUser = data.quizAi136NewUser
            AppPreferences.quizAi136 = data.quizAi136
            AppPreferences.initConfigResponse = data
            // The global property takes the stored zeroString, not a field of the response.
            Statistics.setGlobalProperties("appBuss0220", AppPreferences.zeroString)
            if (data.hasAd()) {
                AdController.initSdk(
                    ServiceLocator.appContext, mapOf(
                        AdPlacement to data.adInterstitialCfg,
                        RewardAdModeHolder to data.adIncentiveCfg
                    )
                )
            }
        }
    }

    /**
     * The chat page reports its launch state; "1" means its data is ready, which ends the splash.
     */
    fun setLaunchState(state: String, message: String) {
        Log.i(TAG, "setLaunchState state=$state, message=$message")
        // Any other state is only logged.
        if (state == "1") {
            triggerInitCheck()
        }
    }

    /** Shows or hides the home screen's bottom tab bar. */
    fun toggleBottomNavigation(show: Boolean) {
        (getCurrentFragment() as? HomeFragment)?.binding?.bottomView?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /** Clears the main chat's messages, stored ones included. */
    fun clearAllConversationsAndMessages() {
        // clearAllMessages(true) is skipped when getMainChatMessageManager returns null.
        ServiceLocator.appScope.launch {
            MessageManageFactory.getMainChatMessageManager()?.clearAllMessages(true)
        }
    }

    /** The chat toolbar's history button; this app has no history page, so the request is logged. */
    fun checkToHistory() {
        Log.i(TAG, "checkToHistory")
    }

    /** The chat page's compare button; this app has no compare page, so the request is logged. */
    fun checkToCompare() {
        Log.i(TAG, "checkToCompare")
    }

    /** The floating view over the chat page; this app shows none. */
    val floatingAccessibilityView: FloatingAccessibilityView? = null

    fun requestFloatingView() {
        Log.i(TAG, "requestFloatingView")
    }

    var editMsgView: EditMsgView? = null
    /**
     * Guards showMainUI; it stays false until showMainUI first runs.
     */
    private var showRealMainUI = false

    internal val backPressedCallback = Runnable { onBackPressed() }
}
