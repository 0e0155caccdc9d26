/*
 * Specializes OcrTextMessenger by passing every constructor argument through unchanged and
 * overriding only its tag and its ask and reply message category codes.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message

class CommonQuestionMessenger(
    ocrText: String,
    ocrId: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    time: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : OcrTextMessenger(
    ocrText,
    ocrId,
    uid,
    sessionId,
    sceneId,
    time,
    message,
    action
) {
    override val tag: String = "CommonQuestionMessenger"
    /**
     * The ask code 203 and reply code 103 are distinct values.
     */
    override val askMsgCategory: Int = 203
    override val replyMsgCategory: Int = 103
}
