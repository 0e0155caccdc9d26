package com.baidu.homework.common.statistics

/**
 * Statistics of the common library: its events go through [statisticsProxy], which the app sets
 * at start-up.
 */
object CommonStatistics {

    @JvmStatic
    var statisticsProxy: StatisticsProxy? = null

    interface StatisticsProxy {
        fun onNlogStatEvent(eventName: String, vararg params: String?)
    }
}
