/*
 * Bridges a chat screen's H5 page and a MessageManager in both directions. bindSession builds the
 * manager and subscribes to its list changes, which handleMessageListChanged turns into
 * addMessages, deleteMessage, replaceMessages or updateMessage CallJsActions sent on the main
 * thread. The internal handlers take H5 request JSON, read fields with opt defaults, usually call
 * the manager only when the needed id or text is non-blank, record statistics, and return a
 * JSONObject reply. userId, chatSessionId, sceneId and the lateinit messageManager are shared by
 * all paths, so bindSession, directly or through init and reloadSession, must run before any
 * handler touches messageManager.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import app.fragment.action.CallJsAction
import app.fragment.action.SetFragmentFlagAction
import app.fragment.base.ObservableViewModel
import app.log.LogUtils
import app.navigation2.ActionLoginFragment
import app.user.UserManager
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.core.message.MessageListChangedEvent
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.core.message.MessageManager
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.utils.DeviceIdHelper
import com.gardera.quizai.utils.MmkvListStore
import com.gardera.quizai.utils.ResPosUtils
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.abs

/**
 * BaseChatViewModel：聊天场景共用的 ViewModel 基类。
 * 负责创建并持有 [MessageManager]，处理 H5 发来的消息相关请求，
 * 并把消息列表的变化转成 [CallJsAction] 下发给 H5。
 */
abstract class BaseChatViewModel : ObservableViewModel() {

    companion object {
        @JvmField
        var debugEnabled = false

        private const val TAG = "BaseChatViewModel"
    }

    /** 当前会话的用户标识（登录/游客） */
    var userId: String = computeUserId()

    /** 会话 ID */
    var chatSessionId: String = ""

    /** 场景 ID */
    var sceneId: String = ""

    /** 消息管理器：统一处理消息的发送、更新与列表变化订阅 */
    lateinit var messageManager: MessageManager

    /** 埋点中上报的聊天页来源 */
    abstract val chatPageFrom: String

    /** 日志 TAG */
    abstract val logTag: String

    /**
     * 计算当前用户标识。
     *
     * @return 登录用户返回 `UserManager.userId`，游客返回设备 ID。
     */
    fun computeUserId(): String {
        // Writes userId as a side effect and also returns it. reloadSession calls it before
        // bindSession so that a login or logout since construction yields a manager built with the
        // current id.
        userId = if (UserManager.isLoggedIn()) {
            UserManager.getUserId()
        } else {
            DeviceIdHelper.getAdid()
        }
        return userId
    }

    /**
     * 绑定会话参数并初始化消息管理器。
     */
    fun bindSession(sessionId: String, sceneId: String) {
        this.chatSessionId = sessionId
        this.sceneId = sceneId
        // Every call replaces messageManager with a fresh instance built from the stored session,
        // scene and user ids. That is why reloadSession can rebuild the manager simply by passing
        // the stored fields back in.
        messageManager = MessageManageFactory.createMessageManager(
            sessionId,
            sceneId,
            userId,
            25000L
        )
        // handleMessageListChanged is a suspend function, so this callback must be a suspend
        // lambda, and its coroutine context comes from the manager.
        messageManager.subscribeMessageListChangedEvent { event ->
            handleMessageListChanged(event)
        }
    }

