/*
 * Sends text typed by the user to the chat endpoint as a streaming request and builds the answer
 * as segments arrive. doSendMessage records a start time and opens the stream. doReply then
 * handles each segment in one of two ways: a type 6 item becomes a link message, and any other
 * type has its text appended to the reply message. Either way the result goes out as a reply
 * event. The start time is shared by both methods and cleared after its first use.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics

class InputTextMessenger(
    private val inputText: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    messageGroupId: Long,
    message: Message?,
    action: (suspend (event: MessengerEvent) -> Unit)
) : SseMessenger(uid, sessionId, sceneId, messageGroupId, message, action) {

    override val tag: String = "InputTextMessenger"

    /**
     * Zero means no timing is pending; it is set when sending starts and reset once the first
     * qualifying segment has been reported.
     */
    private var startTimestamp = 0L

    override fun validateParams(): Boolean {
        return inputText.isNotBlank()
    }

    override fun generateSendMessage(): Message {
        val content = MessageContent.TextMessageContent(inputText)
        return createSendMessage(5, content, 200)
    }

    override fun generateReplyMessage(): Message {
        val content = MessageContent.TextMessageContent("")
        return createReplyMessage(5, content, 100)
    }

    override suspend fun doSendMessage(): Boolean {
        startTimestamp = System.currentTimeMillis()
        // msgCategory 200 matches the category given to the send message in generateSendMessage;
        // openEnhanceAI comes from confirmEnhanceAIStatus.
        val request = ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = 200,
            sceneId = sceneId.toInt(),
            content = inputText,
            openEnhanceAI = confirmEnhanceAIStatus()
        )
        Log.e(tag, "doSendMessage start $request")
        return openStream(url = "/quizai/chat/ask", requestParams = request.toRequestParams())
    }

    override suspend fun doReply(data: ReplyMsgData) {
        Log.e(
            tag,
            "doReply, curSendMsgID: ${curSendMsg!!.localId} curReplyMsgID: ${curReplyMsg!!.localId}, " +
                    "replyMessage: ${data.id}"
        )

        val content: MessageContent
        // Type 6 builds new link content from the first entry of data.shortcut.cardList. An empty
        // list throws IndexOutOfBoundsException, and a first entry that is not a Card throws
        // ClassCastException.
        if (data.type == 6) {
            val link = MessageContent.LinkItem(
                id = (data.shortcut.cardList[0] as MessageContent.ApplicationCardMessageContent.Card).action,
                name = (data.shortcut.cardList[0] as MessageContent.ApplicationCardMessageContent.Card).sceneName
            )
            content = MessageContent.LinkMessageContent(
                title = data.shortcut.title,
                content = data.shortcut.content,
                linkList = arrayListOf(link)
            )
        } else {
            // Report the time until the first reply segment arrives, once per request.
            if ((data.segment == 0 || data.segment == -1 || data.segment == 1) && startTimestamp > 0L) {
                // Segments 0, -1 and 1 all qualify. If sending started at 1,000 ms and the segment
                // arrives at 1,850 ms, messageTime is reported as "850".
                Statistics.onNlogStatEvent(
                    "COST_GUB_104",
                    "messageId",
                    data.id,
                    "messageTime",
                    "${(System.currentTimeMillis() - startTimestamp)}"
                )
                startTimestamp = 0L
            }
            // Text accumulates in place on the reply message, and each segment's showAnswerSource
            // overwrites the previous value.
            content = curReplyMsg!!.content as MessageContent.TextMessageContent
            content.text += data.text
            content.showAnswerSource = data.showAnswerSource
        }
        // For type 6 the event carries the new link content while the reply message's own content
        // stays unchanged.
        action.invoke(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!, data.id,
                data.segment, data.type, content, data.chase, data.category
            )
        )
    }
}
