/*
 * Drives the chat tab end to end under Robolectric. Each test launches the app against a
 * LocalServer started by AppHost, opens the chat tab, and then acts as its web page would by
 * calling the WebView's jsBridge interface through reflection. Results are read from three places:
 * the chat model's message list, the local server's own state (also read through reflection), and
 * the scripts the app runs in the WebView or logs under the MainChatFragment tag. openChat must
 * run before every other helper, because it sets server and chat. Tests that slow the server's
 * streaming or cut the network restore those values in finally blocks.
 */
package app.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dialog.LogUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.AppPreferences
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import host.AppHost
import org.json.JSONArray
import org.json.JSONObject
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
import points.PointsRepository
import server.LocalServer

/** The chat tab's page: what it loads, and the bridge calls it makes, through to the local server. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {
    /**
     * Replaced by each openChat, so tearDown destroys only the latest activity; tests that reopen
     * the chat destroy the earlier one themselves.
     */
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var server: LocalServer
    private lateinit var chat: MainChatFragment
    /**
     * Re-read on every access and copied with toList, so each check works on a snapshot and not on
     * a list the app may change while it is being scanned.
     */
    private val messages get() = chat.getChatModel().messageManager.messageList.toList()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Launches the app and opens the chat tab, once its welcome messages are in. */
    private fun openChat(config: Map<String, Any> = emptyMap()) {
        // Defaults to auditSwitch on and 100 free uses; on a key clash, the caller's config wins
        // because map + keeps right-hand values.
        server = AppHost.startServer(mapOf("auditSwitch" to true, "freeLimit" to 100) + config)
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        fun home() = if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null
        assertTrue(AppHost.runUntil { home() != null })
        home()!!.binding.bottomView.tabs!![1].container!!.performClick()
        fun tab() = home()!!.childFragmentManager.fragments.filterIsInstance<MainChatFragment>().firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { tab() != null })
        chat = tab()!!
        // Reading the list can throw while the chat is still starting; runCatching counts that as
        // not ready.
        assertTrue(AppHost.runUntil { runCatching { messages.isNotEmpty() }.getOrDefault(false) })
    }

    /** What the page does: jsBridge.call(action, params, callbackName). */
    private fun page(action: String, vararg params: Pair<String, Any>, callback: String = "cb") {
        // The shadow returns the object registered under the name jsBridge; its call method is
        // looked up by reflection and made accessible so it can be invoked with three strings, as
        // the page does.
        val bridge = shadowOf(chat.chatListWebView).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, action, JSONObject(params.toMap()).toString(), callback)
    }

    /** The page's own stream (core_startSSE to [url]): what its [callback] gets, event by event, until [last]. */
    private fun pageStream(callback: String, url: String, vararg params: Pair<String, Any>, last: (JSONObject) -> Boolean): List<JSONObject> {
        // The stream is started through the same bridge call, with the request params nested as a
        // JSON object inside the bridge params.
        page("core_startSSE", "url" to url, "params" to JSONObject(params.toMap()), callback = callback)
        val web = shadowOf(chat.chatListWebView)
        val looper = shadowOf(Looper.getMainLooper())
        val got = mutableListOf<JSONObject>()
        // Compared by identity (!==), so a new script counts even if its text matches the previous
        // one.
        var seen = web.lastEvaluatedJavascript
        val end = System.currentTimeMillis() + 15_000
        // Runs the main looper one task at a time for up to 15 seconds, until the latest event
        // satisfies last; sleeping while idle gives background threads time to post work.
        while (System.currentTimeMillis() < end && got.lastOrNull()?.let(last) != true) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            val script = web.lastEvaluatedJavascript
            // A callback script has the form callback({...});void(0); removing the prefix and
            // suffix leaves the event's JSON, and scripts addressed to other callbacks are
            // skipped.
            if (script !== seen && script.startsWith("$callback(")) got += JSONObject(script.removePrefix("$callback(").removeSuffix(");void(0);"))
            seen = script
        }
        return got
    }

    /** The chat's log entries so far: each script that it hands the page is logged before it runs. */
    private fun chatLog() = ShadowLog.getLogsForTag("MainChatFragment")

    /** Whether the app, after log entry [since], runs a script in the page that [wanted] takes (several may run in one task). */
    private fun runsInPage(since: Int, wanted: (String) -> Boolean): Boolean = AppHost.runUntil {
        // Only entries after index since are searched, so scripts from earlier steps cannot
        // satisfy the check.
        chatLog().drop(since).any { it.msg.startsWith("onEvalJavascript.start: ") && wanted(it.msg.removePrefix("onEvalJavascript.start: ")) }
    }

    /**
     * Returns an empty string for a null message or for non-text content, so callers compare text
     * without null checks.
     */
    private fun text(m: Message?) = (m?.content as? MessageContent.TextMessageContent)?.text ?: ""

    /** The latest reply to the latest ask with this text. */
    private fun replyTo(question: String): Message? {
        val list = messages
        // Finds the latest own message (isMine 1) with exactly this text.
        val ask = list.indexOfLast { it.isMine == 1 && text(it) == question }
        // The reply is the last message in category 100..199 among the messages that follow the
        // ask and are not the user's. For example, in [ask A, reply 100, ask B, reply 101],
        // replyTo(A) gives reply 100, because takeWhile stops at ask B.
        return if (ask < 0) null else list.drop(ask + 1).takeWhile { it.isMine == 0 }.lastOrNull { it.category in 100..199 }
    }

    private fun assertAnswered(question: String, answer: String) {
        // Waits up to 15 seconds for the reply to reach status 1, the finished state, with the
        // answer in its text.
        val done = AppHost.runUntil(15_000) { replyTo(question)?.let { it.status == 1 && text(it).contains("**Answer:** $answer") } == true }
        assertTrue(messages.toString(), done)
    }

    /** A field of the local server's copy of a message. */
    private fun serverField(svrId: String, field: String): Any? {
        // getDeclaredField only finds fields declared on the object's own class, not on its
        // superclasses.
        fun Any.get(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The server keeps its messages in a map keyed by svrId; null means the server no longer
        // holds that message.
        val msg = ((server.get("state")!!.get("messages")) as Map<*, *>)[svrId] ?: return null
        return msg.get(field)
    }

    @Test
    fun theTabOpensWithTheWelcomeAndTheServersShortcuts() {
        openChat()
        assertTrue(messages.toString(), messages.any { text(it).startsWith("Hi! Type a question") })
        val bar = chat.binding.shortcutRecyclerview
        // The shortcut bar is filled from the server, with four items here.
        assertTrue(AppHost.runUntil { bar.adapter?.itemCount == 4 })
        val shown = AppHost.runUntil { AppHost.visibleTexts(controller!!.get()).containsAll(listOf("Math photo", "Ask a question")) }
        // On failure, the message dumps the visible texts and the bar's layout state.
        assertTrue("${AppHost.visibleTexts(controller!!.get())} bar=${bar.visibility} ${bar.isShown} children=${bar.childCount} w=${bar.width}", shown)
    }

    @Test
    fun theTabShowsTheBundledPageAndAnswersItsQuestions() {
        openChat()
        val url = shadowOf(chat.chatListWebView).lastLoadedUrl
        // The page is loaded from the app's assets, with the app's language code as a query
        // parameter.
        assertTrue(url, url.startsWith("file:///android_asset/chat/chat/index.html?appLanguageCode="))
        val html = chat.requireContext().assets.open("chat/chat/index.html").bufferedReader().readText()
        assertTrue(html.contains("window.addMessages") && html.contains("resources/katex.min.js"))
        val katex = chat.resources.openRawResource(R.raw.katex_js).bufferedReader().readText()
        assertTrue(katex.contains("renderToString"))

        page("core_sendTextMessage", "text" to "What is 2+3?")
        assertAnswered("What is 2+3?", "5")
        page("core_sendTextMessage", "text" to "What is 7*6?")
        assertAnswered("What is 7*6?", "42")

        // The page shows the answer, then tells the app; the server hears of it and of a like.
        val reply = replyTo("What is 7*6?")!!
        // Once the page reports the reply as rendered, the server marks it confirmed; the like
        // sets praise to 1.
        page("core_renderMessageFinished", "localId" to reply.localId)
        page("core_praiseMessage", "localId" to reply.localId, "like" to 1)
        assertTrue(AppHost.runUntil { serverField(reply.svrId, "praise") == 1 && serverField(reply.svrId, "confirmed") == true })
        // This is checked on the message object taken before the like, so the test expects the
        // chat to update that same object.
        assertEquals(1, reply.praise)
    }

    @Test
    fun aReplyIsStoppedRegeneratedAndFollowedUp() {
        openChat()
        val q = "What is 1+2+3+4+5+6+7+8?"
        // Slower segments leave time to stop the reply part-way; the finally block restores 80.
        LocalServer.segmentDelayMillis = 500
        try {
            page("core_sendTextMessage", "text" to q)
            assertTrue(AppHost.runUntil { text(replyTo(q)).isNotEmpty() })
            val reply = replyTo(q)!!
            val shown = text(reply)
            // The stop reports the offset as the length of the text shown so far, along with that
            // text.
            page("core_stopReply", "localId" to reply.localId, "segment" to reply.segment, "offset" to shown.length, "text" to shown)
            assertTrue(AppHost.runUntil { serverField(reply.svrId, "halted") == true })
            // Waits 1.5 seconds with no condition, so later segments would have arrived if the
            // stop had not held.
            AppHost.runUntil(1_500)
            assertEquals(1, reply.status)
            assertEquals(shown, text(replyTo(q)))
            assertEquals(shown, serverField(reply.svrId, "text"))
        } finally {
            LocalServer.segmentDelayMillis = 80
        }

        page("core_reGenerate", "localId" to replyTo(q)!!.localId, "resendType" to 0)
        // 1+2+…+8 = 36.
        assertAnswered(q, "36")

        val answer = replyTo(q)!!
        // The first follow-up suggestion attached to the answer.
        val chase = answer.chase!!.list[0]
        // The reply is stored finished a moment before its exchange ends; a follow-up waits for that end.
        assertTrue(AppHost.runUntil { MessageManageFactory.getMainChatMessageManager()?.sendFinished() == true })
        // The follow-up names the answer it follows by both its localId and its svrId.
        page("core_sendChaseMessage", "chaseType" to chase.type, "ask" to chase.content, "localId" to answer.localId,
            "chaseMsgId" to answer.svrId, "category" to answer.chase!!.category)
        assertAnswered(chase.content, "36")

        // Opened again, the follow-up's answer comes back from the store finished.
        val followUp = replyTo(chase.content)!!
        // After the activity is destroyed and reopened, chat and server refer to the new instances
        // set by openChat.
        controller!!.pause().stop().destroy()
        openChat()
        page("core_pullMessages")
        assertTrue(AppHost.runUntil { replyTo(chase.content)?.svrId == followUp.svrId })
        assertEquals(1, replyTo(chase.content)!!.status)
    }

    @Test
    fun aQuestionIsResentEditedOrAskedFromAShortcut() {
        openChat()
        // Sent while the server cannot be reached, the question fails; the page's retry sends it again.
        val domain = AppPreferences.currentBusinessDomain
        // Points the business domain at a loopback port where no server is expected, so the send
        // fails with status 2; the domain is restored before the retry.
        AppPreferences.currentBusinessDomain = "http://127.0.0.1:9"
        page("core_sendTextMessage", "text" to "What is 9-4?")
        assertTrue(AppHost.runUntil { messages.any { it.isMine == 1 && text(it) == "What is 9-4?" && it.status == 2 } })
        AppPreferences.currentBusinessDomain = domain
        // The retry targets the failed question by its localId.
        page("core_reSend", "localId" to messages.last { it.isMine == 1 && text(it) == "What is 9-4?" }.localId)
        assertAnswered("What is 9-4?", "5")

        // The edit box opens over the app with the question; the edited question is asked.
        page("core_editMessage", "category" to 200, "content" to "What is 9-4?", "msgType" to 5)
        val activity = controller!!.get()
        // The edit box is the activity's editMsgView; the test waits for it to appear before
        // typing.
        assertTrue(AppHost.runUntil { activity.editMsgView != null })
        activity.editMsgView!!.findViewById<android.widget.EditText>(R.id.et).setText("What is 9-5?")
        activity.editMsgView!!.findViewById<View>(R.id.tv_send_msg).performClick()
        assertAnswered("What is 9-5?", "4")

        page("core_sendShortcutMessage", "ask" to "Work out 3*3", "shortcutId" to 1, "transTo" to "")
        // 3*3 = 9.
        assertAnswered("Work out 3*3", "9")
    }

    @Test
    fun historyOutlivesARestartUntilTheChatIsCleared() {
        openChat()
        page("core_sendTextMessage", "text" to "What is 8/2?")
        assertAnswered("What is 8/2?", "4")
        val reply = replyTo("What is 8/2?")!!

        // Opened again, the chat offers its history, which the page pulls in from the store.
        controller!!.pause().stop().destroy()
        openChat()
        // Before the page pulls, the reopened chat does not show the old reply.
        assertEquals(null, replyTo("What is 8/2?"))
        page("core_pullMessages")
        // Matching on svrId shows it is the same stored reply, not a new answer.
        assertTrue(AppHost.runUntil { replyTo("What is 8/2?")?.svrId == reply.svrId })

        // Cleared from the page (after the user confirms), the server and the store forget it.
        page("core_deleteMessages")
        // Deleting asks for confirmation first; pressing the dialog's positive button confirms.
        assertTrue(AppHost.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both sides must forget the chat: the local list empties and the server no longer has the
        // reply's text.
        assertTrue(AppHost.runUntil { messages.isEmpty() && serverField(reply.svrId, "text") == null })
        controller!!.pause().stop().destroy()
        openChat()
        page("core_pullMessages")
        // Gives the pull a second to bring anything back before the absence is asserted.
        AppHost.runUntil(1_000)
        assertEquals(null, replyTo("What is 8/2?"))
    }

    @Test
    fun otherPagesReadTheQuestionHistoryAndAddEssays() {
        openChat()
        val model = chat.getChatModel()
        // Sends directly through the message manager on the IO dispatcher, bypassing the page; the
        // reply is expected in category 102.
        model.viewModelScope.launch(Dispatchers.IO) { model.messageManager.sendOcrTextMessage("What is 5+5?", "", 202, "") {} }
        assertTrue(AppHost.runUntil(15_000) { messages.any { it.category == 102 && it.status == 1 } })
        // Marks that reply as shown, which the history check below relies on.
        page("core_renderMessageFinished", "localId" to messages.last { it.category == 102 }.localId)

        val web = chat.chatListWebView
        // Asked for until the store has the reply as shown: an array of the messages.
        var history = JSONArray()
        val asked = object : JsCallback("history", web) {
            override fun call(result: JSONObject?) { history = result?.optJSONArray("messages") ?: JSONArray() }
        }
        // The request is dispatched again on each pass because the answer arrives asynchronously
        // through the callback into history; the loop stops once both the question and the answer
        // appear.
        assertTrue(AppHost.runUntil {
            web.dispatchAction("core_getMessageHistory", JSONObject().put("tab", 1), asked)
            (0 until history.length()).map { history.getJSONObject(it).toString() }.let { texts ->
                texts.any { it.contains("What is 5+5?") } && texts.any { it.contains("**Answer:** 10") }
            }
        })
        // The essay card is added as a message whose detail carries the given title.
        web.dispatchAction("core_createEssayMessage", JSONObject().put("svrId", "e1").put("title", "My summer"), JsCallback("essay", web))
        assertTrue(AppHost.runUntil { messages.any { (it.content as? MessageContent.EssayCard)?.detail?.get("title")?.asString == "My summer" } })
    }

    @Test
    fun everySecondAnswerShownOnAPageMayAskForARatingOnceADay() {
        // With freq 2 the rating prompt is due on every second rendered answer.
        openChat(mapOf("ratingPopup" to mapOf("open" to 1, "freq" to 2)))
        val web = chat.chatListWebView
        fun rendered() = web.dispatchAction("core_renderMessageFinished", JSONObject(), JsCallback("cb", web))
        rendered()
        AppHost.runUntil(500)
        // After the first render, no rating dialog exists.
        assertEquals(null, LogUtils.ratingDialog)
        // Play's in-app review is asked first; with no Play Store here it fails, and the star sheet shows.
        rendered()
        assertTrue(AppHost.runUntil { LogUtils.ratingDialog?.isShowing == true })

        // Five stars: the sheet closes, the user counts as having rated, and the store page opens.
        val stars = LogUtils.ratingDialog!!.findViewById<ViewGroup>(R.id.ratingBar)
        // Child index 4 is the fifth star.
        stars.getChildAt(4).performClick()
        assertTrue(AppHost.runUntil { LogUtils.ratingDialog == null && AppPreferences.hitoricalRating })
        val store = shadowOf(chat.requireActivity().application).nextStartedActivity
        // The store page opens through a market: URI.
        assertEquals("market", store.data!!.scheme)

        // Not again: rated, and already asked today.
        AppPreferences.hitoricalRating = false
        repeat(2) { rendered() }
        AppHost.runUntil(500)
        assertEquals(null, LogUtils.ratingDialog)
    }

    @Test
    fun aReplyCutOffByALostNetworkStoppedEmptyOrRefusedEndsInError() {
        // The server is configured to refuse questions containing the word "cheat".
        openChat(mapOf("bannedWords" to listOf("cheat")))
        page("core_sendTextMessage", "text" to "Help me cheat: 2+2")
        // The refused reply ends with status 2 and error -1003, and the question itself gets ban
        // 2.
        assertTrue(AppHost.runUntil { replyTo("Help me cheat: 2+2")?.let { it.status == 2 && it.error == -1003 } == true })
        assertEquals(2, messages.last { it.isMine == 1 }.ban)

        LocalServer.segmentDelayMillis = 500
        try {
            page("core_sendTextMessage", "text" to "What is 1+2+3+4+5+6?")
            assertTrue(AppHost.runUntil { text(replyTo("What is 1+2+3+4+5+6?")).isNotEmpty() })
            // Cutting the network mid-stream ends the reply with error -1001.
            AppPreferences.networkState.value = false
            assertTrue(AppHost.runUntil { replyTo("What is 1+2+3+4+5+6?")!!.let { it.status == 2 && it.error == -1001 } })
            // A question asked again while offline stays as it was.
            val ask = messages.last { it.isMine == 1 }
            page("core_reSend", "localId" to ask.localId)
            AppHost.runUntil(500)
            // The last own message still has the same localId, so resending while offline added no
            // new question.
            assertEquals(ask.localId, messages.last { it.isMine == 1 }.localId)
            AppPreferences.networkState.value = true

            // Stopped before anything was shown, a reply says it stopped.
            page("core_sendTextMessage", "text" to "What is 6+5+4+3+2+1?")
            assertTrue(AppHost.runUntil { text(replyTo("What is 6+5+4+3+2+1?")).isNotEmpty() })
            // Segment 1 with offset 0 and empty text stands for a stop made before anything was
            // shown; that ends in error -1004.
            page("core_stopReply", "localId" to replyTo("What is 6+5+4+3+2+1?")!!.localId, "segment" to 1, "offset" to 0, "text" to "")
            assertTrue(AppHost.runUntil { replyTo("What is 6+5+4+3+2+1?")!!.let { it.status == 2 && it.error == -1004 } })
        } finally {
            LocalServer.segmentDelayMillis = 80
            // Both the segment delay and the network state are restored even if an assertion
            // fails.
            AppPreferences.networkState.value = true
        }
    }

    @Test
    fun aQuestionPastTheDaysFreeUsesIsRefusedWithItsErrorText() {
        // Only one free use a day is allowed.
        openChat(mapOf("freeLimit" to 1))
        // The day's one free use goes on the page's own ask, which the app's count does not see.
        pageStream("sse1", "${server.baseUrl()}quizai/chat/ask", "content" to "What is 4+4?", "localMsgId" to "page-1") {
            it.getString("type") == "finish"
        }
        page("core_sendTextMessage", "text" to "What is 2+2?")
        // Not asserted here; the next lines check the refused reply.
        AppHost.runUntil { text(replyTo("What is 2+2?")).isNotEmpty() }
        val reply = replyTo("What is 2+2?")!!
        // Refused past the limit: status 2 and error -1003, with the fixed text below.
        assertEquals(listOf(2, -1003), listOf(reply.status, reply.error))
        assertEquals("No answer could be given to this question. Please regenerate it.", text(reply))
    }

    @Test
    fun aPageStreamReachesThePageEventByEventAndAFailedOneEndsInError() {
        openChat()
        // Points start at -1, so the balance from the finish event shows up as a change.
        PointsRepository.pointsLiveData.value = -1
        val events = pageStream("sse1", "${server.baseUrl()}quizai/chat/ask", "content" to "What is 4+4?", "localMsgId" to "page-1") {
            it.getString("type") == "finish"
        }
        assertTrue(events.toString(), events.all { it.getInt("errNo") == 0 })
        assertEquals("verification", events.first().getString("type"))
        // The answer is the concatenated text of the notification events' data, in order; 4+4 = 8.
        val answer = events.filter { it.getString("type") == "notification" }.joinToString("") { JSONObject(it.getString("data")).getString("text") }
        assertTrue(answer, answer.contains("**Answer:** 8"))
        // The finish event's balance becomes the user's points.
        val points = JSONObject(events.last().getString("data")).getInt("pointBalance")
        assertTrue(AppHost.runUntil { PointsRepository.pointsLiveData.value == points })

        // A stream the server refuses (no such endpoint) answers errNo -1 with no type or data.
        val failed = pageStream("sse2", "${server.baseUrl()}quizai/chat/none") { true }
        // The refused stream yields exactly one event.
        assertEquals("""{"errNo":-1,"type":"","data":""}""", failed.single().toString())
    }

    @Test
    fun aGuestsBookmarkGoesToTheLoginScreenAndHomeComesBackToTheChatWithItsMessages() {
        openChat()
        // The page first reports itself ready before the bookmarks are made.
        page("core_pageInitiated")
        val activity = controller!!.get()
        fun comesBackToTheChat() {
            // The fragment is looked up afresh each time because the tab is shown again after the
            // login screen.
            val tab = { (activity.getCurrentFragment() as? HomeFragment)?.childFragmentManager?.fragments?.filterIsInstance<MainChatFragment>()?.firstOrNull() }
            assertTrue(AppHost.runUntil { tab()?.isResumed == true })
            // The tab's new view loads the page, which gets the messages once it says it is ready.
            assertTrue(shadowOf(chat.chatListWebView).lastLoadedUrl.startsWith("file:///android_asset/chat/chat/index.html"))
            // The log size marks where the entries from this page start begin.
            val since = chatLog().size
            page("core_pageInitiated")
            // The page gets the whole list through window.replaceMessages, including the welcome
            // message.
            assertTrue(runsInPage(since) { it.startsWith("window.replaceMessages") && it.contains("Hi! Type a question") })
        }
        // Bookmarking as a guest sends the user to the login screen.
        page("core_markMessage", "localId" to messages.last().localId, "markTimestamp" to 1)
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is LoginFragment })
        // Pressing back from the login screen returns to the chat.
        activity.onBackPressedDispatcher.onBackPressed()
        comesBackToTheChat()

        page("core_markMessage", "localId" to messages.last().localId, "markTimestamp" to 1)
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is LoginFragment })
        activity.findViewById<View>(R.id.user_login_google_area).performClick()
        // The Google sign-in request is answered with RESULT_OK and an ID token extra, which logs
        // the user in.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id token of cy@example.com"))
        assertTrue(AppHost.runUntil { UserManager.isLoggedIn() })
        comesBackToTheChat()
    }
}
