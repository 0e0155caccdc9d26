/*
 * Runs the app's ads: initSdk sets up the ad SDKs once, stores a config per AdMode, builds one
 * loader per mode, then restores each mode's daily show count from kv and registers for process
 * lifecycle events. playAd first passes checkPlayAd, which checks that no ad is showing, that the
 * user is not VIP, that the mode's switch is on and that today's count is under its limit. It then
 * shows a ready ad or loads one, with an optional timeout. While the app is in the background, a
 * ready ad is stored and replayed 500 ms after the app returns to the foreground. Show counts live
 * in showRecords per mode, reset when the date changes and are saved as JSON by recordShow.
 */
package com.gardera.quizai.core.ad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdInitListener
import app.ads.AdLoadCallback
import app.ads.AdSourceStatusListener
import app.ads.AdTimeoutTimer
import app.ads.ResumeAdAction
import admodel.AdMode
import admodel.AdPlacement
import admodel.AdState
import admodel.RewardAdModeHolder
import app.ads2.AdHelper
import app.ads2.InterstitialAdLoader
import app.ads2.RewardVideoAdLoader
import callbacks.AdStateCallback
import app.config.AppPreferences
import app.core.ServiceLocator
import app.user.UserManager
import app.util2.COMPACT_DATE_FORMAT
import util.isActivityDestroyed
import com.anythink.core.api.ATCommonConfig
import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.google.android.gms.ads.MobileAds
import com.gardera.quizai.core.ad.data.AdShowRecord
import com.gardera.quizai.core.user.User
import com.gardera.quizai.data.network.model.BusinessAdConfig
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.utils.MainThreadPoster
import com.tencent.mars.xlog.Log
import kotlin.jvm.internal.Ref

/**
 * 广告管理类
 */
object AdController : MMKVOwner, DefaultLifecycleObserver  {

    /**
     * Set only at the end of initSdk. Until then playAd and loadAd return early, and once it is
     * set initSdk ignores later calls.
     */
    private var sdkInitialized: Boolean = false
    /**
     * Set to true in playWhenReady just before showing. While it is true, checkPlayAd refuses
     * every new ad.
     */
    var adShowing = false

    //广告配置信息
    private val adConfigs: Lazy<HashMap<AdMode, BusinessAdConfig?>> = lazy { hashMapOf() }

    //具体平台的广告加载器，每种广告对应一种平台
    val adHelpers: HashMap<AdMode, AdHelper> by lazy { hashMapOf() }

    //每种广告的展示情况
    private val showRecords = lazy { hashMapOf<AdMode, AdShowRecord>() }


    //延迟展示的广告
    private var pendingPlayAd: (() -> Unit)? = null

    //app是否处于前台
    private var isForeground = true

