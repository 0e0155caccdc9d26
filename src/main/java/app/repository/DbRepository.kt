/*
 * Wraps MessageDao writes for chat messages and logs DAO failures through Logger2 instead of
 * throwing them. fixDirtyData and mergeGuest rewrite sender and receiver ids, while removal and
 * updates address one row by its localId. addMessage and addMessages run their insert jobs on the
 * IO dispatcher, and expiry is left to separate job objects.
 */
package app.repository

import app.tasks.Logger2
import app.user.UserManager
import com.gardera.quizai.data.database.ChaseContent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.database.MessageDao
import com.gardera.quizai.utils.DeviceIdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbRepository(
    @JvmField val messageDao: MessageDao
) {

    /**
     * Uses the signed-in user's id, or the device adid for a guest, and passes it with "0" to both
     * updateSender and updateReceiver; any failure is only logged.
     */
    suspend fun fixDirtyData() {
        try {
            val adid = if (UserManager.isLoggedIn()) UserManager.getUserId() else DeviceIdHelper.getAdid()
            messageDao.updateSender(adid, "0")
            messageDao.updateReceiver(adid, "0")
        } catch (t: Throwable) {
            Logger2.logError("fixDirtyData.error, ", t.message, "DbRepository")
        }
    }

    /**
     * Does nothing when guestId already equals the device adid; otherwise sender and receiver ids
     * are both updated with guestId and adid, and errors are only logged.
     */
    suspend fun mergeGuest(guestId: String) {
        try {
            val adid = DeviceIdHelper.getAdid()
            if (guestId != adid) {
                messageDao.updateSender(guestId, adid)
                messageDao.updateReceiver(guestId, adid)
            }
        } catch (t: Throwable) {
            Logger2.logError("mergeGuestMessage.error, ", t.message, "DbRepository")
        }
    }

    /**
     * Messages written as a guest are keyed by the device adid; once userId is a signed-in user's
     * id, mergeGuest re-keys them to it, so the user keeps the guest history. A blank id is skipped.
     */
    suspend fun prepareUser(userId: String) {
        if (userId.isNotBlank()) {
            mergeGuest(userId)
        }
    }

    suspend fun addMessage(message: Message) {
        // invokeSuspend is called directly inside withContext, so the insert runs on the IO
        // dispatcher and the caller stays suspended until it finishes.
        withContext(Dispatchers.IO) { AddMessageLambda(this@DbRepository, message, null).invokeSuspend(Unit) }
    }

    suspend fun addMessages(messages: List<Message>) {
        withContext(Dispatchers.IO) { AddMessagesLambda(this@DbRepository, messages, null).invokeSuspend(Unit) }
    }

    suspend fun expireMessagesBySessionId(sessionId: String) = ExpireMessagesBySessionIdJob(this, sessionId)()

    suspend fun expireAllMessages() = ExpireAllMessagesJob(this)()

    /**
     * Only msg.localId picks the row to remove.
     */
    suspend fun removeMessage(msg: Message) {
        try {
            messageDao.removeMessage(msg.localId)
        } catch (t: Throwable) {
            Logger2.logError("removeMessage.error, ", t.message, "DbRepository")
        }
    }

    suspend fun updateMessageComplexly(msg: Message, msgId: String, sendStatus: Int, msgType: Int, msgContent: MessageContent, guideContent: ChaseContent?, displayStatus: Int, readStatus: Int) {
        try {
            messageDao.updateMessage3(msg.localId, msgId, sendStatus, msgType, msgContent, guideContent, displayStatus, readStatus)
        } catch (t: Throwable) {
            Logger2.logError("updateMessageComplexly.error, ", t.message, "DbRepository")
        }
    }

    suspend fun updateMessageSimply(msg: Message, displayStatus: Int, readStatus: Int, msgId: String) {
        try {
            messageDao.updateMessage2(msg.localId, readStatus, msgId, displayStatus)
        } catch (t: Throwable) {
            Logger2.logError("updateMessageSimply.error, ", t.message, "DbRepository")
        }
    }
}
