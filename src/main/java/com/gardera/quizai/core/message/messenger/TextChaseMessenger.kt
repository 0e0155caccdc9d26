/*
 * Sends a follow-up text question over an SSE stream and builds the send and reply messages around
 * it. doSendMessage packs the text and chase identifiers into a ChatAskRequest and opens the
 * stream at "/quizai/chat/ask". Each streamed chunk then reaches doReply, which grows the reply
 * message and passes it to action. curSendMsg and curReplyMsg must already exist when these run,
 * since both are read with !! and would throw if null.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest

open class TextChaseMessenger(
    private val text: String,
    private val chaseMsgId: String,
    private val category: Int,
    private val chaseType: Int,
    private val chaseReplyMsgId: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timeout: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(
    uid, sessionId, sceneId,timeout, message, action
) {

    override val tag = "TextChaseMessenger"

    override suspend fun doSendMessage(): Boolean {
        // sceneId must parse as an Int here, or toInt throws NumberFormatException and no stream
        // is opened.
        val askRequest = ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = category,
            sceneId = sceneId.toInt(),
            content = text,
            chaseMsgId = chaseMsgId,
            chaseReplyMsgId = chaseReplyMsgId,
            chaseType = chaseType
        )
        return openStream("/quizai/chat/ask", askRequest.toRequestParams())
    }

    override fun generateReplyMessage(): Message {
        // The reply starts with empty text so that doReply can build it up chunk by chunk.
        val content = MessageContent.TextMessageContent("")
        return createReplyMessage(5, content, 100)
    }

    override fun generateSendMessage(): Message {
        val content = MessageContent.TextMessageContent(text)
        return createSendMessage(5, content, 200)
    }

    override suspend fun doReply(data: ReplyMsgData) {
        // Append the streamed chunk to the reply message's text
        val content = curReplyMsg!!.content as MessageContent.TextMessageContent
        content.text += data.text
        // Overwritten on every chunk, so the value from the last chunk received wins.
        content.showAnswerSource = data.showAnswerSource
        // The event carries the same content object that was just mutated, so listeners see the
        // whole text so far, not only this chunk.
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!, data.id, data.segment, data.type, curReplyMsg!!.content, data.chase, 100
            )
        )
    }

    override fun validateParams(): Boolean {
        // Only text, chaseMsgId and category are checked: for example, category 0 or a blank
        // chaseMsgId returns false, while chaseReplyMsgId and chaseType are not checked.
        return text.isNotBlank() && chaseMsgId.isNotBlank() && category > 0
    }
}
