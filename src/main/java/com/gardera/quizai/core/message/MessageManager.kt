/*
 * Keeps one chat session's in-memory message list in step with the message store and reports
 * changes to subscribers. Sending goes through messenger objects: a send method builds one,
 * callMessengerSend may gate it through checkSend, and then runs it. The wrapped callback from
 * proxyMessengerAction writes the messenger's events back into the list and the store. Changes are
 * sent as MessageListChangedEvent values on a channel, and a loop started by init hands each event
 * to a snapshot of the subscribers. Messengers refused before setReadyToTransfer are queued and
 * replayed later by consumeCacheMessengers.
 */
package com.gardera.quizai.core.message

import app.AppContext
import app.core.ServiceLocator
import app.repository.countMessagesBetweenUsers
import app.repository.fetchRecentMessagesBetweenUsers
import app.repository.hasMainExampleMessages
import app.repository.updateMessageContent
import app.repository.updateMessageMark
import app.repository.updateMessagePraise
import app.repository.updateMessageRenderFinished
import app.repository.updateMessageStatus
import app.chat.MainChatViewModel
import com.gardera.quizai.R
import com.gardera.quizai.core.message.messenger.BaseMessenger
import com.gardera.quizai.core.message.messenger.CommonQuestionMessenger
import com.gardera.quizai.core.message.messenger.EditTextMessenger
import com.gardera.quizai.core.message.messenger.ExampleMessenger
import com.gardera.quizai.core.message.messenger.ImgChaseMessenger
import com.gardera.quizai.core.message.messenger.InputTextMessenger
import com.gardera.quizai.core.message.messenger.MathQuestionMessenger
import com.gardera.quizai.core.message.messenger.OcrTextMessenger
import com.gardera.quizai.core.message.messenger.PhotoMathMessenger
import com.gardera.quizai.core.message.messenger.ReGenerateMessenger
import com.gardera.quizai.core.message.messenger.SelectGradeMessenger
import com.gardera.quizai.core.message.messenger.ShortcutMessenger
import com.gardera.quizai.core.message.messenger.SingleQuestionPhotoMessenger
import com.gardera.quizai.core.message.messenger.TextChaseMessenger
import com.gardera.quizai.core.message.messenger.TranslateQuestionMessenger
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.gardera.quizai.utils.BooleanResumer
import com.gardera.quizai.utils.SingletonTypeY
import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.user.UserManager
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine

class MessageManager {

    /**
     * A getter, not a stored field, so the store is looked up through ServiceLocator on each
     * access; the repository extension functions imported above are called on it.
     */
    private val messageRepository get() = ServiceLocator.settingsStore

    /**
     * Passed to a messenger only after it clears the send gate, and only when non-empty. Entries
     * stay for later sends, and destroy does not clear this map.
     */
    val extraParams = hashMapOf<String, Any>()

    /**
     * Set by init and blanked by destroy. A message whose sender equals uid is treated as the
     * user's own question; one whose sender equals sessionId is treated as a reply during
     * preprocessing.
     */
    var uid = ""
    var sessionId = ""
    var sceneId = ""
    /**
     * Runs on the IO dispatcher. It hosts the broadcast loop, each delivery to a subscriber, and
     * the fire-and-forget follow-ups launched below.
     */
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Keeps init from running twice and makes destroy do nothing until init has run; while it is
     * false, checkSend answers NotInit.
     */
    private val initiated = AtomicBoolean(false)
    /**
     * Handed to every messenger constructor. It is 8000 before init, takes init's argument
     * afterwards, and is 0 after destroy.
     */
    private var replyTimeout = 8000L
    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until the consumer
     * loop in init takes the event. A send made before init therefore waits until init starts that
     * loop.
     */
    private var broadcast = Channel<MessageListChangedEvent>()
    /**
     * Every access locks on the list itself. Delivery iterates over a copy, so a subscribe or
     * unsubscribe made during delivery does not disturb it.
     */
    private val subscribers = ArrayList<MessageListChangedListener>()

    /**
     * Non-null while a send is in flight. checkSend answers Transferring while it is set, and only
     * resetMessenger clears it: on OnFinished, on a stop, or on a clear.
     */
    private var curMessenger: BaseMessenger? = null
    /**
     * Stays false until setReadyToTransfer. While it is false, a checked send is queued in
     * cacheMessengerList rather than run.
     */
    private var readyToTransfer = AtomicBoolean(false)
    /**
     * A plain list that is replayed first-in, first-out by consumeCacheMessengers.
     */
    private val cacheMessengerList = mutableListOf<BaseMessenger>()

    /**
     * Single calls such as add or get lock the list. Searches that walk it, like findLast, and
     * pairs of calls such as indexOf followed by get are not atomic as a unit. This is why
     * findLastMessageSafely retries a failed search.
     */
    val messageList: MutableList<Message> = Collections.synchronizedList(mutableListOf())

    /**
     * Only the first call after construction or after destroy has any effect. Later calls return
     * before touching the fields, so their arguments are ignored.
     */
    fun init(sessionId: String, sceneId: String, uid: String, replyTimeout: Long) {
        if (initiated.get()) return
        initiated.set(true)

        // Takes one event at a time until destroy cancels the channel. Each subscriber is invoked
        // in its own coroutine, so a slow subscriber does not hold up the loop. As a result,
        // deliveries to different subscribers, or of successive events to the same subscriber, may
        // run concurrently and finish out of order.
        scope.launch {
            broadcast.consumeEach { event ->
                synchronized(subscribers) { subscribers.toList() }.forEach { consumer ->
                    scope.launch {
                        consumer.invoke(event)
                    }
                }
            }
        }

        this.sessionId = sessionId
        this.uid = uid
        this.replyTimeout = replyTimeout
        this.sceneId = sceneId
        Log.e(
            TAG, "init, " +
                    "presetId = $sessionId, " +
                    "uid = $uid, " +
                    "sceneId = $sceneId, " +
                    "replyTimeout = $replyTimeout"
        )
    }

    /**
     * getAndSet returns the previous value, so the first call only marks the manager ready and
     * sends nothing. The Replaced event carries a copy, so later edits to messageList do not show
     * up in it. Queued messengers are not replayed here; that needs consumeCacheMessengers.
     */
    fun setReadyToTransfer() {
        // A page ready a second time was loaded again (in the chat tab's next view): it is handed the list.
        if (readyToTransfer.getAndSet(true)) scope.launch { broadcast.send(MessageListChangedEvent.Replaced(ArrayList(messageList))) }
        Log.e(TAG, "ready to transfer")
    }

