/*
 * Pairs a Book with its list of Directory entries as one value.
 */
package com.gardera.quizai.data.network.model

data class ScanBean(
    val book: Book,
    val directory: List<Directory>
)
