package com.gardera.quizai.core.hybrid

import com.gardera.quizai.core.ad.AdHost
import com.gardera.quizai.utils.StuckPointUtils
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchRewardVideoActionTest {
    private val host = AdHost()

    @After
    fun tearDown() {
        host.controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aRewardVideoAskedForByThePageEarnsAFreeUse() {
        host.openChat(host.adConfig("adIncentiveCfg", 2))
        host.ask("What is 2+3?", "5")
        val page = host.chat()!!.chatListWebView
        // None is loaded yet: this request loads one and earns nothing.
        assertTrue(host.pageCalls(page, "core_viewAd", "first").contains("\"isRewarded\":false"))
        AppHost.runUntil(1_000)
        val answer = host.pageCalls(page, "core_viewAd", "second") { host.watchAdAndClose(6_000) }
        assertTrue(answer, answer.contains("\"isRewarded\":true"))
        assertEquals(1, StuckPointUtils.getStuckLimitData().freeCountByWatchAd)
        // The day's free ask is spent: the earned use answers the next question and is used up by it.
        host.ask("What is 4+4?", "8")
        assertEquals(0, StuckPointUtils.getStuckLimitData().freeCountByWatchAd)
    }
}
