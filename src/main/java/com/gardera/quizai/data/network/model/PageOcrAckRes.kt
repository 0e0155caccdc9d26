/*
 * Holds askMsgId and pageMessage, both strings, with default data-class members.
 */
package com.gardera.quizai.data.network.model

data class PageOcrAckRes(
    val askMsgId: String,
    val pageMessage: String
)
