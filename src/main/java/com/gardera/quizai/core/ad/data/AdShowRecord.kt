package com.gardera.quizai.core.ad.data

import androidx.annotation.Keep

/**
 * 广告展示情况
 */
@Keep
data class AdShowRecord(
    var day: String,
    var showNumInDay: Int,
)
