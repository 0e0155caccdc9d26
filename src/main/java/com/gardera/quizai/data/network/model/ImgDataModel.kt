/*
 * Mutable holder where image bytes, a file path, or both may be null.
 */
package com.gardera.quizai.data.network.model

data class ImgDataModel(
    var imgData: ByteArray?,
    var imgFilePath: String?,
)
