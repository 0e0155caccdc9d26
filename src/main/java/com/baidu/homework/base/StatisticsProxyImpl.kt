package com.baidu.homework.base

import com.baidu.homework.common.statistics.CommonStatistics
import com.dradenor.nlog.statistics.Statistics

/**
 * Sends the common library's events to the app's nlog statistics.
 */
class StatisticsProxyImpl : CommonStatistics.StatisticsProxy {
    override fun onNlogStatEvent(eventName: String, vararg params: String?) {
        Statistics.onNlogStatEvent(eventName, *params)
    }
}
