package app.repository

import app.tasks.Logger
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent

internal suspend fun DbRepository.updateMessageContentSuspend(
    message: Message,
    content: MessageContent,
    type: Int?
) {
    try {
        // A null type keeps message.type. Failures are only logged, so the caller cannot tell the
        // update failed.
        val newType = type ?: message.type
        fixDirtyData.updateMessageContentByLocalId(message.localId, content, newType)
    } catch (e: Throwable) {
        Logger.h("updateMessageContent.error, ", e.message, "DbRepository")
    }
}
