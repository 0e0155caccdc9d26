/*
 * Stores a praise value on the message row matching localId, logging and swallowing any thrown
 * error.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message

suspend fun DbRepository.updateMessagePraise(message: Message, praise: Int) {
    try {
        messageDao.updateMessagePraiseByLocalId(message.localId, praise)
    } catch (e: Throwable) {
        Logger2.logError("updateMessagePraise.error, ", e.message, "DbRepository")
    }
}
