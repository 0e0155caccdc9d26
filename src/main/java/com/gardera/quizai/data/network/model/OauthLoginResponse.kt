/*
 * Carries a session string plus a Boolean flag named isNewUser, using default data-class members.
 */
package com.gardera.quizai.data.network.model

data class OauthLoginResponse(
    val session: String,
    val isNewUser: Boolean
)
