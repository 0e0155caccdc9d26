/*
 * Unwraps the request and forwards only its isFirst flag to businessService.getGuideMessage.
 */
package app.repository

import com.gardera.quizai.data.network.model.GetGuideMessageRequest

internal suspend fun NetworkRepository.getGuideMessageSuspend(request: GetGuideMessageRequest) =
    businessService.getGuideMessage(request.isFirst)
