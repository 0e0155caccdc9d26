/*
 * Carries three integer counts: userLifeShowCnt, userDayShowCnt and popChatLimit, all read-only.
 */
package com.gardera.quizai.data.network.model

data class ShowConfig(
    val userLifeShowCnt: Int,
    val userDayShowCnt: Int,
    val popChatLimit: Int
)