    /**
     * 有新消息插入时触发，子类可重写。
     *
     * @param event 消息插入事件。
     * @return 下发给 H5 的 addMessages 指令。
     */
    open suspend fun onMessageAdded(event: MessageListChangedEvent.Added): CallJsAction {
        // The false query feeds pullMore and the true query feeds loadMore, as in
        // onMessageReplaced; inserts never report loadMore.
        val hasMoreBottom = messageManager.hasMoreMessage(false)
        Log.e(logTag, "handleMessageAdded time: ${System.currentTimeMillis()}, message: ${event.insertList}, index: ${event.position}")
        // 这些类别的消息不下发给 H5
        val hiddenCategories = arrayListOf(-202, -203, -212, -213, -214, -207, -208, -206, -209, 212, -215, -216)
        // Messages whose category is in hiddenCategories are dropped. For example, an insert with
        // categories 1, -202 and 5 sends two messages, yet index is still event.position
        // unchanged.
        val messages = event.insertList.filterNot { it.category in hiddenCategories }
            .map {
                // For type -18000 the content is safely cast to RewardVideoStuckCard and its isVip
                // is set from the current vipStatus, which defaults to 0 when the live data holds
                // no value. The message is changed in place and passed on.
                if (it.type == -18000) {
                    val card = it.content as? MessageContent.RewardVideoStuckCard
                    card?.isVip = UserManager.getUserLiveData().value?.vipStatus ?: 0
                }
                it
            }

        //更新消息成功：抛给js
        return CallJsAction("addMessages", JSONObject().apply {
            put("messages", messages)
            put("index", event.position)
            // scrollToBottom is sent as the string "smooth" or as an empty string, not as a
            // boolean.
            put("scrollToBottom", if (event.scrollToBottom) "smooth" else "")
            put("pullMore", hasMoreBottom)
            put("loadMore", false)
        })
    }

    /**
     * 当消息列表替换时触发，默认将最新列表整体覆盖。
     *
     * @param event 消息列表替换事件。
     * @return 直接将最新列表返回 H5。
     */
    suspend fun onMessageReplaced(event: MessageListChangedEvent.Replaced): CallJsAction {
        // Unlike an insert, a replacement reports more messages in both directions and never asks
        // H5 to scroll.
        val hasMoreBottom = messageManager.hasMoreMessage(false)
        val hasMoreTop = messageManager.hasMoreMessage(true)
        Log.e(logTag, "handleMessageReplaced time: ${System.currentTimeMillis()}, messages: ${event.newList}")
        return CallJsAction("replaceMessages", JSONObject().apply {
            put("messages", event.newList)
            put("scrollToBottom", "")
            put("pullMore", hasMoreBottom)
            put("loadMore", hasMoreTop)
        })
    }

    /**
     * H5 渲染完一条消息：更新渲染状态，并在特定类别的回复成功后累加计数。
     */
    open suspend fun onRenderFinished(params: JSONObject): JSONObject {
        Log.i(TAG, "handleMessageRenderFinished params :$params")
        val localId = params.optString("localId", "")
        // Render type 1 is written only when H5 supplies a localId. The report and the count check
        // below run regardless.
        if (localId.isNotBlank()) {
            messageManager.updateMessageRenderType(localId, 1)
        }
        LogUtils.reportRenderFinished()

        val taskList = MmkvListStore.items

        val lastMessage = messageManager.getLastMessage()
        // At least two messages must exist before the second-to-last one is read.
        if (messageManager.messageList.size >= 2 &&
            messageManager.messageList[messageManager.messageList.size - 2].category in arrayOf(202, 203, 205, 210)
        ) {
            Log.i(TAG, "messageManager.getLastMessage()?.error :${messageManager.getLastMessage()?.error}")
            // chatCount grows by one only when the second-to-last message has category 202, 203,
            // 205 or 210 and the last message has error 0. A list of size 1 skips the check
            // entirely.
            if (messageManager.getLastMessage()?.error == 0) {
                ResPosUtils.chatCount++
            }
        }
        return JSONObject()
    }

    /**
     * 启动协程重新加载会话。
     */
    open fun init() {
        // The job is kept in sessionJob so callers can wait for it, and viewModelScope cancels it
        // when the ViewModel is cleared.
        sessionJob = viewModelScope.launch {
            reloadSession()
        }
    }

    /** The session load init() started; a question handed over before it ends waits for it. */
    var sessionJob: Job? = null

