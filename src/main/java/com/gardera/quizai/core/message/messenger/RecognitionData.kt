/*
 * Holds one OCR recognition result with its id, quality and display flags; graphDesc and category
 * can change after construction.
 */
package com.gardera.quizai.core.message.messenger

data class RecognitionData(
    val ocrContent: String,
    val ocrId: String,
    val quality: Int,
    val questionType: Int,
    val showStyle: Int,
    val isBlur: Boolean,
    val isFasterAnswer: Int,
    val pvalLabel: Int? = 0,
    var graphDesc: String = "",
    var category: Int? = 0
)
