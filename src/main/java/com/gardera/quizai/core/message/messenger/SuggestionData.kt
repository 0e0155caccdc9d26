/*
 * Carries a suggestion's text together with its segment and errNo values.
 */
package com.gardera.quizai.core.message.messenger

data class SuggestionData(
    val segment: Int,
    val suggestionText: String,
    val errNo: Int
)
