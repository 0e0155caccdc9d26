/*
 * Share result: the shared id, the share text and a violation flag.
 */
package com.gardera.quizai.data.network.model

data class ChatMsgShareResponse(
    val sharedId: String,
    val shareText: String,
    val isViolation: Boolean
)
