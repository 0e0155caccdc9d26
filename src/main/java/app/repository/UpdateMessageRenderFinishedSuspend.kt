/*
 * Records the given render type on the message row matching localId; failures are logged under the
 * DbRepository tag, not rethrown.
 */
package app.repository

import app.tasks.Logger2
import com.gardera.quizai.data.database.Message

suspend fun DbRepository.updateMessageRenderFinished(message: Message, renderType: Int) {
    try {
        messageDao.updateMessageRenderTypeByLocalId(message.localId, renderType)
    } catch (e: Throwable) {
        Logger2.logError("updateMessageRenderFinished.error, ", e.message, "DbRepository")
    }
}
