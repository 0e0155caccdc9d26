/*
 * Pairs a continuousDays count with a currentScore, both plain integers.
 */
package com.gardera.quizai.data.network.model

data class SignResponse(
    val continuousDays: Int,
    val currentScore: Int
)
