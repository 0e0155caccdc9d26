package com.gardera.quizai.core.message.messenger

/**
 * 录音
 */
data class Audio(
    val url: String,
    val duration: Float
)
