/*
 * Request naming a message by id with an integer praise flag.
 */
package com.gardera.quizai.data.network.model

data class ChatPraiseReq(val msgId: String, val isPraise: Int)
