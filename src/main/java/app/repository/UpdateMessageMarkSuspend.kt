/*
 * Sets the mark on the message row with the same localId; any thrown error is only logged, not
 * rethrown.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message

suspend fun DbRepository.updateMessageMark(message: Message, mark: Long) {
    try {
        messageDao.updateMessageMarkByLocalId(message.localId, mark)
    } catch (e: Throwable) {
        Logger2.logError("updateMessageMark.error, ", e.message, "DbRepository")
    }
}
