/*
 * Calls the business service's confirmMigrateVip with the stored token and returns its result.
 */
package app.repository

class ConfirmMigrateVipJob(
    private val repository: NetworkRepository,
    private val token: String
) {
    suspend operator fun invoke() = repository.businessService.confirmMigrateVip(token)
}
