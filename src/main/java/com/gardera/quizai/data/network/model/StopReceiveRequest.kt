package com.gardera.quizai.data.network.model

/**
 * replyId is the server id of the reply being stopped; it goes out as the msgId field.
 */
data class StopReceiveRequest(
    val replyId: String,
    val cutOffSegment: Int,
    val offset: Int
)
