package app.repository

import com.tencent.mars.xlog.Log

suspend fun DbRepository.getMessagesCountBetweenUsers(
    isUp: Boolean, userId: String, peerId: String, time: Long
) = runCatching {
    if (isUp) messageDao.getMessagesCountBetweenUsersAboveTimestamp(userId, peerId, time) else messageDao.getMessagesCountBetweenUsersBelowTimestamp(
        userId, peerId, time
    )
}.getOrElse {
    Log.e("DbRepository", "getMessagesCountBetweenUsers.error, ${it.message}")
    // Errors are logged and counted as zero, so they look like an empty range.
    0
}
