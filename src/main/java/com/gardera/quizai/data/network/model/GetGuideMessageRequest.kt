/*
 * Request body whose isFirst flag takes FIRST or NOT_FIRST.
 */
package com.gardera.quizai.data.network.model

// 请求参数：
data class GetGuideMessageRequest(
    val isFirst: Int  // 0 否；1 是
) {
    companion object {
        const val NOT_FIRST = 0
        const val FIRST = 1
    }
}
