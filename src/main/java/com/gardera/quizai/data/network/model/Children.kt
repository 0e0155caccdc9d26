package com.gardera.quizai.data.network.model

/**
 * A section under one entry of a book's directory.
 */
data class Children(
    val id: String,
    val level: String,
    val name: String,
    val usable: Boolean
)
