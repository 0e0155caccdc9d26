/*
 * Holds an exported file's URL, which may be null, so callers must check it.
 */
package com.gardera.quizai.data.network.model

data class ExportDocResponse(
    val fileUrl: String?
)
