/*
 * Carries a single Long field named android from a network reply.
 */
package com.gardera.quizai.data.network.model

data class GetNewVersionResponse(
    val android: Long
)
