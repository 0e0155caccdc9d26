/*
 * Holds two integers, isOpen and maxDayCnt, both defaulting to zero.
 */
package com.gardera.quizai.data.network.model

data class HomeAlter(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
)
