/*
 * Holds light and dark picture URLs, an integer frame and its color string.
 */
package com.gardera.quizai.data.network.model

data class Background(
    val darkPicUrl: String,
    val frame: Int,
    val frameColor: String,
    val lightPicUrl: String
)
