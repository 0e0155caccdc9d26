/*
 * Holds five nullable values, two of them integers, as one serializable data object printed as
 * Fives.
 */
package com.gardera.quizai.views

import java.io.Serializable

/**
 * 五个值的可序列化组合
 */
data class FiveTuple(
    val first: String?,
    val second: Int?,
    val third: String?,
    val fourth: String?,
    val fifth: Int?
) : Serializable {
    override fun toString(): String =
        "Fives(first=$first, second=$second, third=$third, fourth=$fourth, fifth=$fifth)"
}
