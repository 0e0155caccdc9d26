/*
 * Sends the logoff request's session and country to the passport service's oauthLogoff and returns
 * its result.
 */
package app.repository

import com.gardera.quizai.data.network.model.OauthLogoffRequest

class OauthLogoffJob(
    private val repository: NetworkRepository,
    private val request: OauthLogoffRequest
) {
    suspend operator fun invoke() =
        repository.passportServices.oauthLogoff(request.session, request.country)
}
