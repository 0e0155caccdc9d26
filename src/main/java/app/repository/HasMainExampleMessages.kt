/*
 * Checks whether any of a user's messages in category -100 has type 1 or -1000; query errors are
 * logged and yield false.
 */
package app.repository

import app.tasks.Logger2

suspend fun DbRepository.hasMainExampleMessages(uid: String): Boolean {
    return runCatching {
        messageDao.queryMessagesByCategoryIgnoreExpired(uid, listOf(-100)).filter {
            it.type == 1 || it.type == -1000
        }.isNotEmpty()
    }.getOrElse { Logger2.logWithPrefix("hasMainExampleMessages.error, ", it.message, "DbRepository"); false }
}
