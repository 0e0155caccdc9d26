package com.dradenor.nlog.utils

import kotlin.random.Random

object StatisticsUtils {
    /** Performance events are sampled: [value] is the percentage of calls that are sent. */
    @JvmStatic
    fun enablePerformanceLog(value: Int): Boolean = value >= 100 || (value > 0 && Random.nextInt(100) < value)
}
