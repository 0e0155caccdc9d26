/*
 * Drives the feedback page's core bridge actions as its script would. Each WebPage.call invokes
 * jsBridge, then waits for the callback script and parses its JSON. The test checks the answer's
 * errNo or data, plus the matching effect: Robolectric's log, the started intent, the dialog or
 * the fragment shown.
 */
package com.syronix.hybrid.plugin.impl

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.mivelin.FeedbackEntry
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CorePluginTest {
    /**
     * Set by WebPage.open's started callback, so tearDown can destroy the launched activity; it
     * stays null if the launch fails first.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Matches a substring of any message under the tag, since NLog and HybridLogReport lines wrap
     * the sent text.
     */
    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }

    @Test
    fun theCorePluginLogsOpensAsksAndLeaves() {
        val page = WebPage.open(FeedbackEntry.INSTANCE) { controller = it }
        assertEquals(0, page.call("core_logcat", """{"tag":"FePage","msg":"hello","level":"w"}""")!!.getInt("errNo"))
        assertTrue(ShadowLog.getLogsForTag("FePage").any { it.msg == "hello" && it.type == Log.WARN })

        assertEquals(0, page.call("core_nlog", """{"eventName":"FE_001","params":{"page":"feedback"}}""")!!.getInt("errNo"))
        assertTrue(logged("NLog", "FE_001") && logged("NLog", "page=feedback"))
        // Without params the call sends {}, which lacks eventName, so the action answers errNo 5.
        assertEquals(5, page.call("core_nlog")!!.getInt("errNo"))

        assertEquals(0, page.call("core_logReport", """{"content":"render failed"}""")!!.getInt("errNo"))
        assertTrue(logged("HybridLogReport", "render failed"))

        assertEquals(0, page.call("core_openBrowser", """{"url":"https://example.com/help"}""")!!.getInt("errNo"))
        // Pops the intent the app started, so each test sees only its own.
        val browser = shadowOf(page.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/help", browser.dataString)

        // The dialog's answer comes when the user has chosen.
        val chosen = page.call("core_showDialog", """{"title":"Leave?","content":"Your text is lost.","okText":"Leave","cancelText":"Stay"}""") {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The positive button, clicked in meanwhile, answers as button 1.
        assertEquals(1, chosen!!.getJSONObject("data").getInt("button"))

        // The page is left at once (its last words, onPageDestroy, come after the answer).
        page.call("core_exit", timeoutMillis = 300)
        // The answer to core_exit is not awaited, so its null return is ignored.
        assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is HomeFragment })
    }
}
