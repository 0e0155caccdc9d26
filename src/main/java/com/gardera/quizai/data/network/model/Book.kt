/*
 * Immutable book record with id, ISBN, authors, cover URL, version and collected flag.
 */
package com.gardera.quizai.data.network.model

data class Book(
    val authors: List<String>,
    val bookId: String,
    val coverUrl: String,
    val isCollected: Boolean,
    val isbn: String,
    val name: String,
    val version: String
)
