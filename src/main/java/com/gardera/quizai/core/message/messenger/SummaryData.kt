/*
 * Carries a piece of summary text together with its segment and errNo values.
 */
package com.gardera.quizai.core.message.messenger

data class SummaryData(
    val segment: Int,
    val text: String,
    val errNo: Int
)
