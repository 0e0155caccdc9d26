package app.repository

import app.tasks.Logger
import com.gardera.quizai.data.database.Message

internal suspend fun DbRepository.updateMessageMarkSuspend(message: Message, mark: Long) {
    // Only message.localId selects the row, and failures are logged, never rethrown.
    try {
        fixDirtyData.updateMessageMarkByLocalId(message.localId, mark)
    } catch (e: Throwable) {
        Logger.h("updateMessageMark.error, ", e.message, "DbRepository")
    }
}
