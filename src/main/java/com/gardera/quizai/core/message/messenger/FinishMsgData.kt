/*
 * Holds one point balance value in an immutable data class.
 */
package com.gardera.quizai.core.message.messenger

data class FinishMsgData(val pointBalance: Int)
