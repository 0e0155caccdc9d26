package com.gardera.quizai.data.network.model

/** 浅深色图 */
data class PhotoPagePic(
    val darkPicUrl: String,
    val lightPicUrl: String,
)
