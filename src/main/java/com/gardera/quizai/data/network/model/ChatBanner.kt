/*
 * Banner settings held as three integers, each defaulting to zero.
 */
package com.gardera.quizai.data.network.model

data class ChatBanner(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
    val time: Int = 0
)