    /**
     * Puts the manager back in its pre-init state. clearCurrentSessionMessages is called with
     * removeFromDb false, so stored messages stay. Subscribers are cleared before that call, so
     * its empty Replaced event reaches no one. Because the channel is a rendezvous channel, this
     * suspends until the old loop takes that event.
     */
    suspend fun destroy() {
        if (!initiated.get()) return

        Log.e(TAG, "destroy.before")

        initiated.set(false)
        uid = ""
        sessionId = ""
        sceneId = ""
        replyTimeout = 0L

        readyToTransfer.set(false)
        cacheMessengerList.clear()
        synchronized(subscribers) { subscribers.clear() }

        clearCurrentSessionMessages()

        // Cancelling ends the consumeEach loop. A fresh channel is created so the loop started by
        // the next init has something to read.
        broadcast.cancel()
        broadcast = Channel()
    }

    /**
     * 以后需要订阅消息操作，请实现这里
     */
    fun subscribeMessageListChangedEvent(action: suspend (event: MessageListChangedEvent) -> Unit) {
        synchronized(subscribers) { subscribers.add(action) }
    }

    fun unsubscribeMessageListChangedEvent(action: suspend (event: MessageListChangedEvent) -> Unit) {
        synchronized(subscribers) { subscribers.remove(action) }
    }

    /**
     * 获取最后一条消息
     */
    fun getLastMessage(): Message? {
        // Empty lists return null.
        return if (messageList.size == 0) null else messageList.last()
    }

    /**
     * 加载更多消息
     *
     * @see [hasMoreMessage]
     */
    suspend fun loadMoreMessages(asc: Boolean): List<Message> {
        // The cursor is the newest cached item when asc is true and the oldest when it is false.
        // An empty list gives lastIndex -1, but the timestamp below falls back to 0 in that case,
        // so the -1 is never used as an index.
        var startIndex = if (asc) messageList.lastIndex else 0
        val timestamp = if (messageList.isEmpty()) {
            0
        } else {
            messageList[startIndex].timestamp
        }
        // Fetches at most 20 messages past the cursor and repairs them with preprocessingMessages
        // before they are inserted.
        val error = messageRepository.fetchRecentMessagesBetweenUsers(
            uid = uid,
            sessionId = sessionId,
            asc = asc,
            timestamp = timestamp,
            limit = 20
        ).let { list -> preprocessingMessages(list) }
        if (error.isNotEmpty()) {
            // With 5 cached items and asc true, startIndex goes from 4 to 5, so the batch is
            // appended. With asc false it is inserted at 0. For an empty list with asc true, -1 +
            // 1 gives 0.
            startIndex = if (asc) startIndex + 1 else 0
            // Inserted without writing to the store and with sort false; the returned list is the
            // same batch.
            addMessages(error, startIndex, false, false)
        }
        return error
    }

    /**
     * 是否还有更多消息可加载
     */
    suspend fun hasMoreMessage(asc: Boolean): Boolean {
        // Uses the same cursor rule as loadMoreMessages, so both agree on which side of the list
        // is being paged. The result is true when the store counts at least one message past that
        // cursor.
        val startIndex = if (asc) messageList.lastIndex else 0
        val timestamp = if (messageList.isEmpty()) {
            0
        } else {
            messageList[startIndex].timestamp
        }
        return messageRepository.countMessagesBetweenUsers(
            uid = uid,
            sessionId = sessionId,
            timestamp = timestamp,
            asc = asc
        ) > 0
    }

    /**
     * 获取聊天主页历史消息，如有缓存则直接从缓存中取
     *
     * @return 主页历史消息列表
     */
    suspend fun fetchMessageList(limit: Int = 20): List<Message> {
        // When anything is cached, returns the live synchronized list itself rather than a copy,
        // and limit is ignored.
        if (messageList.isNotEmpty()) {
            return messageList
        }
        // On a cache miss, reads up to limit of the newest messages before now and repairs them.
        // They are returned but not added to messageList, so adding them is up to the caller.
        return messageRepository.fetchRecentMessagesBetweenUsers(
            uid = uid,
            sessionId = sessionId,
            asc = false,
            timestamp = System.currentTimeMillis(),
            limit = limit
        ).let { list -> preprocessingMessages(list) }
    }

    /**
     * 是否有主页示例消息
     */
    suspend fun hasMainExampleMessages(): Boolean {
        // A cached message with category -100 and type 1 or -1000 answers without a store query;
        // only on a miss is the store asked for this uid.
        val hasCacheMsg = messageList.firstOrNull {
            it.category == -100 && (it.type == 1 || it.type == -1000)
        } != null
        if (hasCacheMsg) {
            return true
        }
        return messageRepository.hasMainExampleMessages(uid = uid)
    }

    /**
     * 消息预处理
     */
    private suspend fun preprocessingMessages(messages: List<Message>): List<Message> {
        // Repairs messages loaded from the store in place. Each update resolves the message by
        // localId in messageList, falling back to the message itself, and writes to the store;
        // status updates also broadcast an Updated event.
        for (index in 0 until messages.size) {
            val message = messages[index]
            // The user's own message that is still at status 0 is marked 2 with error -1000.
            if (message.sender == uid && message.status == 0) {
                updateMessageStatus(
                    message = message,
                    status = 2,
                    error = -1000
                )
            }
            // A reply from sessionId that is still at status 0 is marked 2 with error -1003.
            if (message.sender == sessionId && message.status == 0) {
                updateMessageStatus(
                    message = message,
                    status = 2,
                    error = -1003
                )
            }
            // A reply whose recording finished but whose rendering did not is set to render type
            // 1; this can trigger the follow-up in updateMessageRenderType.
            if (message.sender == sessionId && message.isRecordFinished() && !message.isRenderFinished()) {
                updateMessageRenderType(message, 1)
            }
            if (message.type == 2) {
                // This is an unchecked cast: a type-2 message whose content is not
                // ImageMessageContent throws ClassCastException here.
                val content = message.content as MessageContent.ImageMessageContent
                if (content.base64.isBlank()) {
                    val newContent = MessageContent.ImageMessageContent(
                        localUrl = content.localUrl,
                        base64 = "",
                        remoteUrl = "file://${content.localUrl}",
                    )
                    updateMessageContent(message, newContent)
                }
            }
        }
        return messages
    }

