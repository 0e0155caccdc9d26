/*
 * Runs a user-edited text question through the OCR-text messaging flow it extends, passing a fixed
 * OCR id to the parent. buildAskRequest adjusts the parent's request. doReply handles streamed
 * replies itself only when category is 215; otherwise the parent handles them. For category 215 it
 * picks a handler by reply type, and each handler builds or extends the content of the inherited
 * curReplyMsg, which is then sent out through action as an OnReplyMessage event. handleRecognition
 * stores the recognition fields, emits an empty card of the matching type, and then hands off to
 * the parent; curReplyMsg must be non-null whenever replies or recognitions arrive.
 */
package com.gardera.quizai.core.message.messenger

import com.google.gson.reflect.TypeToken
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config3.SecureConfig
import app.tasks.Logger2
import app.core.ServiceLocator

/**
 * 文本消息客户端
 *
 * @property category 消息分类
 */
class EditTextMessenger(
    inputText: String,
    private val category: Int,
    private val reeditMsgType: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    conRound: Long,
    accMsg: Message?,
    action: suspend (MessengerEvent) -> Unit
) : OcrTextMessenger(
    inputText,
    FAKE_OCR_ID,
    uid,
    sessionId,
    sceneId,
    conRound,
    accMsg,
    action
) {
    override val tag: String = "EditTextMessenger"
    override val askMsgCategory: Int = 211
    override val replyMsgCategory: Int = 111

    /**
     * These fields are overwritten on each handleRecognition call and copied onto the card built
     * there, so only the latest recognition's values are kept.
     */
    private var ocrContent = ""  // 识别到的内容
    private var isFasterAnswer = 0
    private var quality = 0
    private var questionType = 0
    private var isBlur = false  // 是否模糊
    private var pvalLabel: Int = -1
    private var contentGraphDesc = ""

    override fun buildAskRequest(): ChatAskRequest {
        // The parent's request is reused with three fields changed; blanking ocrId keeps
        // FAKE_OCR_ID out of the request, and msgCategory takes this messenger's category in place
        // of the parent's value.
        val askRequest = super.buildAskRequest()
        askRequest.ocrId = ""
        askRequest.msgCategory = category
        askRequest.reeditMsgType = reeditMsgType
        return askRequest
    }

    /**
     * Appends streamed chunks to one card. If the current content is not a GptCard, the message
     * type becomes 13 and any previous content is replaced by an empty card. The returned card is
     * the same instance held by curReplyMsg, so "Hel" followed by "lo" gives "Hello".
     */
    private fun handleGptCardReply(replyMessage: ReplyMsgData): MessageContent.AICard.GptCardMessageContent {
        if (curReplyMsg!!.content !is MessageContent.AICard.GptCardMessageContent) {
            curReplyMsg!!.type = 13
            curReplyMsg!!.content = MessageContent.AICard.GptCardMessageContent("")
        }

        val gptCardContent =
            curReplyMsg!!.content as MessageContent.AICard.GptCardMessageContent
        gptCardContent.text = gptCardContent.text + replyMessage.text
        return gptCardContent
    }

    private suspend fun handleQuestionCardReply(replyMessage: ReplyMsgData): MessageContent? {
        // Decryption runs before the runCatching block, so only parse failures are caught. Type 18
        // parses as one CalculatorCard; types 12 and 20 parse as a list of items wrapped in a
        // QuestionBankCard.
        val questionDecode = SecureConfig.decryptString2(replyMessage.text)
        Logger2.logPrefixed("decode question: ", questionDecode, tag)

        val decodeResult = runCatching {
            if (replyMessage.type == 18) {
                val question = ServiceLocator.gson.fromJson(
                    questionDecode,
                    MessageContent.AICard.CalculatorCard::class.java
                )
                question
            } else {
                val question = ServiceLocator.gson.fromJson<List<MessageContent.QuestionBankCard.QuestionCardItem>>(
                    questionDecode,
                    object :
                        TypeToken<List<MessageContent.QuestionBankCard.QuestionCardItem>>() {}.type
                )

                val questions = MessageContent.QuestionBankCard(0, question.toMutableList())
                questions
            }
        }

        // When parsing fails, the error is logged, the message is flagged with code 6, a statistic
        // is recorded and null is returned, so doReply emits no reply event for this chunk.
        val error = decodeResult.exceptionOrNull()
        if (error == null) {
            return decodeResult.getOrNull()
        }

        Log.e(tag, "decode question error ${error.message}, replyMessage: $replyMessage")

        // 6: the reply could not be decoded
        action(MessengerEvent.OnMessageException(curReplyMsg!!, 6))

        Statistics.onNlogStatEvent(
            "DECODE_QUESTION_ERROR",
            "MESSAGE_ID", replyMessage.id
        )

        return null
    }

    private fun handleOcrFailedReply(replyMessage: ReplyMsgData): MessageContent.OcrFailedCard {
        // The reply text is wrapped unchanged.
        return MessageContent.OcrFailedCard(210, replyMessage.text)
    }

    private fun handleSubject(replyMessage: ReplyMsgData): MessageContent.AICard.SubjectCard {
        // The cast throws unless curReplyMsg already holds a SubjectCard. graphDesc is cleared on
        // every chunk.
        val subjectCard = curReplyMsg!!.content as MessageContent.AICard.SubjectCard
        subjectCard.graphDesc = ""

        // textType 2 and 4 append to explanation and 3 appends to answer; any other textType
        // leaves the text untouched.
        when (replyMessage.textType) {
            2, 4 -> {
                subjectCard.explanation += replyMessage.text
            }

            3 -> {
                subjectCard.answer += replyMessage.text
            }

            else -> {
                //什么都不做
            }
        }


        // Steps are replaced as a whole rather than merged, so the last non-empty step list wins.
        if (!replyMessage.steps.isNullOrEmpty()) {
            subjectCard.steps = replyMessage.steps
        }

        return subjectCard
    }

    override suspend fun doReply(replyData: ReplyMsgData) {
        // only category 215 is handled here, everything else goes to the OCR flow
        if (category != 215) {
            super.doReply(replyData)
            return
        }

        Log.e(
            tag,
            "doReply, curSendMsgID: ${curSendMsg!!.localId} curReplyMsgID: ${curReplyMsg!!.localId}, replyMessage: ${replyData.id}"
        )

        // messageContent is null only when a question card fails to decode.
        val messageContent: MessageContent? = when (replyData.type) {
            13 -> {
                handleGptCardReply(replyData)
            }

            12, 18, 20 -> {
                handleQuestionCardReply(replyData)
            }

            14 -> {
                handleOcrFailedReply(replyData)
            }

            16, 17, 19 -> {
                //目前只用subject
                handleSubject(replyData)
            }

            else -> {
                // Existing text content is reused so that chunks accumulate. Otherwise a fresh
                // instance is created, which reaches listeners only through this event and is not
                // assigned to curReplyMsg here.
                val textMessageContent =
                    if (curReplyMsg!!.content is MessageContent.TextMessageContent) {
                        curReplyMsg!!.content as MessageContent.TextMessageContent
                    } else {
                        MessageContent.TextMessageContent("")
                    }

                // text只追加
                textMessageContent.text += replyData.text
                // Each chunk overwrites the flag, so the last chunk's value is the one kept.
                textMessageContent.showAnswerSource = replyData.showAnswerSource
                textMessageContent
            }
        }

        if (messageContent != null) {
            action(
                MessengerEvent.OnReplyMessage(
                    curReplyMsg!!,
                    replyData.id,
                    replyData.segment,
                    replyData.type,
                    messageContent,
                    replyData.chase,
                    replyData.category
                )
            )
        }
    }

    override suspend fun handleRecognition(recognition: ReplyChannelData.Recognition): Boolean {
        // A finished message returns true at once, and the parent's recognition handling is
        // skipped.
        if (checkFinished()) {
            // 消息结束，不需要在处理
            return true
        }

        ocrContent = recognition.recognitionData.ocrContent
        this.ocrId = recognition.recognitionData.ocrId
        quality = recognition.recognitionData.quality
        questionType = recognition.recognitionData.questionType
        isBlur = recognition.recognitionData.isBlur
        isFasterAnswer = recognition.recognitionData.isFasterAnswer
        pvalLabel = recognition.recognitionData.pvalLabel ?: -1

        // questionType 0, 1 and any unknown value give 13 (GPT card); 2 gives 19 and 3 gives 17,
        // and both of those use the subject card. For example, questionType 2 yields type 19 and a
        // SubjectCard.
        val cardMessageType = when (questionType) {
            0, 1 -> {
                13
            }

            2 -> {
                19
            }

            3 -> {
                17
            }

            else -> {
                13 //先默认为gpt卡片
            }
        }

        val aiCard = when (cardMessageType) {
            17, 19 -> {
                //都走单科模板
                val showStyle = recognition.recognitionData.showStyle
                // Unlike the GPT card below, the subject card is not given pvalLabel.
                MessageContent.AICard.SubjectCard("", "", showStyle, steps = ArrayList()).apply {
                    ocrContent = this@EditTextMessenger.ocrContent
                    ocrId = this@EditTextMessenger.ocrId
                    quality = this@EditTextMessenger.quality
                    questionType = this@EditTextMessenger.questionType
                    isBlur = this@EditTextMessenger.isBlur
                }
            }
            else -> {
                //目前只支持gpt_card模板
                val currentReplyMsgContent = curReplyMsg?.content
                val gptContent = MessageContent.AICard.GptCardMessageContent("").apply {
                    ocrContent = this@EditTextMessenger.ocrContent
                    ocrId = this@EditTextMessenger.ocrId
                    quality = this@EditTextMessenger.quality
                    questionType = this@EditTextMessenger.questionType
                    isBlur = this@EditTextMessenger.isBlur
                    pvalLabel = this@EditTextMessenger.pvalLabel
                }
                Log.e(tag, "handleRecognition ========content: $gptContent")
                // showFreeSuperAIFeedback is copied from any AICard already on the reply, so the
                // new empty card does not reset that flag.
                if (currentReplyMsgContent is MessageContent.AICard) {
                    Log.e(tag, "handleRecognition ========currentReplyMsgContent: ${gptContent.showFreeSuperAIFeedback}")
                    gptContent.showFreeSuperAIFeedback =
                        currentReplyMsgContent.showFreeSuperAIFeedback
                }
                gptContent
            }
        }

        // The event takes svrId, segment and chase from curReplyMsg itself, with a fixed category
        // of 110, because there is no reply chunk here to take them from.
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                curReplyMsg!!.svrId,
                curReplyMsg!!.segment,
                cardMessageType,
                aiCard,
                curReplyMsg!!.chase,
                110
            )
        )

        // The parent's handling runs only after this card has been emitted, and its result becomes
        // the return value.
        return super.handleRecognition(recognition)
    }

    companion object {
        /**
         * Passed to the parent constructor; buildAskRequest blanks it again before the request is
         * sent.
         */
        const val FAKE_OCR_ID = "1"
    }
}
