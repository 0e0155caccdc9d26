/*
 * Sends a shortcut request as a chat message and renders the streamed replies. The request is text
 * plus a shortcut id and a target language, sent over the chat ask stream. generateSendMessage
 * builds a text bubble tagged with shortcutId and transTo. doSendMessage opens the stream using
 * that bubble's localId and the same category. Each ReplyMsgData passed to doReply becomes a link
 * card, the raw shortcut, a translate card or appended text, and each produces one OnReplyMessage
 * event.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog

class ShortcutMessenger(
    private val inputText: String,
    private val shortcutId: Int,
    private val transTo: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(
    uid,
    sessionId,
    sceneId,
    timestamp,
    message,
    action
) {
    override val tag: String = "ShortcutMessenger"
    /**
     * Both a non-blank text and a positive shortcut id are required.
     */
    override fun validateParams() = inputText.isNotBlank() && shortcutId > 0
    override fun generateSendMessage() = createSendMessage(
        svrContentType = 1,
        content = MessageContent.TextMessageContent(
            text = inputText,
            shortcutId = shortcutId
        ),
        category = 204
    ).apply {
        // The qualified this selects the messenger's transTo rather than the message's own
        // property of the same name.
        this.transTo = this@ShortcutMessenger.transTo
    }

    override suspend fun doSendMessage(): Boolean {
        // Reuses the sent message's localId and category 204; sceneId must parse as an Int or
        // toInt throws.
        return openStream(
            url = "/quizai/chat/ask",
            requestParams = ChatAskRequest(
                localMsgId = curSendMsg!!.localId,
                msgCategory = 204,
                sceneId = sceneId.toInt(),
                content = inputText,
                transTo = transTo,
                shortcutId = shortcutId
            ).toRequestParams()
        )
    }

    override fun generateReplyMessage(): Message {
        // Must start as TextMessageContent, because the default branch of doReply casts the
        // content to that type and appends to it.
        return createReplyMessage(
            5,
            MessageContent.TextMessageContent(
                text = ""
            ),
            104
        )
    }

    override suspend fun doReply(data: ReplyMsgData) {
        val content = when (data.type) {
            // Only the first entry of cardList is read, so a type 6 or 8 reply with an empty
            // cardList throws IndexOutOfBoundsException.
            6 -> {
                MessageContent.LinkMessageContent(
                    title = data.shortcut.title,
                    content = data.shortcut.content,
                    linkList = arrayListOf(
                        MessageContent.LinkItem(
                            id = data.shortcut.cardList[0].action,
                            name = data.shortcut.cardList[0].sceneName
                        )
                    )
                )
            }

            7 -> {
                // Type 7 passes the shortcut object through unchanged as the content.
                data.shortcut
            }

            8 -> {
                val urlItem = MessageContent.LinkItem(
                    id = data.shortcut.cardList[0].action,
                    name = data.shortcut.cardList[0].sceneName
                )

                val linkItems: MutableList<MessageContent.LinkItem> = mutableListOf()
                // The shared language list comes first, then a trailing item with id 0 and name
                // "..."; three languages give four entries.
                linkItems.addAll(LanguageBottomSheetDialog.languageCardList)
                linkItems.add(
                    MessageContent.LinkItem(
                        id = 0,
                        name = "..."
                    )
                )

                MessageContent.TranslateCardMessageContent(
                    title = data.shortcut.title,
                    content = data.shortcut.content,
                    linkList = arrayListOf(urlItem),
                    languages = linkItems,
                )
            }

            else -> {
                // 处理流式返回
                curReplyMsg!!.content.apply {
                    (this as MessageContent.TextMessageContent).run {
                        // Chunks accumulate in place on the reply message: "Hel" then "lo" leaves
                        // "Hello". The whole content object, not just the chunk, becomes the
                        // event's content.
                        text += data.text
                    }
                }
            }
        }

        // One event is sent for every reply handled, whatever its type.
        action(
            MessengerEvent.OnReplyMessage(
                replyMessage = curReplyMsg!!,
                svrId = data.id,
                segment = data.segment,
                contentType = data.type,
                content = content,
                chase = data.chase,
                category = data.category
            )
        )
    }
}
