/*
 * Writes status and flag together in one DAO call for the message matching localId; errors are
 * logged, not rethrown.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message

suspend fun DbRepository.updateMessageStatus(message: Message, status: Int, flag: Int) {
    try {
        messageDao.updateMessageStatusByLocalId(message.localId, status, flag)
    } catch (e: Throwable) {
        Logger2.logError("updateMessageStatus.error, ", e.message, "DbRepository")
    }
}
