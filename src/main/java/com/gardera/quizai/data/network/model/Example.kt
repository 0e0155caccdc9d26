/*
 * Pairs an ask text with its reply, tagged by ID and subject type.
 */
package com.gardera.quizai.data.network.model

data class Example(
    val id: Int,
    val subjectType: Int,
    val ask: String,
    val reply: String
)