    /**
     * 重新计算用户标识并重建消息管理器。
     */
    suspend fun reloadSession() {
        // The fragment flag is cleared on the main thread first. The rebuild order then matters:
        // computeUserId must come before bindSession so the new manager gets the current id, and
        // setReadyToTransfer runs on that new manager before onSessionReady notifies subclasses.
        withContext(Dispatchers.Main) {
            sendEvent(SetFragmentFlagAction(false))
        }
        withContext(Dispatchers.IO) {
            Log.e(logTag, "reloadSession")
        }
        computeUserId()
        bindSession(chatSessionId, sceneId)
        messageManager.setReadyToTransfer()
        onSessionReady()
    }

    /** 会话重新加载完成后的回调，子类可重写。 */
    open fun onSessionReady() {}

    /**
     * 把消息列表的变化转换为 H5 指令，并在主线程下发。
     */
    internal suspend fun handleMessageListChanged(event: MessageListChangedEvent) {
        // Because when is used here as an expression, these four branches must cover every
        // MessageListChangedEvent, and each branch yields exactly one CallJsAction.
        val call = when (event) {
            is MessageListChangedEvent.Added -> onMessageAdded(event)
            is MessageListChangedEvent.Removed -> {
                // 删除消息
                val removeCallback = JSONObject().apply {
                    // Removal sends only the localId for H5 to locate the entry.
                    put("localId", event.message.localId)
                }
                CallJsAction("deleteMessage", removeCallback)
            }
            is MessageListChangedEvent.Replaced -> onMessageReplaced(event)
            is MessageListChangedEvent.Updated -> {
                Log.e(logTag, "handleMessageUpdated time: ${System.currentTimeMillis()}, message: ${event.message}")
                if (event.message.isMine == 0) {
                    val taskList = MmkvListStore.items
                    val lastMessage = event.message
                }
                // 更新消息成功：抛给js
                val updateCallback = JSONObject().apply {
                    put("message", event.message)
                }
                CallJsAction("updateMessage", updateCallback)
            }
        }

        // Only an update whose segment is -1 waits 100 ms before dispatch. Every other event is
        // sent at once.
        if (event is MessageListChangedEvent.Updated && event.message.segment == -1) {
            delay(100)
        }
        // sendEvent always runs on Dispatchers.Main, whatever thread emitted the event.
        withContext(Dispatchers.Main) {
            sendEvent(call)
        }
    }

    internal suspend fun handlePageInitiated(): JSONObject {
        Log.e(logTag, "handlePageInitiated")
        withContext(Dispatchers.Main) {
            // This is the same readiness call reloadSession makes, here made on the main thread
            // when H5 reports its page is ready.
            messageManager.setReadyToTransfer()
        }
        return JSONObject()
    }

    internal suspend fun handleLoadingState(params: JSONObject): JSONObject {
        // Only show equal to 1 turns loading on. Any other value, or a missing key, turns it off.
        val loading = params.optInt("show", 0) == 1
        sendEvent(SetFragmentFlagAction(loading))
        return JSONObject()
    }

    internal suspend fun stopReceiveReply(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        // The H5 keys explanation and answer are forwarded as qid and resSearchId.
        val segmentId = params.optInt("segment", 0)
        val pos = params.optInt("offset", 0)
        val text = params.optString("text", "")
        val qid = params.optString("explanation", "")
        val resSearchId = params.optString("answer", "")
        if (localId.isNotBlank()) {
            messageManager.stopReceiveReply(
                localId,
                segmentId,
                pos,
                text,
                qid,
                resSearchId
            )
        }
        // The statistic and both AppPreferences counters increase on every call, even when localId
        // is blank and nothing was stopped.
        Statistics.onNlogStatEvent("GUB_010", "stop from", "chat", "chatPageFrom", chatPageFrom)
        AppPreferences.receiveMsgNum4Feed += 1
        AppPreferences.receiveMsgNum4Native += 1
        return JSONObject()
    }

