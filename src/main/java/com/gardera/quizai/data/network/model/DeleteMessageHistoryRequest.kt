/*
 * Carries the last message ID and scene ID for deleting message history.
 */
package com.gardera.quizai.data.network.model

data class DeleteMessageHistoryRequest(
    val lastMsgId: String,
    val sceneId: Int
)
