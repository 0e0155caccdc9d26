/*
 * Sends the OCR text of one photographed question as a chat message and streams the server's
 * answer back into a single reply message. doSendMessage posts to the reAsk path through the
 * inherited openStream. handleRecognition stores the recognition fields and emits a placeholder
 * card. doReply then routes each streamed chunk by type to a handler, which either appends to the
 * current reply content or builds new content. Each result goes out to the UI as a MessengerEvent
 * through action. The recognition fields held on this instance are copied into every card built
 * later, so recognition data must arrive before the chunks that rely on it.
 */
package com.gardera.quizai.core.message.messenger

import app.analytics.DeliverEvents
import camera.CameraConfig
import app.config3.SecureConfig
import com.google.gson.reflect.TypeToken
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.gardera.quizai.data.preference.MMKVOwner
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator

/**
 * 单题拍照消息投递
 */
open class SingleQuestionPhotoMessengerNew(
    private val ocrText: String,
    private val askCategory: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, timestamp, message, action), MMKVOwner {

    companion object {
        const val TAG = "SingleQuestionPhotoMessengerNew"
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms.
         */
        const val ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000L
    }

    /**
     * These are filled by handleRecognition and copied into the cards built there and in
     * handleGptCardReply; until then they hold these defaults.
     */
    private var ocrContent = ""
    private var ocrId = ""
    private var quality = 0
    private var questionType = 0
    private var isBlur = false
    private var isFasterAnswer = 0
    private var pvalLabel = -1
    private var graphDesc = ""
    /**
     * Read into every AICard and QuestionBankCard built here. The value -1 is the only case in
     * which the footer flag is taken from isShowSuperAIFooter.
     */
    var _showFreeSuperAIFeedback = -1
    var _pvalLabel = -1
    /**
     * Set from the recognition category, with 0 when it is null. When it equals 115, it replaces
     * data.category in every reply event from doReply.
     */
    private var reCoCategory = 0

    override val tag = TAG

    /**
     * Label for the statistics events, derived from askCategory. For example, 213 gives
     * "photomath", and any code not listed, such as 204, gives "other".
     */
    private val picFrom: String
        get() = when (askCategory) {
            202 -> "math"
            203 -> "general"
            205 -> "translate"
            210 -> "singlepage"
            211 -> "edit"
            213 -> "photomath"

            else -> "other"
        }

    /**
     * The reply starts as an empty GPT card, so the first type-13 chunk finds a matching content
     * type in handleGptCardReply and appends to it.
     */
    override fun generateReplyMessage(): Message {
        return createReplyMessage(
            13,
            MessageContent.AICard.GptCardMessageContent(""),
            110
        )
    }

    /**
     * ocrId is copied at call time, so it holds "" unless handleRecognition has already run on
     * this instance.
     */
    override fun generateSendMessage(): Message {
        val text = MessageContent.TextMessageContent(ocrText)
        return createSendMessage(5, text, askCategory).apply {
            ocrId = this@SingleQuestionPhotoMessengerNew.ocrId
        }
    }

    /**
     * No parameter checks are done; sending always proceeds.
     */
    override fun validateParams(): Boolean {
        return true
    }

    /**
     * The Boolean comes straight from openStream in the base class.
     */
    override suspend fun doSendMessage(): Boolean {
        val path = "/quizai/chat/reAsk"
        return openStream(path, buildAskRequest().toRequestParams())
    }

    /**
     * curSendMsg!! requires the send message to exist before this runs. sceneId.toInt() throws
     * NumberFormatException for a non-numeric scene id.
     */
    private fun buildAskRequest(): ChatAskRequest {
        return ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = askCategory,
            sceneId = sceneId.toInt(),
            content = ocrText,
            ocrId = ocrId,
            openEnhanceAI = confirmEnhanceAIStatus()
        )
    }

    /**
     * Always false, so every showSuperAIFooter set through this method ends up false.
     */
    private fun isShowSuperAIFooter(): Boolean {
        return false
    }

    /**
     * Maps the message category to the photo type name, split by the current single/multiple mode.
     */
    private fun convertPhotoType(message: Message): String {
        // For example, category 102 with mathPhotoMode 1 gives "mathsingle", and any other mode
        // gives "mathmultiple". Category 110 stays "singlepage" only when generalPhotoMode is 1
        // and otherwise becomes "fullpage". Category 112 passes through unchanged, and unlisted
        // categories give "".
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
     * Reports the elapsed time since the inherited receiveVerifyTimestamp, as a decimal string,
     * together with picFrom. If that stamp was 1500 ms ago, it logs "1500".
     */
    private fun dotOcrTime() {
        DeliverEvents.logNlogStatEvent(
            "GUC_014",
            "ocrduration",
            (System.currentTimeMillis() - receiveVerifyTimestamp).toString(),
            "picturetype",
            picFrom
        )
    }

    /**
     * The log line dereferences curReplyMsg and curSendMsg with !!, so both must be set before any
     * chunk arrives. A null result from a handler means no event is sent for that chunk.
     */
    override suspend fun doReply(data: ReplyMsgData) {
        Log.e(
            tag,
            "doReply, curReplyMsg!!.content ->${curReplyMsg!!.content}  curSendMsgID: ${curSendMsg!!.localId} curReplyMsgID: ${curReplyMsg!!.localId}, replyMessage: ${data.id} errNo ->${data.errNo} replyMessage.type->${data.type}"
        )
        var replyMessage: MessageContent? = null

        when (data.type) {
            13 -> {
                replyMessage = handleGptCardReply(data)
            }

            14,
            15 -> {
                replyMessage = handleOcrFailedReply(data)
            }

            16,
            17,
            19 -> {
                replyMessage = handleSubject(data)

            }

            12,
            18,
            20 -> {
                replyMessage = handleQuestionCardReply(data)
            }

            else -> {
                //1.先处理错误message
                if (data.errNo != 0) {
                    super.handleException(data)
                } else {
                    // If the current content is not text, a new empty text content is used, and
                    // the chunk is appended to that instead of to the existing content.
                    val continueMsg = curReplyMsg!!.content as? MessageContent.TextMessageContent
                        ?: MessageContent.TextMessageContent("")
                    continueMsg.apply {
                        text += data.text
                        showAnswerSource = data.showAnswerSource

                    }
                    replyMessage = continueMsg

                }
            }
        }

        // This runs for every AICard result. The feedback flag comes from the field, a null
        // pvalLabel becomes 0 and isCoding is reset to 0. The footer can only be shown when the
        // flag is -1, and even then it takes the value of isShowSuperAIFooter.
        if (replyMessage is MessageContent.AICard) {
            val showFreeSuperAIFeedback = _showFreeSuperAIFeedback
            val content = curReplyMsg?.content
            Log.e(TAG, "doReply: =====currentReplyMsgContent->$content")
            if (content is MessageContent.AICard) {
                Log.e(
                    TAG,
                    "doReply: curReplyMsg?.content(MessageContent.AICard) ->showFreeSuperAIFeedback =============> ${(content as MessageContent.AICard).showFreeSuperAIFeedback}"
                            + " pvalLabel=========>   " + (content as MessageContent.AICard).pvalLabel
                )

            }
            Log.e(TAG, "doReply: showFreeSuperAIFeedback =============> $showFreeSuperAIFeedback")
            replyMessage.apply {
                quality = data.quality
                this.showFreeSuperAIFeedback = showFreeSuperAIFeedback
                pvalLabel = data.pvalLabel ?: 0
                showSuperAIFooter =
                    if (showFreeSuperAIFeedback == -1) isShowSuperAIFooter() else false
                isCoding = 0
            }
        }

        // A QuestionBankCard keeps the feedback flag it was built with; only its footer is derived
        // from it, by the same -1 rule.
        if (replyMessage is MessageContent.QuestionBankCard) {
            Log.e(
                TAG,
                "doReply: ->showFreeSuperAIFeedback =============> ${(replyMessage as MessageContent.QuestionBankCard).showFreeSuperAIFeedback}"
            )
            (replyMessage as MessageContent.QuestionBankCard).showSuperAIFooter =
                if ((replyMessage as MessageContent.QuestionBankCard).showFreeSuperAIFeedback == -1) isShowSuperAIFooter() else false
        }

        replyMessage?.showReAnswer = data.showReAnswer
        if (replyMessage != null) {
            // For example, reCoCategory 115 with data.category 110 gives 115. Any other
            // reCoCategory passes data.category through unchanged.
            val category = if (reCoCategory == 115) {
                reCoCategory
            } else {
                data.category
            }
            action.invoke(
                MessengerEvent.OnReplyMessage(
                    curReplyMsg!!,
                    data.id,
                    data.segment,
                    data.type,
                    replyMessage!!,
                    data.chase,
                    category
                )
            )
        }
    }

    /**
     * The text is decrypted and then parsed as JSON. Type 18 parses a CalculatorCard; every other
     * type parses a list of QuestionCardItem and wraps it in a QuestionBankCard. The return inside
     * onSuccess exits the whole function, because the lambda is inline. On any decryption or
     * parsing failure, an exception event with code 6 is sent, a statistic is logged, and null is
     * returned.
     */
    private suspend fun handleQuestionCardReply(data: ReplyMsgData): MessageContent? {
        val decode = SecureConfig.decryptString2(data.text)
        Log.e(tag, "decode question: $decode")
        runCatching {
            if (data.type == 18) {
                ServiceLocator.gson.fromJson(decode, MessageContent.AICard.CalculatorCard::class.java)
            } else {
                // courseRecommend is carried over only when the current content is a
                // CommonQuestionCard; otherwise it is null.
                val isSupportRecommend =
                    (curReplyMsg!!.content as? MessageContent.CommonQuestionCard)?.courseRecommend
                val items: List<MessageContent.QuestionBankCard.QuestionCardItem> =
                    ServiceLocator.gson.fromJson(
                        decode,
                        object : TypeToken<List<MessageContent.QuestionBankCard.QuestionCardItem>>() {}.type
                    )
                val qbCard =
                    MessageContent.QuestionBankCard(
                        0,
                        items.toMutableList(),
                        styleVersion = data.styleVersion
                    )
                qbCard.quality = data.quality
                qbCard.showSuperAIFooter = isShowSuperAIFooter()
                qbCard.courseRecommend = isSupportRecommend
                qbCard.showFreeSuperAIFeedback = _showFreeSuperAIFeedback
                qbCard.pvalLabel = data.pvalLabel ?: 0
                qbCard
            }
        }.onSuccess {
            return it
        }.onFailure {
            Log.e(tag, "decode question error ${it.message}, replyMessage: $data")
            action.invoke(
                MessengerEvent.OnMessageException(
                    curReplyMsg!!,
                    6
                )
            )
            Statistics.onNlogStatEvent(
                "DECODE_QUESTION_ERROR",
                "MESSAGE_ID",
                data.id
            )
        }
        return null
    }


    /**
     * The hard cast requires the current content to already be a SubjectCard, as handleRecognition
     * sets up for types 17 and 19. Text types 2 and 4 append to the explanation and type 3 appends
     * to the answer; other text types add nothing. Steps are replaced only when the chunk carries
     * a non-empty list.
     */
    private fun handleSubject(data: ReplyMsgData): MessageContent.AICard.SubjectCard {
        val subjectCardMsg = curReplyMsg!!.content as MessageContent.AICard.SubjectCard
        when (data.textType) {
            2, 4 -> {
                subjectCardMsg.explanation += data.text
            }

            3 -> {
                subjectCardMsg.answer += data.text
            }

        }

        if (!data.steps.isNullOrEmpty()) {
            subjectCardMsg.steps = data.steps
        }

        return subjectCardMsg
    }

    /**
     * When the current content is already a GPT card, it is appended to in place. Otherwise a new
     * card is seeded with the stored recognition fields, so text already held in other content is
     * not carried over.
     */
    private fun handleGptCardReply(data: ReplyMsgData): MessageContent.AICard.GptCardMessageContent {
        var contentMessage: MessageContent.AICard.GptCardMessageContent
        if (curReplyMsg!!.content !is MessageContent.AICard.GptCardMessageContent) {
            contentMessage =
                MessageContent.AICard.GptCardMessageContent("")
            Log.e(
                TAG,
                "handleGptCardReply: curReplyMsg!!.content !is AICard.GptCardMessageContent, currentContent=${curReplyMsg!!.content.javaClass}"
            )
            contentMessage.apply {
                ocrContent = this@SingleQuestionPhotoMessengerNew.ocrContent
                ocrId = this@SingleQuestionPhotoMessengerNew.ocrId
                quality = this@SingleQuestionPhotoMessengerNew.quality
                questionType = this@SingleQuestionPhotoMessengerNew.questionType
                showFreeSuperAIFeedback =
                    this@SingleQuestionPhotoMessengerNew._showFreeSuperAIFeedback
            }
        } else {
            contentMessage = curReplyMsg!!.content as MessageContent.AICard.GptCardMessageContent
            Log.e(
                TAG,
                "handleGptCardReply: curReplyMsg!!.content is AICard.GptCardMessageContent"
            )
        }
        contentMessage.text += data.text
        return contentMessage
    }

    /**
     * Types 14 and 15 both log GUC_015, and type 15 also logs two extra events. The card keeps
     * askCategory and the server text as they are.
     */
    private fun handleOcrFailedReply(data: ReplyMsgData): MessageContent.OcrFailedCard {
        Statistics.onNlogStatEvent("GUC_015", "picturetype", picFrom)
        when (data.type) {
            15 -> {
                Statistics.onNlogStatEvent("H8B_027")
                Statistics.onNlogStatEvent("H8B_028")
            }
        }
        val cardMessage = MessageContent.OcrFailedCard(askCategory, data.text)
        return cardMessage
    }

    /**
     * For example, sceneId "91" with errNo 8 returns false without base handling, while sceneId
     * "91" with errNo 5 goes to the base handler.
     */
    override suspend fun handleException(data: ReplyMsgData): Boolean {
        val isQuestionBankReCo =
            arrayListOf("91").contains(sceneId)
        val isException =
            arrayListOf(7, 8).contains(data.errNo)
        if (isQuestionBankReCo && isException) {
            return false
        }
        return super.handleException(data)
    }

    /**
     * Once the messenger has finished, recognition data is ignored and true is returned. Otherwise
     * every field is overwritten, with nullable values replaced by -1, "" or 0.
     */
    override suspend fun handleRecognition(replyChannelData: ReplyChannelData.Recognition): Boolean {
        if (checkFinished()) return true
        ocrContent = replyChannelData.recognitionData.ocrContent
        ocrId = replyChannelData.recognitionData.ocrId
        quality = replyChannelData.recognitionData.quality
        questionType = replyChannelData.recognitionData.questionType
        isBlur = replyChannelData.recognitionData.isBlur
        isFasterAnswer = replyChannelData.recognitionData.isFasterAnswer
        pvalLabel = replyChannelData.recognitionData.pvalLabel ?: -1
        graphDesc = replyChannelData.recognitionData.graphDesc ?: ""
        reCoCategory = replyChannelData.recognitionData.category ?: 0

        // questionType 2 maps to 19, 3 maps to 17, and 0, 1 or any other value maps to 13.
        val messageType = when (questionType) {
            0, 1 -> 13
            2 -> 19
            3 -> 17
            else -> 13
        }

        // Types 17 and 19 get an empty SubjectCard for handleSubject to append to; every other
        // type gets an empty GPT card.
        val replyMessage: MessageContent.AICard = if (
            messageType == 17 ||
            messageType == 19
        ) {
            val showStyle = replyChannelData.recognitionData.showStyle
            MessageContent.AICard.SubjectCard(
                answer = "",
                explanation = "",
                showStyle = showStyle,
                steps = arrayListOf()
            ).apply {
                ocrContent = this@SingleQuestionPhotoMessengerNew.ocrContent
                ocrId = this@SingleQuestionPhotoMessengerNew.ocrId
                quality = this@SingleQuestionPhotoMessengerNew.quality
                questionType = this@SingleQuestionPhotoMessengerNew.questionType
                isBlur = this@SingleQuestionPhotoMessengerNew.isBlur
                graphDesc = this@SingleQuestionPhotoMessengerNew.graphDesc
            }
        } else {
            // The current content is read before the new card replaces it, so that its feedback
            // flag carries over when it is an AICard.
            val currentReplyMsgContent = curReplyMsg?.content
            MessageContent.AICard.GptCardMessageContent(
                text = ""
            ).apply {
                ocrContent = this@SingleQuestionPhotoMessengerNew.ocrContent
                ocrId = this@SingleQuestionPhotoMessengerNew.ocrId
                quality = this@SingleQuestionPhotoMessengerNew.quality
                questionType = this@SingleQuestionPhotoMessengerNew.questionType
                isBlur = this@SingleQuestionPhotoMessengerNew.isBlur
                pvalLabel = this@SingleQuestionPhotoMessengerNew.pvalLabel
                graphDesc = this@SingleQuestionPhotoMessengerNew.graphDesc
                Log.e(TAG, "handleRecognition ========content: $this")
                if (currentReplyMsgContent is MessageContent.AICard) {
                    Log.e(
                        TAG,
                        "handleRecognition ========currentReplyMsgContent: $showFreeSuperAIFeedback"
                    )
                    showFreeSuperAIFeedback =
                        (currentReplyMsgContent as MessageContent.AICard).showFreeSuperAIFeedback

                }

            }
        }

        // The placeholder reuses the current reply's server id, segment and chase, and uses the
        // fixed category 110.
        action.invoke(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                curReplyMsg!!.svrId,
                curReplyMsg!!.segment,
                messageType,
                replyMessage,
                curReplyMsg!!.chase,
                110
            )
        )

        // The result of the base handler becomes this method's result, after the placeholder event
        // has been sent.
        return super.handleRecognition(replyChannelData)
    }

}
