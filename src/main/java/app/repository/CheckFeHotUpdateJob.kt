/*
 * Runs the business service's hot-update check for the stored version and returns its result.
 */
package app.repository

class CheckFeHotUpdateJob(
    private val repository: NetworkRepository,
    private val version: String
) {
    suspend operator fun invoke() = repository.businessService.checkFeHotUpdate(version)
}
