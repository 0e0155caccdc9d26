package com.gardera.quizai.data.network.model

// 外部 OCR 返回：
data class ForeignOcrResponse(
    val text: String,
    val htmlContent: String,
    val ocrId: String,
    val imgUrl: String
)
