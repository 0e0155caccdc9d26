/*
 * Runs the whole app under Robolectric against the local server that AppHost starts, with
 * auditSwitch on. It opens the chat tab from the home screen, types a question and sends it
 * through the keyboard's send action, then waits for the tutor's streamed reply. Each step waits
 * on the visible result of the step before it through AppHost.runUntil, whose result is asserted
 * every time.
 */
package app.chat

import android.view.View
import android.view.inputmethod.EditorInfo
import app.config.AppPreferences
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatAskTest {
    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null if the test fails
     * before launch.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aTypedQuestionGetsTheTutorsAnswer() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        // Set before launch so the app starts as if that guide had already been shown.
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // The current fragment is only checked once the main layout exists, and only a
        // HomeFragment counts.
        fun home() = if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null
        assertTrue(AppHost.runUntil { home() != null })
        // Tab index 1 is the chat tab; clicking its container switches to it.
        home()!!.binding.bottomView.tabs!![1].container!!.performClick()
        // The chat fragment counts only once it is resumed, so its binding and model are ready for
        // the next steps.
        fun chat() = home()!!.childFragmentManager.fragments.filterIsInstance<MainChatFragment>().firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { chat() != null })

        // The user types once the chat shows its welcome messages.
        val model = chat()!!.getChatModel()
        // While the chat is still starting, reading the list may throw; runCatching treats that as
        // not ready yet.
        assertTrue(AppHost.runUntil { runCatching { model.messageManager.messageList.isNotEmpty() }.getOrDefault(false) })
        val input = chat()!!.binding.sendMessageInput
        input.setText("What is 12*3+4?")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)

        // The tutor's streamed reply (category 100) ends finished with the answer, 12*3+4 = 40.
        val messages = model.messageManager.messageList
        // On failure, the assertion message prints the whole message list.
        assertTrue(messages.toString(), AppHost.runUntil(15_000) {
            messages.any {
                it.category == 100 && it.status == 1 &&
                    (it.content as? MessageContent.TextMessageContent)?.text?.contains("**Answer:** 40") == true
            }
        })
    }
}
