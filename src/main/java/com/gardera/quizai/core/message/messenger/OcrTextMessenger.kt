/*
 * Sends recognized question text and its OCR id as a streamed chat ask, then turns each reply
 * segment into message content for the caller's event callback. A subclass supplies the ask and
 * reply categories, which tag the request and the locally created send and reply messages. Reply
 * segments of type 4 carry an encoded payload that is decoded, parsed as JSON and turned into a
 * structured photo-search result. Any other type is appended to the reply's running text. Decode
 * or parse failures are reported as an exception event instead of a reply.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config3.SecureConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * ocrId is mutable and is read when the send message and the request are built, so any change to
 * it must happen before those calls.
 */
abstract class OcrTextMessenger protected constructor(
    private val ocrText: String,
    var ocrId: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : SseMessenger(uid, sessionId, sceneId, timestamp, message, action) {

    abstract val askMsgCategory: Int
    abstract val replyMsgCategory: Int

    override suspend fun doReply(data: ReplyMsgData) {
        val content: MessageContent = when (data.type) {
            // A type-4 segment produces a new result built from the whole payload rather than
            // appending to earlier text.
            4 -> {
                // 答案解密
                val question = SecureConfig.decryptString2(data.text)
                // Any throw in this block, such as a missing or empty "answer" array or a null
                // entry in "steps", lands in the catch, so the parsed result is all-or-nothing.
                try {
                    val jsonObject = JSONObject(question)
                    val answerArray = jsonObject.optJSONArray("answer")
                    val answerObject = answerArray.optJSONObject(0)

                    val showType = answerObject.optString("showType")
                    val decodeAnswer = answerObject.optString("content")

                    // A missing "question" object yields empty strings, not an error.
                    val questionObj = jsonObject.optJSONObject("question")
                    val questionStr = questionObj?.optString("showType") ?: ""
                    val questionContent = questionObj?.optString("content") ?: ""

                    // A missing "steps" array gives an empty list; each step object is copied key
                    // by key into its own map.
                    val stepsArray = jsonObject.optJSONArray("steps") ?: JSONArray()
                    val steps = List(stepsArray.length()) { i ->
                        val obj = stepsArray.optJSONObject(i)
                        val map = HashMap<String, Any>()
                        obj.keys().forEach {
                            map[it] = obj[it]
                        }
                        map
                    }
                    val eid = jsonObject.optString("eid")
                    // When tinfo is absent, the likes, dislikes and similar counts all default to
                    // 0.
                    MessageContent.PhotoSearchMessageContent(
                        question = questionContent,
                        questionShowType = questionStr,
                        answer = decodeAnswer,
                        answerShowType = showType,
                        steps = steps,
                        eid = eid,
                        showAnswerSource = data.showAnswerSource,
                        likes = data.tinfo?.likes ?: 0,
                        dislikes = data.tinfo?.dislikes ?: 0,
                        similarNum = data.tinfo?.similarNum ?: 0,
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "decode question error ${e.message}, replyMessage: $data")
                    // The failure reaches the caller as an exception event with code 6 on the
                    // current reply. The early return means no reply event is emitted for this
                    // segment.
                    action.invoke(MessengerEvent.OnMessageException(curReplyMsg!!, 6))
                    Statistics.onNlogStatEvent(
                        "DECODE_QUESTION_ERROR",
                        "MESSAGE_ID", data.id
                    )
                    return
                }
            }

            else -> {
                // The reply content is changed in place, so text builds up across segments: "Hel"
                // then "lo" leaves "Hello".
                val textContent = curReplyMsg!!.content as MessageContent.TextMessageContent
                textContent.text += data.text
                textContent.showAnswerSource = data.showAnswerSource
                textContent
            }
        }
        // Both branches end here, and the event carries the reply message's own category.
        action.invoke(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                data.id,
                data.segment,
                data.type,
                content,
                data.chase,
                curReplyMsg!!.category,
            )
        )
    }

    override suspend fun doSendMessage(): Boolean {
        // The boolean result comes straight from openStream for the chat ask endpoint.
        return openStream("/quizai/chat/ask", buildAskRequest().toRequestParams())
    }

    /**
     * Open so a subclass can change the request; sceneId must parse as an Int or toInt throws
     * NumberFormatException.
     */
    open fun buildAskRequest() = ChatAskRequest(
        localMsgId = curSendMsg!!.localId,
        msgCategory = askMsgCategory,
        sceneId = sceneId.toInt(),
        content = ocrText,
        ocrId = ocrId,
        openEnhanceAI = confirmEnhanceAIStatus()
    )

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
            MessageContent.TextMessageContent(ocrText),
            askMsgCategory
        ).apply {
            // Copies the messenger's current ocrId onto the stored send message.
            ocrId = this@OcrTextMessenger.ocrId
        }
    }

    override fun validateParams(): Boolean {
        // Either field alone is enough: an empty text with ocrId "abc" still passes.
        return ocrText.isNotBlank() || ocrId.isNotBlank()
    }
}
