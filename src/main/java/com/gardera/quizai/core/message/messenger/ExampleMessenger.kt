/*
 * Plays out a canned question-and-answer exchange with no network request, driving the same reply
 * channel a streaming messenger uses. The send message holds the ask text and the reply message
 * starts empty. doSendMessage pushes three items onto the reply channel in a fixed order: a verify
 * result, one notification carrying the reply text, and a finish signal. doReply appends each
 * delivered text to the reply message before emitting an event.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.ChaseContent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.Response
import kotlinx.coroutines.delay

class ExampleMessenger(
    private val ask: String,
    private val reply: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    messageGroupId: Long,
    message: Message?, action: (suspend (event: MessengerEvent) -> Unit)
) : BaseMessenger(uid, sessionId, sceneId, messageGroupId, message, action) {

    override val checkLogin: Boolean = false

    override fun validateParams(): Boolean {
        // Both the question and the canned answer must contain non-whitespace text, so an ask of "
        // " fails validation.
        return ask.isNotBlank() && reply.isNotBlank()
    }

    override fun generateSendMessage(): Message {
        val content = MessageContent.TextMessageContent(ask)
        return createSendMessage(1, content, -200)
    }

    override fun generateReplyMessage(): Message {
        // Starts empty because doReply builds the answer by appending delivered text to it.
        val content = MessageContent.TextMessageContent("")
        return createReplyMessage(1, content, -100)
    }

    // Simulates a server round trip locally: verify, reply text, then finish.
    override suspend fun doSendMessage(): Boolean {
        // The verify payload is built here with an empty message id and both status fields set to
        // 1, not read from a server response.
        produceReplyChannelData(ReplyChannelData.Verify(Response(0, "", ChatAskResponse(
            msgId = "",
            auditStatus = 1,
            chatLimitStatus = 1
        ))))
        // The pauses of 600 ms and then 100 ms space out the verify, reply and finish items in the
        // order they are produced.
        delay(600)
        mockReply()
        delay(100)
        mockFinished()
        return true
    }

    override suspend fun doReply(data: ReplyMsgData) {
        // The cast expects the text content made by generateReplyMessage, and += changes that
        // object in place, so repeated notifications add up on the same message.
        val content = curReplyMsg!!.content as MessageContent.TextMessageContent
        content.text += data.text
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!, data.id, data.segment, data.type, curReplyMsg!!.content, data.chase, data.category
            )
        )
    }

    private fun mockReply() {
        // Only the reply text, the send message's local id and the scene id carry real values;
        // sceneId must parse as an Int or toInt throws NumberFormatException.
        produceReplyChannelData(
            ReplyChannelData.Notification(
                ReplyMsgData(
                    "",
                    "",
                    curSendMsg!!.localId,
                    false,
                    0,
                    sceneId.toInt(),
                    -1,
                    reply,
                    1,
                    -100,
                    MessageContent.ApplicationCardMessageContent("", mutableListOf(), ""),
                    ChaseContent(-1, emptyList()),
                    "",
                    false,
                    null,
                    0
                )
            )
        )
    }

    private fun mockFinished() {
        // Ends the exchange with no payload after the single reply notification.
        produceReplyChannelData(
            ReplyChannelData.PushFinished
        )
    }

    override val tag: String = "ExampleMessenger"
}
