package com.gardera.quizai.data.network.model

/** 跳转内容 */
data class PhotoPageContent(
    val i18nMsgUrl: String,
    /** 跳转类型 */
    val jumpType: Int,
    val jumpUrl: String,
)
