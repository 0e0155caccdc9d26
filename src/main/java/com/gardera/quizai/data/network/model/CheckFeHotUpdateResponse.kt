package com.gardera.quizai.data.network.model

/**
 * The newest FE (chat page) package: where to download it and its sha; both are null or blank when
 * there is nothing newer than the sha asked about.
 */
data class CheckFeHotUpdateResponse(
    val ossFileURL: String?,
    val sha: String?,
    val crc32: String?
)
