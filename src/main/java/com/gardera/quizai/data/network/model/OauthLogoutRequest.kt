/*
 * Holds session, appId and country strings; toString prints all three in declaration order.
 */
package com.gardera.quizai.data.network.model

data class OauthLogoutRequest(
    val session: String,
    val appId: String,
    val country: String
) {
    override fun toString(): String {
        return "OauthLogoutRequest(session=$session, appId=$appId, country=$country)"
    }
}
