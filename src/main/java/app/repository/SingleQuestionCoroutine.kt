/*
 * Calling it requests getSubscribeHome for subscribeId from the business service.
 */
package app.repository

class SingleQuestionCoroutine(val repository: NetworkRepository, val subscribeId: Int) {
    suspend operator fun invoke() = repository.businessService.getSubscribeHome(
        subscribeId
    )
}
