/*
 * Reuses the OCR text messenger and overrides only its log tag and two message categories: 202 for
 * the question and 102 for the reply. messageGroupId is handed to the parent as its timestamp.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message

class MathQuestionMessenger(
    ocrText: String,
    ocrId: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    messageGroupId: Long,
    message: Message?,
    action: (suspend (event: MessengerEvent) -> Unit)
) : OcrTextMessenger(
    ocrText = ocrText,
    ocrId = ocrId,
    uid = uid,
    sessionId = sessionId,
    sceneId = sceneId,
    timestamp = messageGroupId,
    message = message,
    action = action
) {
    override val tag: String = "MathQuestionMessenger"
    override val askMsgCategory: Int = 202
    override val replyMsgCategory: Int = 102
}
