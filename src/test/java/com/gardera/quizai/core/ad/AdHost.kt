package com.gardera.quizai.core.ad

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import app.chat.MainChatFragment
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The user's part in the ad jobs: the chat tab, its page, and the ad placeholder the ad SDK stand-in shows. */
class AdHost {
    var controller: ActivityController<MainActivity>? = null
    lateinit var chat: () -> MainChatFragment?

    /** The server's config with one free ask a day and one kind of ad on, shown at most [showCnt] times a day. */
    fun adConfig(key: String, showCnt: Int) = mapOf(
        "auditSwitch" to true, "freeLimit" to 1, "adType" to (if (key == "adIncentiveCfg") 2 else 1),
        key to mapOf("switch" to 1, "showCnt" to showCnt, "adPlaceId" to "p-$key", "addFreeCnt" to 1, "startCnt" to 1)
    )

    /** Launches to home and opens the chat tab. */
    fun openChat(config: Map<String, Any>) {
        AppHost.startServer(config)
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        fun home() = if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null
        assertTrue(AppHost.runUntil(20_000) { home() != null })
        home()!!.binding.bottomView.tabs!![1].container!!.performClick()
        chat = { home()?.childFragmentManager?.fragments?.filterIsInstance<MainChatFragment>()?.firstOrNull()?.takeIf { it.isResumed } }
        assertTrue(AppHost.runUntil(20_000) { runCatching { chat()!!.getChatModel().messageManager.messageList.isNotEmpty() }.getOrDefault(false) })
    }

    /** Types [question], sends it, and waits for the tutor's finished answer ending in [answer]. */
    fun ask(question: String, answer: String) {
        chat()!!.binding.sendMessageInput.setText(question)
        chat()!!.binding.sendMessageInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertTrue(AppHost.runUntil(15_000) {
            MessageManageFactory.getMainChatMessageManager()!!.messageList.any { m ->
                m.category == 100 && m.status == 1 && m.content.toString().contains("**Answer:** $answer")
            }
        })
    }

    /** Calls a bridge action as the page does. */
    fun pageSends(web: WebView, action: String, callback: String, params: String = "{}") {
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, action, params, callback)
    }

    /** Calls a bridge action as the page does; [meanwhile] is what the user does before the answer comes back. */
    fun pageCalls(web: WebView, action: String, callback: String, meanwhile: () -> Unit = {}): String {
        pageSends(web, action, callback)
        meanwhile()
        assertTrue(AppHost.runUntil(15_000) { shadowOf(web).lastEvaluatedJavascript?.startsWith("$callback(") == true })
        return shadowOf(web).lastEvaluatedJavascript
    }

    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** Waits for the ad placeholder, watches it for [watchMillis] and closes it. */
    fun watchAdAndClose(watchMillis: Long) {
        assertTrue(AppHost.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        AppHost.runUntil(watchMillis)
        dialog.window!!.decorView.withText("Close")!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
