package app.repository

import app.tasks.Logger
import com.gardera.quizai.data.database.Message

internal suspend fun DbRepository.updateMessagePraiseSuspend(message: Message, praise: Int) {
    // Any Throwable is logged and dropped, so the caller cannot detect a failed update.
    try {
        fixDirtyData.updateMessagePraiseByLocalId(message.localId, praise)
    } catch (e: Throwable) {
        Logger.h("updateMessagePraise.error, ", e.message, "DbRepository")
    }
}