    internal suspend fun regenerateReply(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        // resendType becomes errorType, and a missing key gives 0.
        val errorType = params.optInt("resendType", 0)
        Log.e(logTag, "reGenerate# params:$params")
        if (localId.isNotBlank()) {
            messageManager.reGenerateReply(localId, errorType) { }
        }
        Statistics.onNlogStatEvent("GUB_008")
        return JSONObject()
    }

    internal suspend fun resendMessage(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        if (localId.isNotBlank()) {
            messageManager.reSend(localId) { }
        }
        return JSONObject()
    }

    internal suspend fun sendExampleMessage(params: JSONObject): JSONObject {
        val ask = params.optString("ask", "")
        val reply = params.optString("reply", "")
        // Both ask and reply must be non-blank; otherwise nothing is sent.
        if (ask.isNotBlank() && reply.isNotBlank()) {
            messageManager.sendExampleMessage(ask, reply) { }
        }
        return JSONObject()
    }

    internal suspend fun sendShortcutMessage(params: JSONObject): JSONObject {
        val ask = params.optString("ask", "")
        val shortCutId = params.optInt("shortcutId", 0)
        val languageType = params.optString("transTo", "")
        // A shortcut is sent only with a non-blank ask and shortcutId above 0, but the language
        // statistic below fires whenever transTo is non-empty, even if nothing was sent.
        if (ask.isNotBlank() && shortCutId > 0) {
            messageManager.sendShortcutMessage(ask, shortCutId, languageType) { }
        }
        if (languageType.length > 0) {
            Statistics.onNlogStatEvent("GUB_028", "language type", languageType)
        }
        return JSONObject()
    }

    internal suspend fun updatePraise(params: JSONObject): JSONObject {
        Log.i(TAG, "handlePraiseMessage params :$params")
        val localId = params.optString("localId", "")
        val like = params.optInt("like", 0)
        if (localId.isNotBlank()) {
            messageManager.updateMessagePraise(localId, like)
        }
        // like 1 maps to "0" and like 2 maps to "1". Any other like falls back to the praise
        // stored on the message, where 1 gives "2", 2 gives "3" and anything else gives an empty
        // string. That lookup runs after updateMessagePraise has already been called.
        val clickFrom = if (like == 1) {
            "0"
        } else if (like == 2) {
            "1"
        } else {
            val lastPraise = messageManager.messageList.find { it.localId == localId }?.praise ?: 0
            if (lastPraise == 1) {
                "2"
            } else if (lastPraise == 2) {
                "3"
            } else {
                ""
            }
        }
        Statistics.onNlogStatEvent("GUB_006", "click2from", clickFrom)
        if (like == 1) {
            LogUtils.reportPraise()
        }
        return JSONObject()
    }

    internal suspend fun updateBookmark(params: JSONObject): JSONObject {
        // A guest gets the login page requested and a reply of succeed false, and no mark is
        // written.
        if (!UserManager.isLoggedIn()) {
            sendStatus(this, ActionLoginFragment(false, ""))
            return JSONObject().apply {
                put("succeed", false)
            }
        }
        val localId = params.optString("localId", "")
        // A markTimestamp above 0 is reported as bookmark type "1"; zero, a missing key or a
        // negative value is reported as "0".
        val markTimeStamp = params.optLong("markTimestamp", 0L)
        if (localId.isNotBlank()) {
            messageManager.updateMessageMark(localId, markTimeStamp)
        }
        Statistics.onNlogStatEvent(
            "GUB_032",
            "bookmarktype",
            if (markTimeStamp > 0L) "1" else "0"
        )
        return JSONObject().apply {
            put("succeed", true)
        }
    }

    internal suspend fun loadMoreMessages(): JSONObject {
        // Loads with false, the same flag whose hasMoreMessage result feeds pullMore in the H5
        // commands.
        messageManager.loadMoreMessages(false)
        return JSONObject()
    }

    internal suspend fun sendPhotoMathMessage(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        if (localId.isNotBlank()) {
            messageManager.sendPhotoMathMessage(localId) { }
        }
        // The reply says succeed true whether or not localId was present.
        return JSONObject().apply {
            put("succeed", true)
        }
    }