    /**
     * Only drops the reference to the current messenger; the messenger itself is not told to stop.
     * Stored messages are expired only for the current sessionId, and only when asked. Subscribers
     * then receive an empty Replaced event.
     */
    suspend fun clearCurrentSessionMessages(removeFromDb: Boolean = false) {
        resetMessenger()

        messageList.clear()
        if (removeFromDb) {
            messageRepository.expireMessagesBySessionId(sessionId)
        }
        broadcast.send(MessageListChangedEvent.Replaced(ArrayList()))
    }

    /**
     * Same as clearCurrentSessionMessages, except that the optional store expiry covers every
     * session.
     */
    suspend fun clearAllMessages(removeFromDb: Boolean = false) {
        resetMessenger()

        messageList.clear()
        if (removeFromDb) {
            messageRepository.expireAllMessages()
        }
        broadcast.send(MessageListChangedEvent.Replaced(ArrayList()))
    }

    private fun resetMessenger() {
        curMessenger = null
    }

    /**
     * 指定聊天主页中加入一条消息
     *
     * @param message  消息
     * @param index    指定消息位置(-1表示在最后位置)
     * @param saveMessage  是否保存到数据库
     */
    suspend fun addMessage(message: Message, index: Int = -1, saveMessage: Boolean = false) {
        val targetIndex = if (index >= 0) index else messageList.size
        messageList.add(targetIndex, message)
        if (saveMessage) {
            messageRepository.addMessage(message)
        }
        Log.e(TAG, "addMessage time: ${System.currentTimeMillis()}, message: $message, index: $targetIndex")
        broadcast.send(
            MessageListChangedEvent.Added(
                targetIndex,
                arrayListOf(message),
                true
            )
        )
    }

    suspend fun addMessages(
        messages: List<Message>,
        index: Int = -1,
        saveMessage: Boolean = false,
        sort: Boolean = true
    ) {
        // An empty batch returns early, so no event is sent for it.
        if (messages.isEmpty()) return

        val targetIndex = if (index >= 0) index else messageList.size
        // Uses the same index rule as addMessage, and the caller's sort flag is passed through to
        // the event.
        messageList.addAll(targetIndex, messages)
        if (saveMessage) {
            messageRepository.addMessages(messages)
        }
        Log.e(TAG, "addMessages time: ${System.currentTimeMillis()}, messages: $messages, index: $targetIndex")
        broadcast.send(MessageListChangedEvent.Added(targetIndex, messages, sort))
    }

    /**
     * Makes up to two attempts. An exception thrown during the search, such as one caused by a
     * concurrent change to the list, is logged and the search is repeated. After two failures it
     * returns null, just as for no match, so callers cannot tell the two cases apart.
     */
    fun findLastMessageSafely(predicate: (message: Message) -> Boolean): Message? {
        var tryCounts = 0
        while (tryCounts < 2) {
            try {
                return messageList.findLast(predicate)
            } catch (t: Throwable) {
                Log.e(TAG, "findLast error: ${t.message}")
            }
            tryCounts++
        }
        Log.e(TAG, "findLast retry empty")
        return null
    }

    fun findMessageByLocalId(localId: String): Message? {
        // If several cached messages share a localId, the one nearest the end wins; unlike
        // findLastMessageSafely, there is no retry.
        return messageList.findLast { it.localId == localId }
    }

    fun findAskMessageByReplyMessageLocalId(replyMessageLocalId: String): Message? {
        val replyMessage =
            messageList.findLast { it.localId == replyMessageLocalId } ?: return null
        // Walks back from the reply's own index down to 0 and returns the nearest message sent by
        // uid. If the id given is itself a user message, that message is returned.
        for (i in messageList.indexOf(replyMessage) downTo 0) {
            val askMessage = messageList[i]
            if (askMessage.sender == uid) return askMessage
        }
        return null
    }

    /**
     * 删除消息
     *
     * @param message 消息
     */
    suspend fun removeMessage(message: Message) {
        // Resolves by localId to the cached instance, so a copy with the same localId removes the
        // cached one. With no match, nothing is removed from the list or the store.
        val newMessage = messageList.findLast { it.localId == message.localId } ?: return
        // The position is taken before removal, so the Removed event points where the message used
        // to be; the event carries the caller's instance.
        val index = messageList.indexOf(newMessage)
        messageList.remove(newMessage)
        messageRepository.removeMessage(newMessage)
        broadcast.send(MessageListChangedEvent.Removed(index, message))
    }

    /**
     * 停止提问
     * 该动作会把提问消息的状态改为 2，并结束当前发送
     */
    suspend fun stopAsk(localId: String) {
        // Ignores unknown ids and messages not sent by uid. The status becomes 2 with the default
        // error 0, so no error text is written into the content.
        val message = messageList.findLast { it.localId == localId } ?: return
        if (message.sender != uid) return

        updateMessageStatus(
            message = message,
            status = 2
        )
        resetMessenger()
    }