    /**
     * 初始化
     */
    fun initSdk(context: Context, configs: Map<AdMode, BusinessAdConfig?>) {
        // A repeated call returns here, so configs passed in later calls are never stored.
        if (sdkInitialized) return

        val isDebug = AppPreferences.adsDebug
        Log.e("AdController","initTopOn debug=$isDebug, gaid=${AppPreferences.gaid}")
        if (AppPreferences.adsDebug) {
            //集成校验
            ATSDK.integrationChecking(context)
            //网络日志打印出来方便开发者Debug
            ATSDK.setNetworkLogDebug(true)
            //测试数据隔离
            ATSDK.setDebuggerConfig(
                context,
                AppPreferences.gaid, //测试设备GAID
                ATDebuggerConfig.Builder(AppPreferences.adsDebugPlatform).build() //控制台上的测试平台
            )
        }

        ATCommonConfig.isShowInitErrorTips = false
        MobileAds.initialize(context, AdInitListener())
        MobileAds.setAppMuted(true)
        ATSDK.init(context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")


        //保存广告配置，并生成对应的广告加载器
        adConfigs.value.putAll(configs)
        adConfigs.value.forEach { (key, value) ->
            val config = value ?: BusinessAdConfig(1, 100, "", 1, 1)
            // The when needs no else branch, so these two branches cover every AdMode: AdPlacement
            // gets an interstitial loader and RewardAdModeHolder gets a reward video loader.
            val helper = when (key) {
                is AdPlacement -> {
                    InterstitialAdLoader(context, config)
                }

                is RewardAdModeHolder -> {
                    RewardVideoAdLoader(context, config)
                }
            }
            adHelpers[key] = helper
        }

        // Posted to the main thread, so showRecords can still be empty right after initSdk
        // returns. getShowCountToday fills a missing entry from kv itself.
        MainThreadPoster.post(0L) {
            pullShowRecordFromKV()
        }
        // Foreground and background moves decide whether a loaded ad plays now or on return.
        MainThreadPoster.post(0L) { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }

        sdkInitialized = true
    }

    /**
     * 尝试从本地读取对应的广告展示情况
     */
    private fun pullShowRecordFromKV() {
        // Only modes with a stored config get a record here. The stored day is not checked here;
        // getShowCountToday resets it.
        adConfigs.value.keys.forEach { adMode ->
            val adShowRecord = runCatching {
                val recordJson = kv.decodeString(adMode.toString()).orEmpty()
                if (recordJson.isNotBlank()) {
                    ServiceLocator.gson.fromJson(recordJson, AdShowRecord::class.java)
                } else {
                    AdShowRecord(
                        COMPACT_DATE_FORMAT.format(System.currentTimeMillis()) ?: "",
                        0
                    )
                }
            }.getOrNull() ?: AdShowRecord(
                COMPACT_DATE_FORMAT.format(System.currentTimeMillis()) ?: "",
                0
            )

            showRecords.value[adMode] = adShowRecord
        }
    }

    /**
     * 播放广告
     *
     * @param playAfterLoaded true 加载完毕后立刻播放
     */
    fun playAd(
        adMode: AdMode,
        activity: Activity,
        playAfterLoaded: Boolean,
        timeout: Long,
        showAdStateListener: (AdState) -> Unit
    ): Boolean {
        // Each early return gives false without calling the listener. Only a true result means the
        // listener will receive states.
        if (!sdkInitialized) {
            Log.e("AdController", "playAd. sdk not init")
            return false
        }

        if (!checkPlayAd(adMode)) {
            Log.e("AdController", "playAd. cant play")
            return false
        }

        if (activity.isActivityDestroyed()) {
            Log.e("AdController", "playAd. activity is destroyed")
            return false
        }

        val helper = adHelpers[adMode]

        if (helper == null) {
            Log.e("AdController", "playAd. helper is null")
            return false
        }

        // Drops any ad still waiting for the foreground, so only the newest request can play.
        pendingPlayAd = null

        val showAdStateCallback = AdStateCallback(adMode, showAdStateListener)

        val isReady = helper.isAdReady()
        Log.e("AdController", "playAd. isReady = $isReady")
        if (isReady) {
            playWhenReady(
                helper,
                activity,
                showAdStateCallback,
                adMode,
                playAfterLoaded,
                timeout,
                showAdStateListener
            )
        } else {
            showAdStateCallback(AdState.LOADING)

            // The same flag object goes to both the timer and AdLoadCallback, so both work on
            // shared state.
            val hasComplete = Ref.BooleanRef()

            val timer = Ref.ObjectRef<AdTimeoutTimer?>()
            // A timeout of zero or less creates no timer, and the ref stays null.
            if (timeout > 0) {
                timer.element = AdTimeoutTimer(timeout, hasComplete, showAdStateCallback)
            }

            // loadAd checks canPlayAd and isAdReady again and returns without calling the callback
            // if either check stops it.
            loadAd(
                adMode,
                AdLoadCallback(
                    playAfterLoaded,
                    hasComplete,
                    timer,
                    activity,
                    showAdStateCallback,
                    helper,
                    adMode,
                    timeout,
                    showAdStateListener
                )
            )
        }

        return true
    }

    fun playWhenReady(
        adHelper: AdHelper,
        activity: Activity,
        showAdStateCallback: (AdState) -> Unit,
        adMode: AdMode,
        playAfterLoaded: Boolean,
        timeout: Long,
        listener: (AdState) -> Unit
    ) {
        if (isForeground) {
            adShowing = true
            adHelper.showAd(activity, showAdStateCallback)
        } else {
            Log.e("AdController", "wait to play ad. adMode = $adMode")
            // Only one ad can wait. A newer one replaces an older one.
            pendingPlayAd = ResumeAdAction(adMode, playAfterLoaded, timeout, listener)
        }
    }

    //回到前台，延迟执行等待中的广告
    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        // The wait runs 500 ms after onStart. The slot is cleared after the call, so a stored
        // action runs at most once.
        MainThreadPoster.post(500L) {
            pendingPlayAd?.invoke()
            pendingPlayAd = null
        }
    }

