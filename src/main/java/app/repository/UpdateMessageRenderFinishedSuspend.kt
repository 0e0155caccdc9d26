package app.repository

import app.tasks.Logger
import com.gardera.quizai.data.database.Message

internal suspend fun DbRepository.updateMessageRenderFinishedSuspend(message: Message, renderType: Int) {
    // renderType goes to updateMessageRenderTypeByLocalId, and failures are logged, never
    // rethrown.
    try {
        fixDirtyData.updateMessageRenderTypeByLocalId(message.localId, renderType)
    } catch (e: Throwable) {
        Logger.h("updateMessageRenderFinished.error, ", e.message, "DbRepository")
    }
}
