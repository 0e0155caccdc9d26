/*
 * Carries one OCR result string; its error codes live as constants in the companion.
 */
package com.gardera.quizai.data.network.model

data class InlandOcrResponse(
    val transOcrRes: String,
) {
    companion object{
        const val ERR_NO_BLUR = 1  // 无模糊区
        const val ERR_NO_OCR_FAILED = 2  // 接口调用失败
    }
}
