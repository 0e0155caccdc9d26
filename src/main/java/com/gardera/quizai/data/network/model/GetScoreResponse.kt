/*
 * Pairs an integer score with a separate integer expiredScore value.
 */
package com.gardera.quizai.data.network.model

data class GetScoreResponse(
    val score: Int,
    val expiredScore:Int
)
