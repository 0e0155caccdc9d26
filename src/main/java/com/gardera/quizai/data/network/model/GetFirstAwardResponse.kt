package com.gardera.quizai.data.network.model

// 首次奖励返回体
data class GetFirstAwardResponse(
    val currentScore: Int,
    val awardScore: Int,
    val status: Int
)
