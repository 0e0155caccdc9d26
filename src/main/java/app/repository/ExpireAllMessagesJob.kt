/*
 * Calls the message DAO's deleteWithoutMark, then expireAll; any Throwable, including one that
 * skips expireAll, is logged and swallowed.
 */
package app.repository

import app.tasks.Logger2

class ExpireAllMessagesJob(private val messageRepository: DbRepository) {
    
    suspend operator fun invoke() {
        try {
            messageRepository.messageDao.deleteWithoutMark()
            messageRepository.messageDao.expireAll()
        } catch (e: Throwable) {
            Logger2.log("expireAllMessages.error, ", e.message, "DbRepository")
        }
    }
}
