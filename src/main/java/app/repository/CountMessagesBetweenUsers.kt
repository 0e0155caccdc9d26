/*
 * Counts a user's session messages on one side of a timestamp, picking the DAO query by asc and
 * falling back to 0.
 */
package app.repository

import com.tencent.mars.xlog.Log

suspend fun DbRepository.countMessagesBetweenUsers(
    uid: String, sessionId: String, timestamp: Long, asc: Boolean
) = runCatching {
    (if (asc) messageDao.getMessagesCountBetweenUsersAboveTimestamp(uid, sessionId, timestamp) else messageDao.getMessagesCountBetweenUsersBelowTimestamp(
        uid, sessionId, timestamp
    )) ?: 0
}.getOrElse {
    // DAO exceptions are logged and swallowed, so callers always get a number.
    Log.e("DbRepository", "getMessagesCountBetweenUsers.error, ${it.message}")
    0
}
