/*
 * Calls the message DAO's deleteWithoutMarkBySessionId, then expireMessagesBySessionId, for one
 * session id; failures are logged and swallowed.
 */
package app.repository

import app.tasks.Logger2

class ExpireMessagesBySessionIdJob(
    private val messageRepository: DbRepository,
    private val sessionId: String
) {
    
    suspend operator fun invoke() {
        try {
            messageRepository.messageDao.deleteWithoutMarkBySessionId(sessionId)
            messageRepository.messageDao.expireMessagesBySessionId(sessionId)
        } catch (e: Throwable) {
            // A throw from the first call also skips the second one.
            Logger2.log("expireMessagesBySessionId.error, ", e.message, "DbRepository")
        }
    }
}
