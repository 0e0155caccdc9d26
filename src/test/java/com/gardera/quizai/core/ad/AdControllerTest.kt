/*
 * Checks AdController's play decision and the reward ad's effect on free uses. For one placement,
 * checkPlayAd refuses while the placement is switched off, while another ad is showing, for a VIP
 * user, and once the day's count reaches showCnt. A show that ends through AdStateCallback with
 * AdShowingState counts toward the day; a failed show does not. For the reward video,
 * WatchRewardVideoAction adds free uses only when the reward was earned and the video then closed.
 * It reports isRewarded to the page through its JsCallback.
 */
package com.gardera.quizai.core.ad

import admodel.AdPlacement
import admodel.AdShowingState
import admodel.AdState
import admodel.RewardAdModeHolder
import android.os.Looper
import android.webkit.WebView
import app.callbacks.MultiCaseFunction
import app.config.AppPreferences
import app.core.ServiceLocator
import app.user.UserManager
import callbacks.AdStateCallback
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.ad.data.AdShowRecord
import com.gardera.quizai.core.hybrid.WatchRewardVideoAction
import com.gardera.quizai.core.user.User
import com.gardera.quizai.data.network.model.BusinessAdConfig
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.utils.StuckPointUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {

    @Test
    fun theDailyCapTheSwitchVipAndAShowingAdDecideWhetherAnAdMayPlay() {
        // Yesterday's shows do not count today.
        MMKV.defaultMMKV().encode(AdPlacement.toString(), Gson().toJson(AdShowRecord("20000101", 9)))
        // The assertions below show how the arguments act: a first argument of 0 keeps
        // RewardAdModeHolder from playing, and a second of 2 caps AdPlacement at two shows a day.
        AdController.initSdk(ServiceLocator.appContext, mapOf(
            AdPlacement to BusinessAdConfig(1, 2, "p", 1, 1), RewardAdModeHolder to BusinessAdConfig(0, 5, "r", 1, 1)))
        // Runs whatever initSdk posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AdController.checkPlayAd(RewardAdModeHolder))
        assertEquals(0, AdController.getShowCountToday(AdPlacement))
        assertTrue(AdController.checkPlayAd(AdPlacement))

        // A showing ad holds off any other until it closes; a closed one counts, a failed one does not.
        AdController.adShowing = true
        assertFalse(AdController.checkPlayAd(AdPlacement))
        // The callback receiving AdShowingState is taken as the ad closing. It clears adShowing
        // and counts one show, so the count becomes 1.
        AdStateCallback(AdPlacement) {}(AdShowingState)
        assertTrue(AdController.checkPlayAd(AdPlacement))
        AdController.adShowing = true
        // A failed show also clears adShowing but adds nothing, so the count stays at 1.
        AdStateCallback(AdPlacement) {}(AdState.Ad_Show_Fail)
        assertEquals(1, AdController.getShowCountToday(AdPlacement))
        assertTrue(AdController.checkPlayAd(AdPlacement))

        UserManager.getUserLiveData().value = User("", 1, "", vipStatus = 1)
        assertFalse(AdController.checkPlayAd(AdPlacement))
        UserManager.getUserLiveData().value = null
        // The cap counts the day's shows up to and including showCnt.
        AdController.recordShow(AdPlacement)
        assertFalse(AdController.checkPlayAd(AdPlacement))
    }

    @Test
    fun aRewardAddsTheConfiguredFreeUsesAndReportsItOnClose() {
        val page = WebView(ServiceLocator.appContext)
        // Each watch builds a fresh action whose callback writes to the same WebView. It feeds the
        // given states in order through MultiCaseFunction and idles a second so delayed work runs.
        // It then returns the last JavaScript the page received.
        fun watch(vararg states: AdState): String {
            val action = WatchRewardVideoAction().apply { callback = JsCallback("cb", page) }
            states.forEach { MultiCaseFunction(action, 1)(it) }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            return shadowOf(page).lastEvaluatedJavascript
        }
        // Without a config one use is earned; the config's addFreeCnt otherwise.
        assertTrue(watch(AdState.RewardVideo_Earned, AdShowingState).contains("\"isRewarded\":true"))
        assertEquals(1, StuckPointUtils.getStuckLimitData().freeCountByWatchAd)
        AppPreferences.initConfigResponse = InitConfigResponse(adIncentiveCfg = BusinessAdConfig(1, 5, "r", 3, 1))
        watch(AdState.RewardVideo_Earned, AdShowingState)
        // The count so far is 1, and this config's addFreeCnt of 3 raises it to 1 + 3 = 4.
        assertEquals(4, StuckPointUtils.getStuckLimitData().freeCountByWatchAd)
        // A video closed before its end, or one that fails, earns nothing.
        assertTrue(watch(AdShowingState).contains("\"isRewarded\":false"))
        assertTrue(watch(AdState.Ad_Show_Fail).contains("\"isRewarded\":false"))
        // The two unrewarded watches leave the count at 4.
        assertEquals(4, StuckPointUtils.getStuckLimitData().freeCountByWatchAd)
    }
}
