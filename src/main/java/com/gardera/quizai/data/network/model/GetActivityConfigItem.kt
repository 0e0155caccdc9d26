package com.gardera.quizai.data.network.model

// 活动项
data class GetActivityConfigItem(
    val taskId: Int,
    val taskName: String,
    val scoreConfig: ScoreConfig
)
