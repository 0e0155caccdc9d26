/*
 * Reuses the OcrTextMessenger flow for ocrText and ocrId, but with ask category 205 and reply
 * category 105. buildAskRequest takes the parent's request and adds transTo.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.network.model.ChatAskRequest

class TranslateQuestionMessenger(
    private val transTo: String,
    ocrText: String,
    ocrId: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timeout: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : OcrTextMessenger(
    ocrText, ocrId, uid, sessionId, sceneId,timeout, message, action
) {
    override val tag = "TranslateQuestionMessenger"
    override val askMsgCategory: Int = 205
    override val replyMsgCategory: Int = 105

    override fun buildAskRequest(): ChatAskRequest {
        return super.buildAskRequest().apply {
            // The this@ label is needed because inside apply, a plain transTo would refer to the
            // request's own property.
            this.transTo = this@TranslateQuestionMessenger.transTo
        }
    }
}
