/*
 * Carries a single share link string returned by a network call.
 */
package com.gardera.quizai.data.network.model

data class GetShareLinkResponse(
    val shareLink: String
)
