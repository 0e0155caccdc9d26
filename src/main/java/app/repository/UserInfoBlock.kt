/*
 * Calling it requests the user info for userId from the business service.
 */
package app.repository

class UserInfoBlock(
    val repository: NetworkRepository,
    val userId: Int
) {
    suspend operator fun invoke() = repository.businessService.getUserInfo(userId)
}
