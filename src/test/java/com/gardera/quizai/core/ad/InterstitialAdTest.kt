/*
 * Opens the chat with only the interstitial placement on, capped at one show a day, through
 * AdHost. It asks once and then sets a grade that sees ads. Once the placement's ad is ready, it
 * asks again and watches and closes the ad. It then checks the free-use toast and that the daily
 * cap now blocks another ad.
 */
package com.gardera.quizai.core.ad

import admodel.AdPlacement
import android.widget.TextView
import app.config.AppPreferences
import app.core.ServiceLocator
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.views.dialog.SelectGradeUtils
import com.tencent.mmkv.MMKV
import host.AppHost
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    /**
     * The helper keeps the launched activity's controller, which tearDown destroys.
     */
    private val host = AdHost()

    @After
    fun tearDown() {
        // Drives the activity through pause, stop and destroy in order, so nothing from this
        // launch runs into the next test.
        host.controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun anInterstitialFollowsAReplyWithinTheDailyCap() {
        // A showCnt of 1 allows one interstitial a day.
        host.openChat(host.adConfig("adInterstitialCfg", 1))
        host.ask("What is 2+3?", "5")
        // The user picks a grade that sees ads, and has been sent to the paywall once before.
        SelectGradeUtils.setGrade(2000) { ServiceLocator.appScope.launch { UserManager.refreshUserInfo() } }
        MMKV.defaultMMKV().encode("firstStuckToSubscribe", 1)
        // Waits until the grade is stored and the placement's helper has an ad loaded; asking
        // earlier might find no ad to show.
        assertTrue(AppHost.runUntil { AppPreferences.originGradeId == 2000 && AdController.adHelpers[AdPlacement]!!.isAdReady() })

        host.ask("What is 4+4?", "8")
        // Watches for half a second before clicking Close.
        host.watchAdAndClose(500)
        // Gives the close handling a second to post its toast.
        AppHost.runUntil(1_000)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text.toString()
        assertEquals("You have earned a free usage! 0 chances left today.", toast)
        // The day's one interstitial has been shown: no other follows.
        assertFalse(AdController.adShowing)
        // One show has been counted and the cap is 1, so checkPlayAd refuses.
        assertFalse(AdController.checkPlayAd(AdPlacement))
    }
}
