/*
 * Exercises dialogs opened from the chat page and the subscription web page. Each test launches
 * the app, calls a bridge action on the page's WebView through ChatPage.call, then finds the
 * dialog with ShadowDialog, lays it out and taps rows by their text. It then checks preferences,
 * the clipboard, toasts, navigation or the script sent back to the page. setUp starts the server
 * with auditSwitch true; subscriptionPage restarts it with false so the app opens on a
 * WebFragment. Whichever helper launches the activity stores controller, so tearDown can end it.
 */
package com.gardera.quizai.views.dialog

import android.Manifest
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.chat.MainChatFragment
import app.config.AppPreferences
import app.core.ServiceLocator
import com.gardera.quizai.R
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.views.ChatMessageMenuPopup
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.web.WebFragment
import host.AppHost
import host.ChatPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // subscriptionPage calls startServer again, replacing this config for its tests.
        AppHost.startServer(mapOf("auditSwitch" to true))
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun home(): MainActivity = ChatPage.launchHome().also { controller = it }.get()

    /**
     * Picks up the most recent dialog and fails the test if it is not showing.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /** Clicks [view], or the nearest ancestor that takes clicks. */
    private fun tap(view: View) {
        // Walks up through View parents until one has click listeners; it throws if none does.
        // Afterwards it runs the loop briefly so the click's effects land.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppHost.runUntil(300)
    }

    /** The views under [root] that show [text]. */
    private fun withText(root: View, text: String): List<View> = when {
        // Exact match on the full text, so "Copy" does not match "Copy link".
        root is TextView && root.text.toString() == text -> listOf(root)
        // Results come out in child order; callers use single(), so zero or two matches fail the
        // test.
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * The decor view is measured and laid out at 1080 x 6000 so its rows have sizes and children
     * before they are searched or clicked.
     */
    private fun layOut(dialog: Dialog): View = dialog.window!!.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    /**
     * Expects a toast with its own view and returns the first text inside it.
     */
    private fun toast(): String = withTexts(ShadowToast.getLatestToast().view!!).first()

    private fun withTexts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { withTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Asks [question] in the chat and waits for the tutor's finished answer; gives the chat's messages. */
    private fun ask(chat: MainChatFragment, question: String): List<Message> {
        val messages = chat.getChatModel().messageManager.messageList
        chat.binding.sendMessageInput.setText(question)
        chat.binding.sendMessageInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // A non-empty svrId is also required, because share and report send the server id back.
        assertTrue(AppHost.runUntil(15_000) { messages.any { it.category == 100 && it.status == 1 && it.svrId.isNotEmpty() } })
        return messages
    }

    /** The message menu that the page opens on [message], laid out. */
    private fun menu(chat: MainChatFragment, message: Message): View {
        // The page asks for the menu at x 40, y 300 for this message's localId.
        ChatPage.call(chat.chatListWebView, "core_showContextMenu", """{"show":1,"x":40,"y":300,"localId":"${message.localId}"}""")
        // The cast throws if the popup reference holds something other than ChatMessageMenuPopup.
        val menu = (ChatMessageMenuPopup.popupRef.get() as ChatMessageMenuPopup).contentView
        // Measuring AT_MOST and then laying out at the measured size gives the menu its own
        // wrapped size within 1080 x 400.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
        return menu
    }

    /**
     * The subscription page a user without VIP starts on: a hybrid page, whose actions get the page itself.
     */
    private fun subscriptionPage(): MainActivity {
        // Without the audit switch, start-up lands on the subscription WebFragment, as the wait
        // below requires.
        AppHost.startServer(mapOf("auditSwitch" to false))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // The navigation host is looked up once, so only after the main screen is up.
        assertTrue(AppHost.runUntil {
            activity.findViewById<View>(R.id.main) != null && (activity.getCurrentFragment() as? WebFragment)?.adHybridFragment?.webView != null
        })
        return activity
    }

    @Test
    fun languagePickerFromThePageSetsTheTranslationLanguage() {
        val chat = ChatPage.open(home())
        // onLanguage is the callback name the answer script must call.
        ChatPage.call(chat.chatListWebView, "core_aihomework_showLanguageDialog", """{"language":"English"}""", "onLanguage")
        val sheet = shownDialog()
        (withText(layOut(sheet), "Dutch").single().parent as View).performClick()
        AppHost.runUntil(300)
        // Choosing a row closes the sheet.
        assertFalse(sheet.isShowing)
        assertEquals("Dutch", AppPreferences.translateTo)
        // The last script run in the chat page must call back with the chosen language.
        val answer = ChatPage.lastScript(chat)!!
        assertTrue(answer, answer.contains("onLanguage") && answer.contains("\"language\":\"Dutch\""))
    }

    @Test
    fun appLanguageFromThePageReachesTranslationAndTheChatPage() {
        val activity = subscriptionPage()
        fun guide() = (activity.getCurrentFragment() as WebFragment).adHybridFragment!!.webView
        ChatPage.call(guide()!!, "core_aihomework_changeAppLanguage", """{"language":"fr"}""")
        // The page sends a language code, and the app stores the language name for translation.
        assertEquals("French", AppPreferences.translateTo)

        // Closing the subscription page leads home, whose chat page is asked for in that language.
        ChatPage.call(guide()!!, "core_aihomework_subscribe_close", """{"pageFrom":1}""")
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is HomeFragment })
        // The chat page's URL carries the app language.
        val page = shadowOf(ChatPage.open(activity).chatListWebView).lastLoadedUrl
        // The trailing & checks that the code ends at fr rather than merely starting with it.
        assertTrue(page, page.contains("appLanguageCode=fr&"))
    }

    @Test
    fun clearChatFromThePageEmptiesTheChat() {
        val chat = ChatPage.open(home())
        val messages = ask(chat, "What is 2+3?")

        ChatPage.call(chat.chatListWebView, "core_aihomework_clearChat")
        // The clear action asks for confirmation before deleting.
        val dialog = shownDialog() as AlertDialog
        assertTrue(withTexts(dialog.window!!.decorView).contains("Clear chat history?"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits until no message with category 100 is left in the list.
        assertTrue(AppHost.runUntil { messages.none { it.category == 100 } })
        assertFalse(dialog.isShowing)
        assertEquals("Chat history cleared", toast())
    }

    @Test
    fun shareSheetCopiesTheServersTextAndLink() {
        val chat = ChatPage.open(home())
        val messages = ask(chat, "What is 6*7?")
        // The server ids of the latest reply and question go into the share payload.
        val reply = messages.last { it.category == 100 }
        val question = messages.last { it.isMine == 1 }
        ChatPage.call(chat.chatListWebView, "core_aihomework_share",
            """{"type":1,"msgId":"${reply.svrId}","askMsgId":"${question.svrId}","chatHtmlContent":"<p>42</p>"}""")
        val sheet = shownDialog()
        val targets = withTexts(layOut(sheet))
        // The sheet is expected to list these four targets, among possibly others.
        assertTrue(targets.toString(), targets.containsAll(listOf("Message", "WhatsApp", "Discord", "Copy link")))

        // The text and link come from the server; until then the targets wait.
        val clipboard = ServiceLocator.appContext.getSystemService(ClipboardManager::class.java)
        assertTrue(AppHost.runUntil {
            // The click is repeated on every poll, because clicks made before the server text
            // arrives leave the clipboard empty.
            withText(layOut(sheet), "Copy link").single().performClick()
            clipboard.primaryClip != null
        })
        val shared = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The expected text is the prefix, the quoted question, a newline, then
        // currentBusinessDomain followed by /share/.
        assertTrue(shared, shared.startsWith("QuizAI answered: \"What is 6*7?\"\n" + AppPreferences.currentBusinessDomain + "/share/"))
        // Copying the link also closes the sheet.
        assertFalse(sheet.isShowing)
        assertEquals("Copied", toast())
    }

    @Test
    fun upgradePromptFromThePageOpensTheStore() {
        val activity = subscriptionPage()
        ChatPage.call((activity.getCurrentFragment() as WebFragment).adHybridFragment!!.webView, "core_aihomework_showUpgrade")
        val dialog = shownDialog()
        assertTrue(withTexts(dialog.window!!.decorView).contains(activity.getString(R.string.version_detection_upgradeButton)))
        dialog.findViewById<View>(R.id.btn_upgrade).performClick()
        AppHost.runUntil(300)
        // Tapping upgrade starts a store intent for the app's listing.
        assertEquals("market://details?id=com.example.app", shadowOf(activity.application).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reportFromTheMessageMenuReachesTheServer() {
        val chat = ChatPage.open(home())
        val reply = ask(chat, "What is 9-4?").last { it.category == 100 }
        // The menu's row that says Report.
        tap(withText(menu(chat, reply), "Report").single())

        val sheet = shownDialog()
        tap(withText(layOut(sheet), "The answer is wrong").single())
        // Before any toast exists, toast() throws; runCatching turns that into null so polling
        // continues.
        assertTrue(AppHost.runUntil { runCatching { toast() }.getOrNull() == "Thanks, your report was received" })
        assertFalse(sheet.isShowing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLikedReplysMenuIconStandsOutAndTheCopiedToastCanBeRead() {
        val chat = ChatPage.open(home())
        val messages = ask(chat, "What is 9-4?")
        val reply = messages.last { it.category == 100 }
        // The colour in the middle of the like row's icon.
        fun likeIcon(menu: View) = (withText(menu, "Like").single().parent as View).findViewById<ImageView>(R.id.menu_icon)
            .drawable.toBitmap(24, 24).getPixel(12, 12)
        // The icon colour is captured before liking, for comparison afterwards.
        val shown = menu(chat, reply)
        val unliked = likeIcon(shown)
        tap(withText(shown, "Like").single())
        // The like is recorded on the message object itself as praise 1.
        assertTrue(AppHost.runUntil { reply.praise == 1 })
        // The menu is reopened so the icon reflects the new praise state.
        assertNotEquals(unliked, likeIcon(menu(chat, reply)))
        // Closes the menu before another one is opened on the question.
        ChatPage.call(chat.chatListWebView, "core_showContextMenu", """{"show":0}""")

        // The user's own question copied: the toast's text stands on a tag of another colour.
        tap(withText(menu(chat, messages.last { it.isMine == 1 }), "Copy").single())
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)
        assertEquals("Copied", toast.text.toString())
        // The toast's text colour must differ from its background fill.
        assertNotEquals((toast.background as GradientDrawable).color!!.defaultColor, toast.currentTextColor)
    }

    @Test
    fun gradePickerOnTheCameraTabKeepsTheChosenGrade() {
        // A user with no grade is asked for one when the camera tab opens; the sheet can't be dismissed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        // With camera and notification permissions already granted, opening home leads straight to
        // the grade sheet.
        home()
        val sheet = shownDialog()
        // The sheet cannot be cancelled, so the user has to pick a grade.
        assertFalse(shadowOf(sheet).isCancelable)
        tap(withText(layOut(sheet), "High School").single())
        // Picking a grade closes the sheet at once, before the server has taken it.
        assertFalse(sheet.isShowing)
        // The grade is kept once the server has taken it.
        assertTrue(AppHost.runUntil { AppPreferences.selectGradeId == 3000 })
    }
}
