/*
 * Has the same two zero-default integers as HomeAlter, as a separate type.
 */
package com.gardera.quizai.data.network.model

data class HomeAlterHot(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
)
