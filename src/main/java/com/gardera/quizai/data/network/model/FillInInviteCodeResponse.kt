/*
 * Carries one integer, the current score, returned after filling in an invite code.
 */
package com.gardera.quizai.data.network.model

data class FillInInviteCodeResponse(
    val currentScore: Int
)
