/*
 * Carries InputDialog's title, hint, button label and starting input text.
 */
package com.gardera.quizai.views.dialog

data class InputInitData constructor(
    val title: String,
    val hint: String,
    val btnText: String,
    val inputText: String = ""
)
