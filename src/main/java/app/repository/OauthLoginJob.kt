/*
 * Passes the login request's code, oauthType and country to the passport service's oauthLogin and
 * returns its result.
 */
package app.repository

import com.gardera.quizai.data.network.model.OauthLoginRequest

class OauthLoginJob(
    private val repository: NetworkRepository,
    private val request: OauthLoginRequest
) {
    suspend operator fun invoke() =
        repository.passportServices.oauthLogin(request.code, request.oauthType, request.country)
}
