package com.gardera.quizai.data.network.model

/**
 * Text of a resource position: title pieces, main body pieces and buttons, each a styled run.
 */
data class Content(
    val title: List<MainBody>?,
    val mainBody: List<MainBody>?,
    val button: List<Button>?
)
