/*
 * Pairs a session string with a country; toString prints both values.
 */
package com.gardera.quizai.data.network.model

data class OauthLogoffRequest(
    val session: String,
    val country: String
) {
    override fun toString(): String {
        return "OauthLogoffRequest(session=$session, country=$country)"
    }
}