    /**
     * 停止接收回答消息
     */
    suspend fun stopReceiveReply(
        localId: String,
        replyTimeout: Int,
        replyReadDuration: Int,
        remoteUrl: String,
        explanation: String = "",
        answer: String = "",
        stepList: List<MessageContent.AICard.CalculatorCard.Step> = arrayListOf()
    ) {
        // Finalises a reply that is still rendering. It ignores a missing message, the user's own
        // message, and a reply whose rendering has already finished.
        val replyMessage = findLastMessageSafely { it.localId == localId } ?: return
        if (replyMessage.sender == uid) return
        if (replyMessage.isRenderFinished()) {
            Log.e(TAG, "msg isRenderFinished. localId: $localId")
            return
        }
        // Types 13, 16, 17 and 19 use unchecked casts and change the existing content object in
        // place. Any other type gets a new text content only if its content is already text;
        // otherwise the elvis below returns with nothing changed.
        val content = when (replyMessage.type) {
            13 -> {
                (replyMessage.content as MessageContent.AICard.GptCardMessageContent).also {
                    it.text = remoteUrl
                    it.showSuperAIFooter = false
                }
            }
            19,
            16,
            17 -> {
                (replyMessage.content as MessageContent.AICard.SubjectCard).also {
                    it.explanation = explanation
                    it.answer = answer
                    it.showSuperAIFooter = false
                    it.steps = stepList
                }
            }
            else -> {
                (replyMessage.content as? MessageContent.TextMessageContent)?.let {
                    MessageContent.TextMessageContent(remoteUrl, it.showAnswerSource)
                }
            }
        } ?: return

        // Render type 2 is recorded before the new content is written.
        updateMessageRenderType(replyMessage, 2)
        updateMessageContent(replyMessage, content)

        // Any non-empty value among explanation, answer and remoteUrl counts as a delivered reply.
        // For example, type 17 with answer "42" ends at status 1 with error 0. Types -100002 to
        // -100004 still end at 2 with -1005, and all-empty values end at 2 with -1004 and the
        // timeout text.
        if (explanation.isNotEmpty() || answer.isNotEmpty() || remoteUrl.isNotEmpty()) {
            if (replyMessage.type in arrayOf(-100002, -100003, -100004)) {
                updateMessageStatus(
                    replyMessage,
                    2,
                    -1005
                )
            } else {
                updateMessageStatus(
                    replyMessage,
                    1,
                    0
                )
            }
        } else {
            val errorText = AppContext.context.getString(R.string.problem_message_timeout_to_retry)
            updateMessageStatus(
                replyMessage,
                2,
                -1004,
                errorText
            )
        }

        // The follow-up is launched in scope, so this method returns without waiting for it, and
        // curMessenger is cleared right after.
        scope.launch {
            stopReceiveReplyAction(replyMessage, replyTimeout, replyReadDuration)
        }
        resetMessenger()
    }

    /**
     * 停止回答
     * 该动作会把回答消息的状态改为 2，并结束当前发送
     */
    suspend fun stopReply(localId: String) {
        // Mirrors stopAsk for replies: messages sent by uid are ignored, and the status becomes 2
        // with error 0.
        val message = messageList.findLast { it.localId == localId } ?: return
        if (message.sender == uid) return

        updateMessageStatus(
            message,
            2
        )
        resetMessenger()
    }

    /**
     * 重试指定的提问
     *
     * @param localId 提问消息的本地id
     * @param action 消息事件回调
     * @return CallSendMessageRsp 当前发送的返回码
     */
    suspend fun reSend(
        localId: String, action: suspend (MessengerEvent) -> Unit): CallSendMessageRsp
    {
        // Only the user's own question can be resent. A missing id or a reply gives InputError
        // before anything changes.
        val message = messageList.findLast { it.localId == localId }
            ?: return CallSendMessageRsp.InputError
        if (message.sender != this.uid) return CallSendMessageRsp.InputError

        // The offline check shows its toast and returns without going through checkSend.
        if (AppPreferences.networkState.value != true) {
            CallSendMessageRsp.Offline.apply { ToastHelper.showDelayed(descRes) }
            return CallSendMessageRsp.Offline
        }
        // The old question is removed from the list and the store before the resend, unless it is
        // the only cached message. In that case it stays, and the resend adds a second one.
        if (messageList.size != 1) {
            removeMessage(message)
        }
        // By this point the original may already be removed, so an InputError from a branch below,
        // including the else branch, leaves it gone.
        return when (message.category) {
            -217 -> {
                val content = message.content as? MessageContent.TextMessageContent
                if (content != null) {
                    sendSelectGradeMessage(
                        gradeId = content.gradeId,
                        gradeName = content.text,
                        action = action
                    )
                } else {
                    CallSendMessageRsp.InputError
                }
            }

            200,
            211 -> {
                val content = (message.content as? MessageContent.TextMessageContent)?.text ?: ""
                sendInputTextMessage(content, action)
            }

            202,
            203,
            205 -> {
                val messageContent = message.content
                // Categories 202, 203 and 205 resend an image question as a single-question card
                // with checkSend true. A text question goes to the OCR path, with ocrId as
                // localUrl and transTo as the target language.
                if (messageContent is MessageContent.ImageMessageContent) {
                    val url = messageContent.localUrl
                    sendSingleQuestionCard(url, path = null, category = message.category, checkSend = true, action = action)
                } else {
                    val content = (message.content as? MessageContent.TextMessageContent)?.text ?: ""
                    sendOcrTextMessage(
                        text = content,
                        localUrl = message.ocrId,
                        category = message.category,
                        toLanguage = message.transTo,
                        action = action
                    )
                }

            }

            204 -> {
                val content = message.content as? MessageContent.TextMessageContent
                if (content != null) {
                    // For a shortcut question, the stored transTo is passed back in as promptId.
                    sendShortcutMessage(
                        text = content.text,
                        kcId = content.shortcutId,
                        promptId = message.transTo,
                        action = action
                    )
                } else {
                    CallSendMessageRsp.InputError
                }

            }

            213,
            210 -> {
                // This is an unchecked cast: categories 210 and 213 assume image content.
                val localUrl = (message.content as MessageContent.ImageMessageContent).localUrl
                sendSingleQuestionCard(localUrl, path = null, category = message.category, checkSend = true, action = action)
            }

            else -> {
                CallSendMessageRsp.InputError
            }

        }
    }

