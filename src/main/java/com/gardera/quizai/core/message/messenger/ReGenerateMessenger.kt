/*
 * Regenerates an AI answer for an existing message. It sends a re-ask request over a stream, and a
 * proxy messenger chosen from the original message's category builds the messages and renders the
 * reply. The constructor wraps the caller's action so the caller never receives send-finished
 * events or added messages whose sender is uid. The generate methods store their results on the
 * proxy so its later doReply works on the same messages. Recognition events are saved into fields,
 * turned into a card chosen by question type, and emitted as a reply event before the base
 * handling runs.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.ChatReGenerateRequest
import com.gardera.quizai.data.network.model.Response
import com.tencent.mars.xlog.Log

/**
 * 重新生成
 */
class ReGenerateMessenger(
    private val message: Message,
    private val resendType: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    defaultModelId: Long,
    lastMessage: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, defaultModelId, lastMessage, { evt ->
    // 过滤自己发出的消息和发送完成事件
    when (evt) {
        is MessengerEvent.OnAddMessage -> {
            // Only added messages from another sender reach the caller, so the regenerated
            // question is not re-added as a user message.
            if (evt.message.sender != uid) action(evt)
        }

        is MessengerEvent.OnSendFinished -> Unit
        else -> action(evt)
    }
}) {

    override val tag = "ReGenerateMessenger"
    // These fields are filled only by handleRecognition and then copied onto the reply card.
    private var isBlur = false
    private var isFasterAnswer = 0
    private var quality = 0
    private var questionType = 0
    private var reCoCategory = 0

    private var ocrContent = ""
    private var ocrId = ""

    // -1 is also the value stored when the recognition data has no pvalLabel.
    private var pvalLabel = -1
    private var graphDesc = ""

    private var proxyMessenger: BaseMessenger? = null

    // Because init always assigns one of three messengers, this check fails only if the proxy is
    // later cleared.
    override fun validateParams(): Boolean {
        return proxyMessenger != null
    }

    init {
        // Non-text content gives an empty prompt, which is still passed to whichever proxy is
        // built.
        val prompt = if ((message.content as? MessageContent.TextMessageContent) != null) {
            (message.content as MessageContent.TextMessageContent).text
        } else ""

        // Category 205 uses the translate flow with the message's transTo and ocrId. Categories
        // 200, 211, 213 and 216 use the text flow. Any other category, for example 201, goes to
        // the photo flow with that category passed through.
        proxyMessenger = if (message.category == 205) {
            TranslateQuestionMessenger(
                message.transTo, prompt, message.ocrId, uid, sessionId,
                sceneId, defaultModelId, lastMessage, action
            )
        } else if (message.category == 200 ||
            message.category == 211 ||
            message.category == 213 ||
            message.category == 216
        ) {
            InputTextMessenger(
                prompt, uid, sessionId, sceneId,
                defaultModelId, lastMessage, action
            )
        } else {
            SingleQuestionPhotoMessengerNew(
                prompt, message.category, uid, sessionId,
                sceneId, defaultModelId, lastMessage, action
            )
        }
    }

    override fun generateSendMessage(): Message {
        val message = proxyMessenger!!.generateSendMessage()
        // The proxy keeps the same message object that is returned here, so its doReply updates
        // the message this messenger reports.
        proxyMessenger!!.curSendMsg = message
        return message
    }

    override fun generateReplyMessage(): Message {
        val message = proxyMessenger!!.generateReplyMessage()
        // The proxy needs the reply message set here before doReply is delegated to it.
        proxyMessenger!!.curReplyMsg = message
        return message
    }

    override suspend fun doSendMessage(): Boolean {
        // The resendId is "re-" plus the current epoch milliseconds. presetId parses sceneId,
        // which throws if sceneId is not numeric.
        val regenRequest = ChatReGenerateRequest(
            msgId = message.svrId,
            resendId = "re-" + System.currentTimeMillis(),
            msgCategory = message.category,
            localMsgId = curSendMsg!!.localId,
            presetId = sceneId.toInt(),
            resendType = resendType
        )
        return openStream("/quizai/chat/reAsk", regenRequest.toRequestParams())
    }

    /**
     * AI 回复（回复路由）
     */
    override suspend fun doReply(data: ReplyMsgData) {
        // All reply content handling is routed to the proxy chosen in init.
        proxyMessenger!!.doReply(data)
    }

    override suspend fun handleVerify(response: Response<ChatAskResponse>): Pair<Boolean, CallSendMessageRsp?> {
        if (response.success) {
            return super.handleVerify(response)
        } else {
            // The reply message must exist before it is marked failed with code -1003 on the next
            // line.
            ensureReply()
            action(MessengerEvent.OnMessageException(curReplyMsg!!, -1003)) //结果发送失败修改状态
            return Pair(false, CallSendMessageRsp.SendFailed)
        }
    }

    override suspend fun handleRecognition(event: ReplyChannelData.Recognition): Boolean {
        // 忽略第二次提问识别
        if (checkFinished()) return true

        ocrContent = event.recognitionData.ocrContent
        ocrId = event.recognitionData.ocrId
        quality = event.recognitionData.quality
        questionType = event.recognitionData.questionType
        isBlur = event.recognitionData.isBlur
        isFasterAnswer = event.recognitionData.isFasterAnswer
        pvalLabel = event.recognitionData.pvalLabel ?: -1
        graphDesc = event.recognitionData.graphDesc ?: ""
        reCoCategory = event.recognitionData.category ?: 0
        // 按题型决定回复卡片类型
        val category = if (questionType == 0 || questionType == 1) {
            13
        } else if (questionType == 2) {
            19
        } else if (questionType == 3) {
            17
        } else {
            13
        }

        val card: MessageContent.AICard
        // Only contentType 13 gets a GPT card. It keeps the showFreeSuperAIFeedback flag if the
        // current reply content is already an AI card.
        if (category != 17 && category != 19) {
            val currentContent = curReplyMsg?.content
            val rcd = MessageContent.AICard.GptCardMessageContent("").apply {
                this.ocrContent = this@ReGenerateMessenger.ocrContent
                this.ocrId = this@ReGenerateMessenger.ocrId
                this.quality = this@ReGenerateMessenger.quality
                this.questionType = this@ReGenerateMessenger.questionType
                this.isBlur = this@ReGenerateMessenger.isBlur
                this.pvalLabel = this@ReGenerateMessenger.pvalLabel
                this.graphDesc = this@ReGenerateMessenger.graphDesc
            }
            Log.e("SingleQuestionPhotoMessenger", "handleRecognition ========content: $rcd")
            if (currentContent is MessageContent.AICard) {
                Log.e(
                    "SingleQuestionPhotoMessenger",
                    "handleRecognition ========currentReplyMsgContent: ${rcd.showFreeSuperAIFeedback}"
                )
                rcd.showFreeSuperAIFeedback = currentContent.showFreeSuperAIFeedback
            }
            card = rcd
        } else {
            // Types 17 and 19 get a subject card with empty text and no steps. Unlike the GPT
            // card, pvalLabel is not copied onto it.
            card = MessageContent.AICard.SubjectCard(
                "", "", event.recognitionData.showStyle, steps = arrayListOf()
            ).apply {
                this.ocrContent = this@ReGenerateMessenger.ocrContent
                this.ocrId = this@ReGenerateMessenger.ocrId
                this.quality = this@ReGenerateMessenger.quality
                this.questionType = this@ReGenerateMessenger.questionType
                this.isBlur = this@ReGenerateMessenger.isBlur
                this.graphDesc = this@ReGenerateMessenger.graphDesc
            }
        }
        // A recognition category of 115 overrides the reply's own category in the emitted event.
        val reCategory = if (reCoCategory == 115) {
            115
        } else {
            curReplyMsg!!.category
        }
        val evt = MessengerEvent.OnReplyMessage(
            curReplyMsg!!,
            svrId = curReplyMsg!!.svrId, segment = curReplyMsg!!.segment,
            contentType = category, content = card, chase = curReplyMsg!!.chase,
            category = reCategory
        )
        action(evt)
        // The card event is sent before the base class processes the same recognition.
        return super.handleRecognition(event)
    }
}
