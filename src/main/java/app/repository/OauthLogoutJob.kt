/*
 * Sends the logout request's session and country to the passport service's oauthLogout and returns
 * its result.
 */
package app.repository

import com.gardera.quizai.data.network.model.OauthLogoutRequest

class OauthLogoutJob(
    private val repository: NetworkRepository,
    private val request: OauthLogoutRequest
) {
    suspend operator fun invoke() =
        repository.passportServices.oauthLogout(request.session, request.country)
}
