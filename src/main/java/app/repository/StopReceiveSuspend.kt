/*
 * Spreads a StopReceiveRequest into its replyId, cutOffSegment and offset, passed in that order to
 * businessService.stopReceive.
 */
package app.repository

import com.gardera.quizai.data.network.model.StopReceiveRequest

internal suspend fun NetworkRepository.stopReceiveSuspend(request: StopReceiveRequest) =
    businessService.stopReceive(request.replyId, request.cutOffSegment, request.offset)
