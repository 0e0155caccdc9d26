/*
 * Daily usage count plus ad-earned free uses, stored as JSON through Gson.
 */
package com.gardera.quizai.utils

import androidx.annotation.Keep

@Keep
data class StuckLimitData(
    /**
     * 当前天的获取次数
     */
    var countAtDay: Int,


    /**
     * 当前看广告获得的免费权益
     */
    var freeCountByWatchAd: Int
)
