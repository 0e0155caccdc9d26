/*
 * Bundles an ad place id with an integer switch and three integer counts.
 */
package com.gardera.quizai.data.network.model

data class BusinessAdConfig(
    val switch: Int,
    val showCnt: Int,
    val adPlaceId: String,
    val addFreeCnt: Int,
    val startCnt: Int
)
