/*
 * Groups a video entry's image URL, view text, popularity and pvalLabel.
 */
package com.gardera.quizai.core.message.messenger

data class TutorialVideoData(
    val imgUrl: String,
    val viewText: String,
    val popularity: Int,
    val pvalLabel: Int
)
