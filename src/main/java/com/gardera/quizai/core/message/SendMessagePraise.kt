/*
 * Sends a praise value for a message to the remote service, skipping any message whose server id
 * is blank.
 */
package com.gardera.quizai.core.message

import app.core.ServiceLocator
import com.gardera.quizai.data.database.Message

suspend fun sendMessagePraise(
    target: Message,
    praise: Int,
) {
    if (target.svrId.isNotBlank()) {
        ServiceLocator.remoteConfig.chatPraise(
            messageId = target.svrId,
            praiseType = praise,
        )
    }
}
