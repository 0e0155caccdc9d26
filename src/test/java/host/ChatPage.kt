package host

import android.view.View
import android.webkit.WebView
import app.chat.MainChatFragment
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A returning user's home screen and its chat tab's page, whose bridge a test calls as the page does. */
object ChatPage {

    fun launchHome(): ActivityController<MainActivity> {
        AppPreferences.hasShowNewGuide130 = true
        val controller = AppHost.launch()
        val activity = controller.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
        return controller
    }

    fun open(activity: MainActivity): MainChatFragment {
        (activity.getCurrentFragment() as HomeFragment).binding.bottomView.tabs!![1].container!!.performClick()
        fun shown() = (activity.getCurrentFragment() as? HomeFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<MainChatFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { shown() != null })
        // The page is ready once its welcome messages are shown.
        val model = shown()!!.getChatModel()
        assertTrue(AppHost.runUntil { runCatching { model.messageManager.messageList.isNotEmpty() }.getOrDefault(false) })
        AppHost.runUntil(500)
        return shown()!!
    }

    /** Whether the chat tab now lists a photographed question's reply card holding the computed [answer]. */
    fun answered(activity: MainActivity, answer: String): Boolean {
        val chat = (activity.getCurrentFragment() as? HomeFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<MainChatFragment>()?.firstOrNull()?.takeIf { it.isResumed } ?: return false
        return runCatching { chat.getChatModel().messageManager.messageList.toList() }.getOrDefault(emptyList()).any {
            (it.content as? MessageContent.AICard.GptCardMessageContent)?.text?.contains("**Answer:** $answer") == true
        }
    }

    /** Calls [action] on a page's bridge as the page's script does, then lets the app answer. */
    fun call(page: WebView, action: String, params: String = "{}", callback: String = "cb") {
        val bridge = shadowOf(page).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, action, params, callback)
        AppHost.runUntil(300)
    }

    /** What the app last ran in the page (its answers to the page's calls among it). */
    fun lastScript(chat: MainChatFragment): String? = shadowOf(chat.chatListWebView).lastEvaluatedJavascript
}
