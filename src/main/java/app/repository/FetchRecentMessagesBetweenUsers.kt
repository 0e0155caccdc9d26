/*
 * Loads a page of a session's messages around a timestamp after housekeeping: it purges outdated
 * rows, runs a one-time dirty-data repair gated by a preference flag, and prepares the user. The
 * page is then extended backwards through queryLastMessage until it begins with one of the user's
 * own messages.
 */
package app.repository

import app.config.AppPreferences
import com.gardera.quizai.data.database.Message
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DbRepository.fetchRecentMessagesBetweenUsers(
    uid: String,
    sessionId: String,
    asc: Boolean,
    timestamp: Long,
    limit: Int,
): List<Message> {
    // A purge failure is ignored so it cannot stop the query.
    runCatching { messageDao.deleteOutdated() }
    if (!AppPreferences.hadFixDirtyData) {
        fixDirtyData()
        // Set only after fixDirtyData returns, so if it throws the flag stays false and the repair
        // runs again next call.
        AppPreferences.hadFixDirtyData = true
    }
    prepareUser(uid)
    val ret = runCatching {
        if (asc) {
            messageDao.queryMessagesBetweenUsersAboveTimestamp(uid, sessionId, timestamp, limit).toMutableList()
        } else {
            messageDao.queryMessagesBetweenUsersBelowTimestamp(uid, sessionId, timestamp, limit).toMutableList().apply { reverse() }
        }
    }.getOrElse {
        Log.e("DbRepository", "fetchRecentMessagesBetweenUsers.error, ${it.message}")
        ArrayList()
    }
    if (ret.isNotEmpty()) {
        // Prepend earlier messages until the list starts with one of the user's own
        while (ret.first().isMine == 0) {
            val notMineTimestamp = ret.first().timestamp
            // Rows added here are not counted against limit; the loop ends when no earlier message
            // exists.
            ret.add(0, withContext(Dispatchers.IO) {
                queryLastMessage(notMineTimestamp, uid, sessionId)
            } ?: break)
        }
    }
    return ret
}
