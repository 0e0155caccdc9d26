/*
 * Passes the request's sceneId and lastMsgId to the business service's deleteHistoryMessage and
 * returns its result.
 */
package app.repository

import com.gardera.quizai.data.network.model.DeleteMessageHistoryRequest

class DeleteHistoryMessageJob(
    private val repository: NetworkRepository,
    private val request: DeleteMessageHistoryRequest
) {
    suspend operator fun invoke() =
        repository.businessService.deleteHistoryMessage(request.sceneId, request.lastMsgId)
}
