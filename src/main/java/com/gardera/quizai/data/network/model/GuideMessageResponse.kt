/*
 * Wraps one nullable MessageResP, so readers must handle a null message.
 */
package com.gardera.quizai.data.network.model

data class GuideMessageResponse(
    val message: MessageResP?,
)
