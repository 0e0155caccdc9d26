/*
 * Describes button text with its language and color, with boldness stored as an Int.
 */
package com.gardera.quizai.data.network.model

data class Button(
    val color: String,
    val isBold: Int,
    val language: String,
    val text: String
)
