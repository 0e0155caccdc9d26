/*
 * Returns the first row from the DAO's queryLastMessage for a timestamp and user/peer pair, or
 * null when nothing matches or the query throws.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message

suspend fun DbRepository.queryLastMessage(timestamp: Long, userId: String, peerId: String): Message? {
    return runCatching {
        messageDao.queryLastMessage(timestamp, userId, peerId).takeIf { it.isNotEmpty() }?.get(0)
    }.getOrElse { Logger2.logWithPrefix("queryLastMessage.error, ", it.message, "DbRepository"); null }
}
