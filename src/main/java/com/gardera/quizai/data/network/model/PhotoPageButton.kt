package com.gardera.quizai.data.network.model

/** 深浅色按钮配置 */
data class PhotoPageButton(
    val darkColor: String,
    val lightColor: String,
)
