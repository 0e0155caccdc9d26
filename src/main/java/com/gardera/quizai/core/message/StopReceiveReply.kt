/*
 * Asks the remote service to stop a message's reply at the given segment and offset, passing the
 * server id as the reply id; messages with a blank server id send nothing.
 */
package com.gardera.quizai.core.message

import app.core.ServiceLocator
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.network.model.StopReceiveRequest

suspend fun stopReceiveReply(
    target: Message,
    cutOffSegment: Int,
    offset: Int,
) {
    if (target.svrId.isNotBlank()) {
        ServiceLocator.remoteConfig.stopReceive(
            StopReceiveRequest(
                replyId = target.svrId,
                cutOffSegment = cutOffSegment,
                offset = offset,
            ),
        )
    }
}
