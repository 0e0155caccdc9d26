package app.repository

import com.gardera.quizai.data.network.model.StopReceiveRequest

/**
 * Arguments go to stopReceive in order: msgId, cutOffSegment, then offset.
 */
internal suspend fun NetworkRepository.stopReceiveSuspend(request: StopReceiveRequest) =
    businessService.stopReceive(request.msgId, request.cutOffSegment, request.offset)
