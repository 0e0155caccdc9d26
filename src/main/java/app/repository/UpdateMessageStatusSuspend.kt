package app.repository

import app.tasks.Logger
import com.gardera.quizai.data.database.Message

internal suspend fun DbRepository.updateMessageStatusSuspend(message: Message, status: Int, flag: Int) {
    // status and flag are passed in one call, and any failure is logged, never rethrown.
    try {
        fixDirtyData.updateMessageStatusByLocalId(message.localId, status, flag)
    } catch (e: Throwable) {
        Logger.h("updateMessageStatus.error, ", e.message, "DbRepository")
    }
}
