/*
 * Sends the user's free text as a streamed chat ask under fixed categories, 213 for the ask and
 * 113 for the reply, and appends each streamed segment to a single text reply. Unlike the OCR
 * variant, it sends no OCR id and never decodes a structured payload; every segment type is
 * handled as plain text.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest

class PhotoMathMessenger(
    private val inputText: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, timestamp, message, action) {
    override val tag: String = "PhotoMathMessenger"
    private val askMsgCategory: Int = 213
    private val replyMsgCategory: Int = 113

    /**
     * Each segment is appended to the reply's text in place, so the content in the event is the
     * text accumulated so far. The event's category is fixed at 100 rather than read from the
     * reply message.
     */
    override suspend fun doReply(data: ReplyMsgData) {
        val textContent = curReplyMsg!!.content as MessageContent.TextMessageContent
        textContent.text += data.text
        textContent.showAnswerSource = data.showAnswerSource
        action.invoke(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                data.id,
                data.segment,
                data.type,
                curReplyMsg!!.content,
                data.chase,
                100
            )
        )
    }

    /**
     * sceneId must parse as an Int here, or toInt throws NumberFormatException before any stream
     * opens.
     */
    override suspend fun doSendMessage(): Boolean {
        val sendRequest = ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = askMsgCategory,
            sceneId = sceneId.toInt(),
            content = inputText,
            openEnhanceAI = confirmEnhanceAIStatus()
        )
        return openStream("/quizai/chat/ask", sendRequest.toRequestParams())
    }

    override fun generateReplyMessage(): Message {
        return createReplyMessage(
            5,
            MessageContent.TextMessageContent(""),
            replyMsgCategory
        )
    }

    override fun generateSendMessage(): Message {
        return createSendMessage(
            5,
            MessageContent.TextMessageContent(inputText),
            askMsgCategory
        )
    }

    override fun validateParams(): Boolean {
        // Only non-blank input text passes; there is no second identifier to fall back on.
        return inputText.isNotBlank()
    }
}
