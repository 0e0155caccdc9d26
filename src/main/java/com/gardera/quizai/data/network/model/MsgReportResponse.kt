/*
 * Wraps a single integer result; toString prints just that value.
 */
package com.gardera.quizai.data.network.model

data class MsgReportResponse(
    val result: Int
){
    override fun toString(): String {
        return "MsgReportResponse(result=$result)"
    }
}
