/*
 * Pairs an integer id with a name, defaulting to zero and empty.
 */
package com.gardera.quizai.data.network.model

data class GradeItem(
    val id: Int = 0,
    val name: String = "",
)