    //退到后台
    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }

    /**
     * 检查是否可以播放广告，以及广告展示是否已达到上限
     */
    fun checkPlayAd(adMode: AdMode): Boolean {
        if (adShowing) {
            Log.e("AdController", "playAd. ad is showing")
            return false
        }

        if (!canPlayAd(adMode)) {
            Log.e("AdController", "checkPlayAd. invalid")
            return false
        }

        // With showCnt 3, a count of 2 allows the ad and a count of 3 blocks it.
        val count = getShowCountToday(adMode)
        // canPlayAd has already returned false for a missing config, so the entry is non-null
        // here.
        val max = adConfigs.value[adMode]!!.showCnt
        if (count >= max) {
            Log.e("AdController", "canPlayAd. max show count")
            Log.e("AdController", "canPlayAd. isLimit")

            return false
        }
        return true
    }

    /**
     * 检查广告是否可播放
     */
    private fun canPlayAd(adMode: AdMode): Boolean {
        //普通用户
        val user: User? = UserManager.getUserLiveData().value
        // A null user is treated as a regular user. Only vipStatus 1 blocks ads.
        if (user != null && user.vipStatus == 1) {
            Log.e("AdController", "canPlayAd. is vip")
            return false
        }

        val adConfig = adConfigs.value[adMode] ?: run {
            Log.e("AdController", "canPlayAd. config is null")
            return false
        }
        // Only a switch value of 0 disables the mode; any other value allows it.
        if (adConfig.switch == 0) {
            Log.e("AdController", "canPlayAd. switch is closed")
            return false
        }
        return true
    }

    /**
     * 加载广告，用于提前加载
     */
    fun loadAd(adMode: AdMode, loadAdListener: (Boolean, AdError?) -> Unit) {
        if (!sdkInitialized) {
            Log.e("AdController", "loadAd. sdk not init")
            return
        }
        if (!canPlayAd(adMode)) {
            Log.e("AdController", "loadAd. invalid")
            return
        }

        val helper = adHelpers[adMode]
        if (helper == null) {
            Log.e("AdController", "loadAd. helper is null")
            return
        }

        // An ad that is already loaded is not loaded again, and loadAdListener is not called.
        if (helper.isAdReady()) {
            Log.e("AdController", "loadAd. is ready")
            return
        }

        // Each load gets a new AdSourceStatusListener.
        helper.loadAd(statusListener = AdSourceStatusListener(), loadAdListener)
    }

    fun getShowCountToday(adMode: AdMode): Int {
        // A missing entry is read from kv with the same fallback rules as pullShowRecordFromKV and
        // then cached.
        var record = showRecords.value[adMode]

        val currentDate = COMPACT_DATE_FORMAT.format(System.currentTimeMillis()) ?: ""

        if (record == null) {
            val result = runCatching {
                val recordJson = kv.decodeString(adMode.toString()).orEmpty()
                if (recordJson.isNotBlank()) {
                    ServiceLocator.gson.fromJson(recordJson, AdShowRecord::class.java)
                } else {
                    AdShowRecord(currentDate, 0)
                }
            }
            record = result.getOrElse { AdShowRecord(currentDate, 0) }
            showRecords.value[adMode] = record
        }

        // If the stored day differs from today's formatted date, a count of 5 becomes 0. The reset
        // happens only in memory until the next recordShow saves it.
        if (record.day != currentDate) {
            record.day = currentDate
            record.showNumInDay = 0
        }
        return record.showNumInDay
    }

    /**
     * 记录一次广告展示
     */
    fun recordShow(adMode: AdMode) {
        // Without a cached record nothing is counted. The date is not checked here; checkPlayAd
        // calls getShowCountToday first, and that call resets the day.
        val record = showRecords.value[adMode] ?: return
        record.showNumInDay += 1
        // Saved under adMode.toString(), the same key that pullShowRecordFromKV and
        // getShowCountToday read.
        kv.encode(adMode.toString(), ServiceLocator.gson.toJson(record))
    }

}