    internal suspend fun sendChaseMessage(params: JSONObject): JSONObject {
        val chaseType = params.optInt("chaseType", 0)
        var content = params.optString("ask", "")
        val localId = params.optString("localId", "")
        val chaseMsgId = params.optString("chaseMsgId", "")
        val category = params.optInt("category", 0)

        // Nothing happens unless chaseMsgId is set. abs(chaseType) picks the path: 4 is the image
        // chase, and any other value sends a text chase when ask is non-blank and category is
        // positive. A negative type therefore behaves like its positive counterpart.
        if (chaseMsgId.isNotBlank()) {
            var explainSource = "2"
            val askMsg = messageManager.findAskMessageByReplyMessageLocalId(localId)
            val oldMsg = messageManager.messageList.findLast { it.localId == localId }
            // explainSource is refined only when abs(chaseType) is 1. It comes from the type of
            // the ask message the manager finds for localId: 13 gives "1", 12 or 20 give "0", and
            // anything else, including no ask message, gives "2".
            if (abs(chaseType) == 1) {
                explainSource = when (askMsg?.type) {
                    13 -> { "1" }
                    12, 20 -> { "0" }
                    else -> { "2" }
                }
            }
            if (abs(chaseType) != 4 && content.isNotBlank() && category > 0) {
                var imageSvrId = oldMsg?.svrId

                val res = messageManager.sendTextChaseMessage(content, chaseMsgId, category, chaseType, true) { }

                // A NotLogin result opens the login page and returns before the statistic is
                // logged.
                if (res == CallSendMessageRsp.NotLogin) {
                    sendStatus(this, ActionLoginFragment(false, ""))
                    return JSONObject()
                }
                Statistics.onNlogStatEvent(
                    "GUB_012",
                    "askmoretype", chaseType.toString(),
                    "explainsource", explainSource,
                    "chatPageFrom", chatPageFrom)
            }
            // 图片追问逻辑
            if (abs(chaseType) == 4) {
                // The target is the last message whose svrId equals chaseMsgId, and an empty reply
                // is returned if there is none. A type 2 message is chased with its image
                // localUrl; any other type falls back to a text chase with ask.
                val message =
                    messageManager.messageList.findLast { it.svrId == chaseMsgId } ?: return JSONObject()
                if (message.type == 2) {
                    val imageContent = message.content as MessageContent.ImageMessageContent
                    messageManager.sendImgChaseMessage(
                        imageContent.localUrl, chaseMsgId, category, chaseType, true
                    ) { }
                } else {
                    messageManager.sendTextChaseMessage(content, chaseMsgId, category, chaseType, true) { }
                }

            }
        }
        return JSONObject()
    }

    internal suspend fun updateCardIndex(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        // A blank localId returns at once. A missing index reads as 0 through optInt.
        if (localId.isBlank()) {
            return JSONObject()
        }
        val index = params.optInt("index")
        val message = messageManager.messageList.findLast { it.localId == localId }

        message?.let {
            // Type 18 content is treated as CalculatorCard and every other type as
            // QuestionBankCard. The content object is changed in place and then handed to
            // updateMessageContent.
            if (it.type == 18) { // 计算器
                val content = it.content as MessageContent.AICard.CalculatorCard
                content.index = index
                messageManager.updateMessageContent(it, content)
            } else {
                // 题库
                val content = it.content as MessageContent.QuestionBankCard
                content.index = index
                messageManager.updateMessageContent(it, content)
            }
        }
        return JSONObject()
    }

    /**
     * 发送文本消息：最常见的问题输入。
     */
    open suspend fun sendInputText(params: JSONObject): JSONObject {
        // optString is called without a default here, but blank text still sends nothing.
        val text = params.optString("text")
        if (text.isNotBlank()) {
            messageManager.sendInputTextMessage(text) { }
        }
        return JSONObject()
    }
}