    /**
     * 重新生成提问
     * @param localId 消息本地Id
     * @param reGenerateMode 重新生成方式
     * @param action 消息事件回调
     */
    suspend fun reGenerateReply(
        localId: String,
        reGenerateMode: Int,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // The target may be a reply; the loop below walks back from it to the nearest question
        // sent by uid.
        val message = messageList.findLast { it.localId == localId }
            ?: return CallSendMessageRsp.InputError
        val index = messageList.indexOf(message)
        var question: Message? = null
        // 找到第一个 message 的提问
        for (i in index downTo 0) {
            val temp = messageList[i]
            if (temp.sender == this.uid) {
                question = temp
                break
            }
        }
        if (question == null) {
            return CallSendMessageRsp.InputError
        }
        // The message right after the question decides whether an error re-answer was shown. At
        // the end of the list, getOrNull gives null, which counts as false.
        val errorMessageIndex = messageList.indexOf(question) + 1
        val errorMessage = messageList.getOrNull(errorMessageIndex)
        val isError = errorMessage?.content?.hadShowReAnswer
        // A question of type 5 always gets mode 0. Otherwise a non-zero mode passes through, and
        // mode 0 becomes 1 only when the next message has hadShowReAnswer true. For example, mode
        // 0, question type 3 and the flag true give 1.
        val currentMode = if (reGenerateMode != 0) {
            if (question.type != 5) reGenerateMode else 0
        } else {
            if (isError == true && question.type != 5) 1 else 0
        }
        // Sent with checkSend false, so it skips the busy, network, readiness and stuck checks.
        return callMessengerSend(
            ReGenerateMessenger(
                message = question,
                resendType = currentMode,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                defaultModelId = replyTimeout,
                lastMessage = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 选择年级信息
     *
     * @param gradeId 年级id
     * @param gradeName 年级名字
     */
    suspend fun sendSelectGradeMessage(
        gradeId: Int,
        gradeName: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Sent with checkSend false, like the other unchecked sends below, so it runs even while
        // another messenger is current.
        return callMessengerSend(
            messenger = SelectGradeMessenger(
                gradeId = gradeId,
                gradeName = gradeName,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                timestamp = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 发送Ocr文字问题
     *
     * @param category 问题类型 202：数学题，203：文字题，205：翻译题
     *
     * @return 当前提问消息的返回码
     *
     * @see CallSendMessageRsp
     */
    suspend fun sendOcrTextMessage(
        text: String,
        localUrl: String,
        category: Int,
        toLanguage: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // A category other than 202, 203 or 205 returns InputError before callMessengerSend runs,
        // so the caller's action receives no CheckSendableResEvent.
        val messenger: OcrTextMessenger? = when (category) {
            203 -> CommonQuestionMessenger(
                ocrText = text,
                ocrId = localUrl,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                time = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            )
            202 -> MathQuestionMessenger(
                ocrText = text,
                ocrId = localUrl,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                messageGroupId = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            )
            205 -> TranslateQuestionMessenger(
                transTo = toLanguage,
                ocrText = text,
                ocrId = localUrl,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                timeout = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            )
            else -> null
        }
        messenger ?: return CallSendMessageRsp.InputError
        return callMessengerSend(
            messenger = messenger,
            checkSend = false
        )
    }

    /**
     * 快捷问题提问
     */
    suspend fun sendShortcutMessage(
        text: String,
        kcId: Int,
        promptId: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        return callMessengerSend(
            messenger = ShortcutMessenger(
                inputText = text,
                shortcutId = kcId,
                transTo = promptId,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                timestamp = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 发送单题问答
     */
    suspend fun sendSingleQuestionCard(
        text: String,
        path: CameraPicFilePath?,
        category: Int,
        checkSend: Boolean,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // text is the image's local path. Whether the gate applies is up to the caller, unlike the
        // unchecked sends.
        return callMessengerSend(
            messenger = SingleQuestionPhotoMessenger(
                imgLocalUrl = text,
                cameraPicFilePath = path,
                askCategory = category,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                receiveVerifyTimestamp = replyTimeout,
                cacheMessage = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = checkSend
        )
    }

    suspend fun sendPhotoMathMessage(
        text: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Unchecked: checkSend is false.
        return callMessengerSend(
            messenger = PhotoMathMessenger(
                inputText = text,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                timestamp = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 发送图片追问
     *
     * @param localUrl 图片的本地地址
     * @param chaseMsgId 被追问消息的id
     *
     * @return 当前追问消息的返回码
     *
     * @see CallSendMessageRsp
     *
     */
    suspend fun sendImgChaseMessage(
        localUrl: String,
        chaseMsgId: String,
        category: Int,
        chaseType: Int,
        checkSend: Boolean,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Gating is left to the caller through checkSend.
        return callMessengerSend(
            messenger = ImgChaseMessenger(
                imgLocalUrl = localUrl,
                chaseMsgId = chaseMsgId,
                category = category,
                chaseType = chaseType,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                messageGroupId = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = checkSend
        )
    }

    /**
     * 发送文字追问, 基于识图类型问答
     *
     * @param text     追问文本
     * @param chaseMsgId 被追问消息的id
     */
    suspend fun sendTextChaseMessage(
        text: String,
        chaseMsgId: String,
        category: Int,
        chaseType: Int,
        checkSend: Boolean,
        chaseReplyMsgId: String = "",
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Gating is left to the caller; an empty chaseReplyMsgId is passed through as-is.
        return callMessengerSend(
            messenger = TextChaseMessenger(
                text = text,
                chaseMsgId = chaseMsgId,
                category = category,
                chaseType = chaseType,
                chaseReplyMsgId = chaseReplyMsgId,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                timeout = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = checkSend
        )
    }

    /**
     * 直接输入的文字提问
     * @return 当前编辑文字消息的返回码
     * @see CallSendMessageRsp
     */
    suspend fun sendInputTextMessage(
        text: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Unchecked, and used by reSend for categories 200 and 211.
        return callMessengerSend(
            messenger = InputTextMessenger(
                inputText = text,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                messageGroupId = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 点击示例或者自动展开时的提问
     *
     * @param ask 示例的提问
     * @param reply 示例的回答
     *
     * @return 当前编辑文字消息的返回码
     *
     * @see CallSendMessageRsp
     */
    suspend fun sendExampleMessage(
        ask: String,
        reply: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Unchecked; the ask and reply texts are passed straight to the messenger.
        return callMessengerSend(
            messenger = ExampleMessenger(
                ask = ask,
                reply = reply,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                messageGroupId = replyTimeout,
                message = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    /**
     * 发送编辑文字消息
     *
     * @return 当前编辑文字消息的返回码
     *
     * @see CallSendMessageRsp
     */
    suspend fun sendEditTextMessage(
        text: String,
        category: Int,
        reeditMsgType: Int,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        // Before sending, the last cached message is stopped as a reply; stopReply ignores it if
        // it is the user's own message. lastOrNull is read again below, so the new messenger sees
        // the status the stop just set.
        val item = messageList.lastOrNull()?.localId
        item?.let { stopReply(it) }
        return callMessengerSend(
            messenger = EditTextMessenger(
                inputText = text,
                category = category,
                reeditMsgType = reeditMsgType,
                uid = uid,
                sessionId = sessionId,
                sceneId = sceneId,
                conRound = replyTimeout,
                accMsg = messageList.lastOrNull(),
                action = proxyMessengerAction(action)
            ),
            checkSend = false
        )
    }

    private suspend fun callMessengerSend(messenger: BaseMessenger, checkSend: Boolean = true): CallSendMessageRsp {
        // Whatever the outcome of the check, the messenger's action hears the result first, as a
        // CheckSendableResEvent.
        val iRsp = if (checkSend) checkSend(messenger) else CallSendMessageRsp.Success
        messenger.action.invoke(MessengerEvent.CheckSendableResEvent(iRsp))

        Log.e(TAG, "callMessengerSend.resp: $iRsp")
        // A refused send is counted in statistics and returned. curMessenger is left as it was,
        // and nothing is sent.
        if (iRsp != CallSendMessageRsp.Success) {
            Statistics.onNlogStatEvent(
                "callMessengerSendFailed",
                "reason", "$iRsp"
            )
            // 直接return，当前提问失败
            return iRsp
        }
        // Set before sending, so a checked send that arrives during this one gets Transferring.
        curMessenger = messenger
        if (extraParams.isNotEmpty()) {
            messenger.updateExtrasParams(extraParams)
        }
        // Sends run on the IO dispatcher, so the time is posted to the main thread.
        MainChatViewModel.lastTimeStamp.postValue(System.currentTimeMillis())

        // Suspends until the messenger finishes, and returns its code.
        return messenger.sendMessageAndReceiveReply()
    }

    /**
     * Becomes true only through resetMessenger, so a send refused at the gate never makes it
     * false.
     */
    fun sendFinished() = curMessenger == null

    /**
     * Replays queued messengers in order, waiting for each send to finish before the next. They go
     * unchecked, so they are not queued again as NotReady. The loop stops once readiness is
     * cleared, as destroy does, and leaves the rest queued. runCatching swallows any exception,
     * which also ends the replay.
     */
    suspend fun consumeCacheMessengers() {
        kotlin.runCatching {
            while (cacheMessengerList.isNotEmpty()){
                val canContinue = readyToTransfer.get()
                if (!canContinue){
                    break
                }
                val messenger: BaseMessenger? = cacheMessengerList.removeFirstOrNull()
                if (messenger != null){
                    callMessengerSend(messenger, false)
                }
            }
        }
    }

    private suspend fun checkSend(messenger: BaseMessenger): CallSendMessageRsp {
        var rsp: CallSendMessageRsp? = null
        // The first matching check wins. For example, not ready and offline gives NotReady and
        // queues the messenger, because the network is never looked at. Only the NotReady case
        // queues.
        when {
            !initiated.get() -> rsp = CallSendMessageRsp.NotInit
            !readyToTransfer.get() -> {
                cacheMessengerList.add(messenger)
                rsp = CallSendMessageRsp.NotReady
            }
            curMessenger != null -> rsp = CallSendMessageRsp.Transferring
            AppPreferences.networkState.value != true -> rsp = CallSendMessageRsp.Offline
            else -> {
                // Chooses the stuck-check scene from the messenger's class; classes not listed get
                // fifth.
                val checkType = when (messenger) {
                    is TextChaseMessenger, is ImgChaseMessenger -> SingletonTypeY.second
                    is ReGenerateMessenger -> SingletonTypeY.sixth
                    is EditTextMessenger -> SingletonTypeY.fourth
                    else -> SingletonTypeY.fifth
                }

                // The messenger prepares its outgoing message before the stuck check runs, and
                // does so even if that check then refuses the send.
                messenger.generateSendMessage()

                // The coroutine stays suspended until StuckPointUtils reports through the resumer,
                // which holds the only reference to the continuation.
                val isStuck = suspendCoroutine<Boolean> { cont ->
                    val resumer = BooleanResumer(cont)
                    StuckPointUtils.checkStuck(
                        stuckInvokeScene = checkType,
                        callback = resumer,
                    )
                }
                if (isStuck) {
                    rsp = CallSendMessageRsp.Stuck
                }
            }
        }
        if (rsp != null) {
            // Only a code with descRes of -1 or below skips the toast.
            if (rsp.descRes > -1){
                ToastHelper.showDelayed(rsp.descRes)
            }
            return rsp
        }
        return CallSendMessageRsp.Success
    }

    private fun stopReceiveReplyAction(replyMessage: Message, replyTimeout: Int, replyReadDuration: Int){
        // Fire-and-forget: the caller does not wait for it, and its failures do not reach the
        // caller.
        scope.launch { stopReceiveReply(replyMessage, replyTimeout, replyReadDuration) }
    }

    private fun updateMessagePraiseAction(replyMessage: Message, praise: Int){
        // Fire-and-forget, like stopReceiveReplyAction.
        scope.launch { sendMessagePraise(replyMessage, praise) }
    }

    private fun updateMessageRenderTypeAction(message: Message) {
        // Hands the manager's own scope to the helper, so the work is tied to the manager's scope
        // rather than the caller's.
        launchMessageRenderTypeUpdate(scope, message)
    }

    private suspend fun handleSendFinished(updateEvent: MessengerEvent.OnSendFinished) {
        val sendMessage = updateEvent.sendMessage
        // Falls back to the event's instance when the message is not cached, so store writes still
        // happen.
        val realMessage = messageList.findLast { it.localId == sendMessage.localId } ?: sendMessage
        messageRepository.updateMessageSimply(
            realMessage,
            updateEvent.ban,
            updateEvent.status,
            updateEvent.svrId
        )
        // The new remote URL is set on the existing content in place, and is written only when
        // that content is an image.
        if (updateEvent.imgUrl.isNotBlank()) {
            val content = realMessage.content as? MessageContent.ImageMessageContent
            if (content != null) {
                content.remoteUrl = updateEvent.imgUrl
                updateMessageContent(realMessage, realMessage.content)
            }
        }
        // The Updated event carries the event's message, which may not be the cached instance that
        // was just changed.
        broadcast.send(MessageListChangedEvent.Updated(sendMessage))
    }

    private suspend fun handleReceiveReply(updateEvent: MessengerEvent.OnReplyMessage) {
        val replyMessage = updateEvent.replyMessage
        Log.e(TAG, "handleReceiveReply: updateEvent->$updateEvent ")
        // The error is set on the event's message even if the lookup below finds nothing.
        if (updateEvent.content is MessageContent.OcrFailedCard) {
            replyMessage.error = 7
        }
        // A reply that is not cached is dropped: nothing is stored and no event is sent.
        val realMessage = messageList.findLast { it.localId == replyMessage.localId } ?: return

        messageRepository.updateMessageComplexly(
            realMessage,
            updateEvent.svrId,
            updateEvent.segment,
            updateEvent.contentType,
            updateEvent.content,
            updateEvent.chase,
            updateEvent.category,
            updateEvent.status
        )

        broadcast.send(MessageListChangedEvent.Updated(replyMessage))
    }

    /**
     * Wraps the caller's action so the manager's own bookkeeping finishes first; the caller then
     * sees the same event with the list already updated. OnAddMessage appends and saves the
     * message, and OnFinished frees the send slot. Other event kinds pass straight through.
     */
    private fun proxyMessengerAction(
        action: suspend (event: MessengerEvent) -> Unit
    ): suspend (event: MessengerEvent) -> Unit = {
        when (it) {
            is MessengerEvent.OnAddMessage -> {
                addMessage(it.message, -1, true)
            }
            is MessengerEvent.OnSendFinished -> {
                handleSendFinished(it)
            }
            is MessengerEvent.OnReplyMessage -> {
                handleReceiveReply(it)
            }
            is MessengerEvent.OnMessageException -> {
                updateMessageStatus(it.message, it.status, it.error, it.errorText)
            }
            is MessengerEvent.OnRemoveMessage -> {
                removeMessage(it.message)
            }
            is MessengerEvent.OnFinished -> {
                resetMessenger()
            }
            else -> {
            }
        }
        action.invoke(it)
    }

    /**
     * 更新消息状态
     *
     * @param message  消息
     * @param status   状态
     * @param error    错误码
     * @param errorDesc 错误描述，为空时使用消息自带的错误文案
     */
    private suspend fun updateMessageStatus(
        message: Message,
        status: Int,
        error: Int = 0,
        errorDesc: String = "",
    ) {
        // Resolves to the cached instance, falling back to the argument, before changing status
        // and error in memory and in the store.
        val newMessage = messageList.findLast { it.localId == message.localId } ?: message
        newMessage.status = status
        newMessage.error = error
        messageRepository.updateMessageStatus(newMessage, status, error)
        // A non-zero error fills empty content with text: errorDesc if it is not blank, otherwise
        // the message's own getErrorText.
        if (error != 0) {
            when (val content = newMessage.content) {
                is MessageContent.TextMessageContent -> {
                    if (content.text.isEmpty()) {
                        val errorContent = MessageContent.TextMessageContent(
                            errorDesc.ifBlank {
                                newMessage.getErrorText()
                            }
                        )
                        updateMessageContent(message = newMessage, messageContent = errorContent)
                    }

                }

                is MessageContent.AICard.GptCardMessageContent -> {
                    val ocrContentIsEmpty = content.ocrContent.isEmpty()
                    val textContentIsEmpty = content.text.isEmpty()
                    // With no OCR text, the card becomes plain text with type 1. With OCR text but
                    // no answer text, a new card with type 13 keeps the OCR text and shows the
                    // error. If both are present, nothing changes.
                    if (ocrContentIsEmpty) { // 显示错误信息
                        val errorContent = MessageContent.TextMessageContent(
                            errorDesc.ifBlank {
                                newMessage.getErrorText()
                            }
                        )
                        updateMessageContent(
                            message = newMessage,
                            messageContent = errorContent,
                            type = 1
                        )

                    } else if (textContentIsEmpty) { // 显示OCR信息
                        val errorContent = MessageContent.AICard.GptCardMessageContent(
                            errorDesc.ifBlank {
                                newMessage.getErrorText()
                            }
                        )
                        errorContent.ocrContent = content.ocrContent
                        updateMessageContent(
                            message = newMessage,
                            messageContent = errorContent,
                            type = 13
                        )
                    }
                }

                is MessageContent.AICard.SubjectCard -> {
                    val answerContentIsEmpty = content.answer.isEmpty()
                    // Only a card with both explanation and answer empty is touched. For type
                    // -16000, showStyle 1 fills the explanation and any other value fills the
                    // answer, and the content is then written.
                    if (content.explanation.isEmpty() && answerContentIsEmpty) {
                        if (newMessage.type == 17) {
                            if (content.answer.isBlank()) {
                                content.answer = AppContext.context.getString(R.string.try_again_later_message)
                            }
                        }
                        if (newMessage.type == -16000) {
                            if (content.showStyle == 1) {
                                if (content.explanation.isBlank()) {
                                    content.explanation = AppContext.context.getString(R.string.try_again_later_message)
                                }
                            } else {
                                if (content.answer.isBlank()) {
                                    content.answer = AppContext.context.getString(R.string.try_again_later_message)
                                }
                            }
                            updateMessageContent(newMessage, content)
                        }
                    }
                }

                else -> {
                }
            }
        }
        // One Updated event is sent, carrying the caller's instance; the content writes above do
        // not notify.
        broadcast.send(MessageListChangedEvent.Updated(message))
    }

    /**
     * 更新消息内容
     *
     * @param message    消息
     * @param messageContent 消息内容
     * @param type 新的消息类型，为空时保持不变
     * @param notify 是否刷新列表
     */
    suspend fun updateMessageContent(
        message: Message,
        messageContent: MessageContent,
        type: Int? = null,
        notify: Boolean = false
    ) {
        // Changes the cached instance in place when one exists. A null type keeps the current
        // type, and that resulting type is what gets stored.
        val newMessage = messageList.findLast { it.localId == message.localId } ?: message
        newMessage.content = messageContent
        newMessage.type = type ?: newMessage.type
        messageRepository.updateMessageContent(newMessage, messageContent, newMessage.type)
        // notify defaults to false, so internal callers rely on their own later event.
        if (notify) {
            broadcast.send(MessageListChangedEvent.Updated(newMessage))
        }
    }

    /**
     * 更新消息的渲染完成状态
     *
     * @param id   消息ID
     * @param type 渲染状态
     */
    suspend fun updateMessageRenderType(id: String, type: Int) {
        // Unknown ids are ignored; nothing is stored or broadcast.
        val message = messageList.findLast { it.localId == id } ?: return
        updateMessageRenderType(message, type)
    }

    private suspend fun updateMessageRenderType(message: Message, renderType: Int) {
        val oldRenderType = message.renderFinished
        message.renderFinished = renderType
        // The follow-up runs only on the first change from 0 to 1, for a message that has a server
        // id and no error and whose category is in the list. For example, category 105 with old 0,
        // new 1, svrId "abc" and error 0 qualifies. Render type 2 never qualifies.
        var isApm =
            renderType == 1 && oldRenderType == 0 && message.svrId.isNotBlank() && message.error==0
        isApm = if (isApm) {
            arrayListOf(100, 102, 103, 105, 106, 111, 113, 108, 110, 112).contains(message.category)
        } else {
            false
        }
        Log.i(TAG, "updateMessageRenderType  message. :$message")
        if (isApm) {
            coroutineScope {
                updateMessageRenderTypeAction(message)
            }
            // The boot-login counter increases only for a user who is not logged in, has not been
            // shown boot login, and is in scene "91".
            if (!UserManager.isLoggedIn()) {
                if (!AppPreferences.hasShowBootLogin && sceneId == "91") {
                    AppPreferences.bootLoginCount += 1
                }
            }
            AppPreferences.allowDetectClipboard = true
        }

        // Subscribers are notified before the render state is written to the store.
        broadcast.send(MessageListChangedEvent.Updated(message))
        messageRepository.updateMessageRenderFinished(message, renderType)
    }

    /**
     * 更新消息状态为已收藏
     *
     * @param id   消息ID
     * @param markTimestamp 收藏时间
     */
    suspend fun updateMessageMark(id: String, markTimestamp: Long) {
        // Unknown ids are ignored. The mark time is set in memory, stored, and broadcast, in that
        // order.
        val message = messageList.findLast { it.localId == id } ?: return
        message.markTimestamp = markTimestamp
        messageRepository.updateMessageMark(message, markTimestamp)
        broadcast.send(MessageListChangedEvent.Updated(message))
    }

    /**
     * 更新消息点赞状态
     *
     * @param localId 消息id
     * @param praise 点赞状态,0 未评价 1 喜欢 2 不喜欢
     * */
    suspend fun updateMessagePraise(localId: String, praise: Int) {
        // Counts are adjusted by the change from old to new praise. From 0, choosing 1 adds a like
        // and choosing 2 adds a dislike. 1 to 2 moves a like to a dislike, and 2 to 1 does the
        // reverse. Going back to 0 removes the old vote. For example, old 1 and new 2 turn likes
        // 10 and dislikes 3 into 9 and 4.
        val message = findLastMessageSafely { it.localId == localId } ?: return
        if (message.type == 4 && message.content is MessageContent.PhotoSearchMessageContent) {
            val photoSearchContent = message.content as MessageContent.PhotoSearchMessageContent
            // For photo-search content, the old vote comes from message.praise, which is only
            // overwritten after all branches have run.
            when (message.praise) {
                0 -> {
                    if (praise == 1) {
                        photoSearchContent.likes += 1
                    } else {
                        photoSearchContent.dislikes += 1
                    }
                }
                1 -> {
                    when (praise) {
                        0 -> photoSearchContent.likes -= 1
                        2 -> {
                            photoSearchContent.likes -= 1
                            photoSearchContent.dislikes += 1
                        }
                    }
                }
                2 -> {
                    when (praise) {
                        0 -> photoSearchContent.dislikes -= 1
                        1 -> {
                            photoSearchContent.likes += 1
                            photoSearchContent.dislikes -= 1
                        }
                    }
                }
            }
            messageRepository.updateMessageContent(
                message,
                message.content,
                null
            )
        }
        if ((message.type == 12 || message.type == 20) && message.content is MessageContent.QuestionBankCard) {
            val questionExamContent = message.content as MessageContent.QuestionBankCard
            // Works on the item at the card's current index and compares against that item's own
            // praise; an index out of range throws.
            val questionCardItem =
                questionExamContent.similars[questionExamContent.index] as MessageContent.QuestionBankCard.QuestionCardItem
            when (questionCardItem.praise) {
                0 -> {
                    if (praise == 1) {
                        questionCardItem.likes += 1
                    } else {
                        questionCardItem.dislikes += 1
                    }
                }
                1 -> {
                    when (praise) {
                        0 -> questionCardItem.likes -= 1
                        2 -> {
                            questionCardItem.likes -= 1
                            questionCardItem.dislikes += 1
                        }
                    }
                }
                2 -> {
                    when (praise) {
                        0 -> questionCardItem.dislikes -= 1
                        1 -> {
                            questionCardItem.likes += 1
                            questionCardItem.dislikes -= 1
                        }
                    }
                }
            }
            questionCardItem.praise = praise
            messageRepository.updateMessageContent(
                message,
                message.content,
                null
            )
        }
        if (message.type == 18) {
            // This is an unchecked cast: type 18 assumes calculator content, and the answer at the
            // current index keeps its own praise.
            val calculatorCard = message.content as MessageContent.AICard.CalculatorCard
            val calcAnswer =
                calculatorCard.calcAnswerList[calculatorCard.index] as MessageContent.AICard.CalculatorCard.CalcAnswer
            when (calcAnswer.praise) {
                0 -> {
                    if (praise == 1) {
                        calcAnswer.likes += 1
                    } else {
                        calcAnswer.dislikes += 1
                    }
                }
                1 -> {
                    when (praise) {
                        0 -> calcAnswer.likes -= 1
                        2 -> {
                            calcAnswer.likes -= 1
                            calcAnswer.dislikes += 1
                        }
                    }
                }
                2 -> {
                    when (praise) {
                        0 -> calcAnswer.dislikes -= 1
                        1 -> {
                            calcAnswer.likes += 1
                            calcAnswer.dislikes -= 1
                        }
                    }
                }
            }
            calcAnswer.praise = praise
            messageRepository.updateMessageContent(
                message,
                message.content,
                null
            )
        }
        message.praise = praise
        messageRepository.updateMessagePraise(message, praise)
        // Launches a coroutine that itself launches the praise follow-up, so neither is awaited
        // before the broadcast.
        scope.launch {
            updateMessagePraiseAction(message, praise)
        }
        broadcast.send(MessageListChangedEvent.Updated(message))
    }

    companion object {
        private const val TAG = "MessageManager"
    }

}

/**
 * 消息变更监听器
 */
private typealias MessageListChangedListener = (suspend (event: MessageListChangedEvent) -> Unit)
