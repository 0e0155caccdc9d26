/*
 * Holds an integer height and an integer field named weight, both read-only.
 */
package com.gardera.quizai.data.network.model

data class Size(
    val height: Int,
    val weight: Int
)
