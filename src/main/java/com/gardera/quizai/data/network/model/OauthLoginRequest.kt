/*
 * Bundles a code, an OAuth type and a country string; toString prints all three values.
 */
package com.gardera.quizai.data.network.model

data class OauthLoginRequest(
    val code: String,
    val oauthType: String,
    val country: String
) {
    override fun toString(): String {
        return "OauthLoginRequest(code=$code, oauthType=$oauthType, country=$country)"
    }
}
