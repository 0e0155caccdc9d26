/*
 * Carries a text value with color, language and an integer bold flag; toString reports only the
 * text.
 */
package com.gardera.quizai.data.network.model

data class MainBody(
    val color: String,
    val isBold: Int,
    val language: String,
    val text: String
) {
    override fun toString(): String {
        return "MainBody(text='$text')"
    }
}
