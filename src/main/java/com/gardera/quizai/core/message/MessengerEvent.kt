/*
 * Defines the events of a messenger flow, most of which carry a Message. The constructors of the
 * failure, reply and send-finished events write their fields straight onto that Message, so
 * creating the event updates the shared message object before any handler receives it.
 */
package com.gardera.quizai.core.message

import com.gardera.quizai.data.database.ChaseContent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent

sealed class MessengerEvent {
    data class OnAddMessage(val message: Message) : MessengerEvent()
    data class OnMessageException(
        val message: Message,
        val error: Int,
        val errorText: String = "",
        val status: Int = 2
    ) : MessengerEvent(){
        /**
         * With the default status of 2, a failure event stamps the message with status 2 and the
         * given error unless a caller passes another status.
         */
        init {
            message.status = status
            message.error = error
        }

    }

    data class OnReplyMessage(
        val replyMessage: Message,
        val svrId: String,
        val segment: Int,
        val contentType: Int,
        val content: MessageContent,
        val chase: ChaseContent?,
        val category: Int,
        var status: Int = 0
    ) : MessengerEvent() {
        init {
            replyMessage.svrId = svrId
            replyMessage.segment = segment
            replyMessage.type = contentType
            replyMessage.content = content
            replyMessage.chase = chase
            replyMessage.category = category
            // A segment of zero or less marks the reply as final, so both the event and the
            // message get status 1. A segment of 3 leaves the status at its passed value.
            if (segment <= 0) {
                status = 1
                replyMessage.status = 1
            }
        }
    }

    object OnFinished : MessengerEvent()

    /**
     * 删除消息
     * @param message 需要删除的消息
     */
    data class OnRemoveMessage(val message: Message) : MessengerEvent()

    /**
     * 自己发出的消息发送完成事件
     * @param sendMessage 发出去的消息
     * @param imgUrl      发出去的消息的图片url
     * @property status   发送消息的状态
     */
    data class OnSendFinished(
        val sendMessage: Message,
        val svrId: String,
        val ban: Int,
        val imgUrl: String = ""
    ) : MessengerEvent() {
        /**
         * Always 1, and the init block copies it onto the sent message.
         */
        val status: Int = 1

        init {
            sendMessage.svrId = svrId
            sendMessage.ban = ban
            sendMessage.status = status

        }
    }

    /**
     * 检查当前对话是否可以发消息
     * @param checkRes 检查结果
     */
    data class CheckSendableResEvent(val checkRes: CallSendMessageRsp) : MessengerEvent()
}
