/*
 * Pairs open and freq integers, defaulting to 0 and 5 when omitted.
 */
package com.gardera.quizai.data.network.model

data class RatingPopup(
    val open: Int = 0,
    val freq: Int = 5,
)
