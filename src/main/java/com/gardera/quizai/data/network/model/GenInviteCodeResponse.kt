package com.gardera.quizai.data.network.model

// 生成邀请码返回：
data class GenInviteCodeResponse(
    val invitationCode: String
)
