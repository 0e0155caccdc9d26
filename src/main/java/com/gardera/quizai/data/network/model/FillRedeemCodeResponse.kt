package com.gardera.quizai.data.network.model

// 兑换码填写返回：三段文案
data class FillRedeemCodeResponse(
    val msgStart: String?,
    val msgMiddle: String?,
    val msgEnd: String?
)
