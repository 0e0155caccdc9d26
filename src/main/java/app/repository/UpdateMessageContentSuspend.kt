/*
 * Updates a stored message's content, matched by localId; any thrown error is logged and
 * swallowed, so nothing reaches the caller.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent

suspend fun DbRepository.updateMessageContent(
    message: Message,
    content: MessageContent,
    type: Int?
) {
    try {
        // A null type keeps the message's existing type.
        val newType = type ?: message.type
        messageDao.updateMessageContentByLocalId(message.localId, content, newType)
    } catch (e: Throwable) {
        Logger2.logError("updateMessageContent.error, ", e.message, "DbRepository")
    }
}
