/*
 * Sends one photographed question to the server as an image upload over a streamed reply, then
 * turns each streamed reply into message content and reports it through the `action` callback.
 * doSendMessage posts the local image with the request to "/quizai/chat/ask". handleRecognition
 * stores the recognition fields, emits a first card chosen by question type, uploads the original
 * picture and logs OCR timing. doReply then sends each reply to a handler by reply type and emits
 * an OnReplyMessage. The private recognition fields and _showFreeSuperAIFeedback are shared state:
 * later handlers read them, so they keep their defaults until a recognition arrives.
 */
package com.gardera.quizai.core.message.messenger

import app.analytics.DeliverEvents
import app.camera.UploadOriginImgCoroutine
import camera.CameraConfig
import com.google.gson.reflect.TypeToken
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config3.SecureConfig
import app.core.ServiceLocator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Messenger for one photo question; askCategory is both the request's msgCategory and the sent
 * message's category, and a null cameraPicFilePath means the original picture is never uploaded.
 */
open class SingleQuestionPhotoMessenger(
    val imgLocalUrl: String,
    val cameraPicFilePath: CameraPicFilePath?,
    val askCategory: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    receiveVerifyTimestamp: Long,
    cacheMessage: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, receiveVerifyTimestamp, cacheMessage, action), MMKVOwner {

    /**
     * Built once from imgLocalUrl and attached to every request; this class does not check that
     * the file exists.
     */
    val imgFile = File(imgLocalUrl)

    /**
     * These fields stay at their defaults until handleRecognition fills them, and
     * handleGptCardReply copies them into any new GPT card it creates.
     */
    private var ocrContent = ""
    private var ocrId = ""
    private var quality = 0
    private var questionType = 0
    private var isBlur: Boolean = false
    private var isFasterAnswer = 0
    private var pvalLabel = -1
    private var graphDesc = ""
    /**
     * When this is 115 after recognition, doReply sends 115 as the event category in place of the
     * reply's own category.
     */
    private var reCoCategory: Int = 0

    override val tag: String = "SingleQuestionPhotoMessenger"

    /**
     * Always returns true, so sending is never blocked by a parameter check here.
     */
    override fun validateParams(): Boolean {
        return true
    }

    /**
     * Needs curSendMsg to be set already (the !! throws otherwise); sceneId.toInt() throws
     * NumberFormatException for a non-numeric scene id.
     */
    override suspend fun doSendMessage(): Boolean {
        val request = ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = askCategory,
            sceneId = sceneId.toInt(),
            content = "",
            openEnhanceAI = confirmEnhanceAIStatus()
        )
        Log.e(tag, "doSendMessage start, path: $imgLocalUrl, request: $request")
        // Set before toRequestParams so that the file is part of the built parameters.
        request.img = imgFile
        return openStream("/quizai/chat/ask", request.toRequestParams())
    }

    override suspend fun handleException(data: ReplyMsgData): Boolean {
        // errors 7 and 8 are not handled as exceptions in scene 91
        val isSpecialScene = arrayListOf("91").contains(sceneId)
        val isSpecialError = arrayListOf(7, 8).contains(data.errNo)
        if (isSpecialScene && isSpecialError) {
            return false
        }
        return super.handleException(data)
    }

    override suspend fun handleRecognition(recognition: ReplyChannelData.Recognition): Boolean {
        // A finished stream returns true at once and leaves the stored recognition state
        // untouched.
        if (checkFinished()) return true

        ocrContent = recognition.recognitionData.ocrContent
        ocrId = recognition.recognitionData.ocrId
        quality = recognition.recognitionData.quality
        questionType = recognition.recognitionData.questionType
        isBlur = recognition.recognitionData.isBlur
        isFasterAnswer = recognition.recognitionData.isFasterAnswer
        // Missing optional values fall back here: pvalLabel to -1, graphDesc to an empty string
        // and category to 0.
        pvalLabel = recognition.recognitionData.pvalLabel ?: -1
        graphDesc = recognition.recognitionData.graphDesc ?: ""
        reCoCategory = recognition.recognitionData.category ?: 0

        val type: Int
        // Question type picks the card and its content type: 2 gives a SubjectCard with type 19, 3
        // gives a SubjectCard with type 17, and anything else gives a GPT card with type 13.
        // Subject cards start with an empty answer, explanation and steps, which handleSubject
        // fills later.
        val content: MessageContent.AICard = when(questionType) {
            2 -> {
                type = 19
                MessageContent.AICard.SubjectCard(
                    answer = "",
                    explanation = "",
                    showStyle = recognition.recognitionData.showStyle,
                    steps = mutableListOf()
                ).apply {
                    this.ocrContent = this@SingleQuestionPhotoMessenger.ocrContent
                    this.ocrId = this@SingleQuestionPhotoMessenger.ocrId
                    this.quality = this@SingleQuestionPhotoMessenger.quality
                    this.questionType = this@SingleQuestionPhotoMessenger.questionType
                    this.isBlur = this@SingleQuestionPhotoMessenger.isBlur
                    this.graphDesc = this@SingleQuestionPhotoMessenger.graphDesc
                }
            }

            3 -> {
                type = 17
                MessageContent.AICard.SubjectCard(
                    answer = "",
                    explanation = "",
                    showStyle = recognition.recognitionData.showStyle,
                    steps = mutableListOf()
                ).apply {
                    this.ocrContent = this@SingleQuestionPhotoMessenger.ocrContent
                    this.ocrId = this@SingleQuestionPhotoMessenger.ocrId
                    this.quality = this@SingleQuestionPhotoMessenger.quality
                    this.questionType = this@SingleQuestionPhotoMessenger.questionType
                    this.isBlur = this@SingleQuestionPhotoMessenger.isBlur
                    this.graphDesc = this@SingleQuestionPhotoMessenger.graphDesc
                }
            }

            // calculator ---- gpt
            else -> {
                type = 13
                MessageContent.AICard.GptCardMessageContent("").apply {
                    this.ocrContent = this@SingleQuestionPhotoMessenger.ocrContent
                    this.ocrId = this@SingleQuestionPhotoMessenger.ocrId
                    this.quality = this@SingleQuestionPhotoMessenger.quality
                    this.questionType = this@SingleQuestionPhotoMessenger.questionType
                    this.isBlur = this@SingleQuestionPhotoMessenger.isBlur
                    this.pvalLabel = this@SingleQuestionPhotoMessenger.pvalLabel
                    this.graphDesc = this@SingleQuestionPhotoMessenger.graphDesc
                    Log.e(TAG, "handleRecognition ========content: $this")
                    // If curReplyMsg is null, the value passed on is null and fails the AICard
                    // check, so the feedback flag keeps the card's default.
                    curReplyMsg?.content.let {
                        if (it is MessageContent.AICard) {
                            Log.e(TAG, "handleRecognition ========currentReplyMsgContent: ${this.showFreeSuperAIFeedback}")
                            this.showFreeSuperAIFeedback = it.showFreeSuperAIFeedback
                        }
                    }
                }
            }
        }

        // Both side effects run before the event is emitted; the upload is launched and not
        // awaited.
        dotOcrTime()
        sendOriginImg(recognition.recognitionData.ocrId)

        // Throws if there is no current reply message; the event always carries category 110,
        // whatever askCategory is.
        val eventID = curReplyMsg!!
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                eventID.svrId,
                eventID.segment,
                type,
                content,
                eventID.chase,
                110
            )
        )
        return super.handleRecognition(recognition)
    }

    /**
     * Runs on the app-wide scope on the IO dispatcher, so the upload does not block the stream and
     * is not cancelled with this messenger.
     */
    private fun sendOriginImg(ocrId: String) {
        cameraPicFilePath?.let {
            ServiceLocator.appScope.launch(Dispatchers.IO) {
                UploadOriginImgCoroutine(ocrId, it, it)()
            }
        }
    }

    /**
     * Each streamed reply goes to one handler by type; a null content result, from an error or a
     * failed decode, means no event is emitted.
     */
    override suspend fun doReply(data: ReplyMsgData) {
        Log.e(
            tag, "doReply, " +
                    "curReplyMsg!!.content ->${curReplyMsg!!.content}" +
                    "  curSendMsgID: ${curSendMsg!!.localId}" +
                    " curReplyMsgID: ${curReplyMsg!!.localId}" +
                    ", replyMessage: ${data.id}" +
                    " errNo ->" +
                    "${data.errNo}" +
                    " replyMessage.type->${data.type}"
        )

        // handle reply message
        var content: MessageContent? = null
        when (data.type) {
            12, 18, 20 -> {
                content = handleQuestionCardReply(data)
            }

            13 -> {
                content = handleGptCardReply(data)
            }

            // 单拍多答 - OCR fail
            14, 15 -> {
                content = handleOcrFailedReply(data)
            }

            16, 17, 19 -> {
                content = handleSubject(data)
            }

            else -> {
                // A non-zero errNo goes to the base exception handling and leaves content null.
                // Otherwise text is appended to the existing text content, or to a new empty one
                // when the reply holds some other content.
                if (data.errNo != 0) {
                    super.handleException(data)
                } else {
                    content = if (curReplyMsg!!.content is MessageContent.TextMessageContent) {
                        curReplyMsg!!.content as MessageContent.TextMessageContent
                    } else {
                        MessageContent.TextMessageContent("")
                    }
                    content.text += data.text
                    content.showAnswerSource = data.showAnswerSource
                }
            }
        }

        // Every AI card gets its quality from the reply and its feedback flag from
        // _showFreeSuperAIFeedback. isShowSuperAIFooter returns false, so the footer is off in
        // both branches. pvalLabel falls back to 0 here, not to the -1 used during recognition.
        if (content is MessageContent.AICard) {
            val forceShowSuperAIFeedback = this._showFreeSuperAIFeedback
            val currentReplyMsgContent = curReplyMsg?.content
            Log.e(TAG, "doReply: =====currentReplyMsgContent->$currentReplyMsgContent")
            if (currentReplyMsgContent is MessageContent.AICard) {
                Log.e(
                    TAG,
                    "doReply: curReplyMsg?.content(MessageContent.AICard) ->showFreeSuperAIFeedback " +
                            "=============> ${currentReplyMsgContent.showFreeSuperAIFeedback} " +
                            "pvalLabel=========>   ${currentReplyMsgContent.pvalLabel}"
                )
            }
            Log.e(TAG, "doReply: showFreeSuperAIFeedback =============> $forceShowSuperAIFeedback")
            content.quality = data.quality
            // 需要展示AI解析
            content.showFreeSuperAIFeedback = forceShowSuperAIFeedback
            if (forceShowSuperAIFeedback != -1) {
                content.showSuperAIFooter = false
            } else {
                content.showSuperAIFooter = isShowSuperAIFooter()
            }
            content.pvalLabel = data.pvalLabel ?: 0
            content.isCoding = 0
        }
        // Question bank cards take their footer from their own feedback flag; with
        // isShowSuperAIFooter returning false, the result is false either way.
        if (content is MessageContent.QuestionBankCard) {
            Log.e(TAG, "doReply: ->showFreeSuperAIFeedback =============> ${content.showFreeSuperAIFeedback}")
            if (content.showFreeSuperAIFeedback == -1) {
                content.showSuperAIFooter = isShowSuperAIFooter()
            } else {
                content.showSuperAIFooter = false
            }
        }

        if (content != null) {
            content.showReAnswer = data.showReAnswer

            // 传递是题库还是付费搜题
            var showReAnswerButton = data.category
            // Example: a reply with category 3 after a recognition with category 115 is emitted
            // with category 115.
            if (reCoCategory == 115) {
                showReAnswerButton = 115
            }

            val replyEvent = MessengerEvent.OnReplyMessage(
                replyMessage = curReplyMsg!!,
                svrId = data.id,
                segment = data.segment,
                contentType = data.type,
                content = content,
                chase = data.chase,
                category = showReAnswerButton
            )

            action(replyEvent)
        }
    }

    /**
     * Reports milliseconds elapsed since receiveVerifyTimestamp. Example: a timestamp 1500 ms old
     * logs "1500" together with the picture type from getPicFrom.
     */
    private fun dotOcrTime() {
        val isScreenPic = getPicFrom()
        DeliverEvents.logNlogStatEvent(
            "GUC_014",
            "ocrduration", "${System.currentTimeMillis() - receiveVerifyTimestamp}",
            "picturetype", isScreenPic
        )
    }

    /**
     * Reuses an existing GPT card so that streamed segments build up, e.g. text "a" followed by a
     * reply of "b" gives "ab". Otherwise it starts a new card seeded with the stored recognition
     * fields.
     */
    private fun handleGptCardReply(replyMessage: ReplyMsgData): MessageContent.AICard.GptCardMessageContent {
        val content: MessageContent.AICard.GptCardMessageContent
        if (curReplyMsg!!.content !is MessageContent.AICard.GptCardMessageContent) {
            // 不是GPT卡片消息时，需要添加
            Log.e(TAG, "handleGptCardReply: curReplyMsg!!.content !is AICard.GptCardMessageContent")
            content = MessageContent.AICard.GptCardMessageContent("")
            content.ocrContent = ocrContent
            content.ocrId = ocrId
            content.quality = quality
            content.questionType = questionType
            content.showFreeSuperAIFeedback = _showFreeSuperAIFeedback
        } else {
            Log.e(TAG, "handleGptCardReply: curReplyMsg!!.content is AICard.GptCardMessageContent")
            content = curReplyMsg!!.content as MessageContent.AICard.GptCardMessageContent
        }
        content.text += replyMessage.text
        return content
    }

    /**
     * Type 18 is parsed as a calculator card. Types 12 and 20 are parsed as a list of items
     * wrapped in a new QuestionBankCard that replaces the previous content, keeping only
     * courseRecommend from a previous CommonQuestionCard. Only parsing sits inside runCatching, so
     * an exception from decryptString2 is not caught here.
     */
    private suspend fun handleQuestionCardReply(replyMessage: ReplyMsgData): MessageContent? {
        val decodeText = SecureConfig.decryptString2(replyMessage.text)
        Log.e(tag, "decode question: $decodeText")
        val result = runCatching {
            if (replyMessage.type == 18) {
                ServiceLocator.gson.fromJson(decodeText, MessageContent.AICard.CalculatorCard::class.java)
            } else {
                val prevRecommend = if (curReplyMsg!!.content is MessageContent.CommonQuestionCard) {
                    (curReplyMsg!!.content as MessageContent.CommonQuestionCard).courseRecommend
                } else {
                    null
                }
                val sections = ServiceLocator.gson.fromJson<List<MessageContent.QuestionBankCard.QuestionCardItem>>(
                    decodeText,
                    object : TypeToken<List<MessageContent.QuestionBankCard.QuestionCardItem>>() {}.type
                )
                MessageContent.QuestionBankCard(
                    index = 0, // todo 以后传据
                    similars = sections.toMutableList(),
                    styleVersion = replyMessage.styleVersion
                ).apply {
                    this.quality = replyMessage.quality
                    this.showSuperAIFooter = isShowSuperAIFooter()
                    this.courseRecommend = prevRecommend
                    this.showFreeSuperAIFeedback = _showFreeSuperAIFeedback
                    this.pvalLabel = replyMessage.pvalLabel ?: 0
                }
            }
        }

        // On a parse failure it emits exception code 6, records the message id and returns null,
        // so doReply emits no reply event.
        result.exceptionOrNull()?.let {
            Log.e(tag, "decode question error " + it.message + ", replyMessage: " + replyMessage)
            action(MessengerEvent.OnMessageException(
                curReplyMsg!!,
                6
            ))
            Statistics.onNlogStatEvent(
                "DECODE_QUESTION_ERROR",
                "MESSAGE_ID", replyMessage.id
            )
            return null
        }

        return result.getOrNull()
    }

    /**
     * Builds a fresh card from askCategory and the reply text each time. Every call logs one
     * event, and type 15 logs two more.
     */
    private fun handleOcrFailedReply(replyMessage: ReplyMsgData): MessageContent.OcrFailedCard {
        Statistics.onNlogStatEvent("GUC_015", "picturetype", getPicFrom())
        if (replyMessage.type == 15) {
            Statistics.onNlogStatEvent("H8B_027")
            Statistics.onNlogStatEvent("H8B_028")
        }
        val content = MessageContent.OcrFailedCard(askCategory, replyMessage.text)
        return content
    }

    /**
     * Expects the current reply content to already be a SubjectCard; any other content makes the
     * cast throw. textType 2 or 4 appends to the explanation, 3 appends to the answer and any
     * other value adds no text. Steps are replaced as a whole, and only when the reply carries a
     * non-empty list.
     */
    private fun handleSubject(replyMessage: ReplyMsgData): MessageContent.AICard.SubjectCard {
        val content: MessageContent.AICard.SubjectCard =
            curReplyMsg!!.content as MessageContent.AICard.SubjectCard
        val item = replyMessage
        when (replyMessage.textType) {
            2, 4 -> content.explanation += item.text
            3 -> content.answer += item.text
        }
        if (!item.steps.isNullOrEmpty()) {
            content.steps = item.steps
        }
        return content
    }

    /**
     * Reads the stored message's category, not askCategory, and reads the CameraConfig modes at
     * call time.
     */
    private fun convertPhotoType(message: Message): String {
        // Example: category 110 with generalPhotoMode 2 gives "fullpage", and 102 with
        // mathPhotoMode 1 gives "mathsingle". Unknown categories give "".
        var photoType = when (message.category) {
            102 -> "math"
            103 -> "general"
            110 -> "singlepage"
            112 -> "fullpage"
            else -> ""
        }
        if (photoType == "math") {
            photoType = if (CameraConfig.mathPhotoMode == 1) "mathsingle" else "mathmultiple"
        }
        if (photoType == "general") {
            photoType = if (CameraConfig.generalPhotoMode == 1) "generalsingle" else "generalmultiple"
        }
        if (photoType == "singlepage") {
            photoType = if (CameraConfig.generalPhotoMode == 1) "singlepage" else "fullpage"
        }
        return photoType
    }

    /**
     * Maps askCategory to the picture-type label used by the OCR statistics; any unlisted category
     * gives "other".
     */
    private fun getPicFrom(): String {
        return when (askCategory) {
            202 -> "math"
            203 -> "general"
            205 -> "translate"
            213 -> "photomath"
            210 -> "singlepage"
            211 -> "edit"
            else -> {"other"}
        }
    }


    /**
     * Constant false, which turns off every footer decision that depends on it.
     */
    private fun isShowSuperAIFooter() = false

    override fun generateSendMessage(): Message {
        return createSendMessage(
            svrContentType = 2,
            content = MessageContent.ImageMessageContent(
                localUrl = imgLocalUrl,
                base64 = "",
                remoteUrl = "file://" + imgLocalUrl
            ),
            category = askCategory
        )
    }

    /**
     * Starts the reply as an empty GPT card with category 110. While the reply still holds this
     * card, handleGptCardReply appends to it instead of creating a card seeded with the
     * recognition fields.
     */
    override fun generateReplyMessage(): Message {
        return createReplyMessage(
            svrContentType = 13,
            content = MessageContent.AICard.GptCardMessageContent(""),
            category = 110
        )
    }

    /**
     * -1 means unset. Any other value turns the AI footer off in doReply and is copied into new
     * cards as their feedback flag.
     */
    var _showFreeSuperAIFeedback: Int = -1
    var _pvalLabel: Int = -1

    companion object {
        const val TAG = "SingleQuestionPhotoMessenger"
        const val ONE_DAY_TIME_MILLIS = 86400000L
    }
}
