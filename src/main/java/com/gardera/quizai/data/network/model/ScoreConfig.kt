/*
 * Groups a score, its text, and the separate invitee and inviter scores.
 */
package com.gardera.quizai.data.network.model

data class ScoreConfig(
    val score: Int,
    val score_text: String,
    val inviteeScore: Int,
    val inviterScore: Int,
)
