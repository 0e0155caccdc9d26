/*
 * Opens the chat with all ads at their defaults and has the chat page send core_clickMessageListAd
 * with a storeId. It expects a VIEW intent that opens that listing in the Play Store app.
 */
package com.gardera.quizai.core.hybrid

import android.content.Intent
import com.gardera.quizai.core.ad.AdHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import host.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClickFeedAdActionTest {
    private val host = AdHost()

    @After
    fun tearDown() {
        host.controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aFeedAdTappedInTheChatOpensItsStoreListing() {
        host.openChat(mapOf("auditSwitch" to true))
        // pageSends calls the bridge without waiting for a JavaScript reply; the result is checked
        // through the started activity instead.
        host.pageSends(host.chat()!!.chatListWebView, "core_clickMessageListAd", "cb", """{"storeId":"com.example.game"}""")
        var opened: Intent? = null
        assertTrue(AppHost.runUntil {
            // Each poll drains the activities started so far and keeps the first VIEW intent.
            // Other started intents are consumed and dropped, and the sequence ends when none is
            // left.
            opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.action == Intent.ACTION_VIEW }
            opened != null
        })
        assertEquals("market://details?id=com.example.game", opened!!.dataString)
        // The intent is pinned to the Play Store app's package.
        assertEquals("com.android.vending", opened!!.`package`)
    }
}
