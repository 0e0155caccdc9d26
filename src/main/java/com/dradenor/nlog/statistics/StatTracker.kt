package com.dradenor.nlog.statistics

import com.tencent.mars.xlog.Log

/**
 * Named sets of values gathered for one statistics report; each value put is logged under the
 * tracker's name.
 */
class StatTracker private constructor(val name: String) {
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        synchronized(values) {
            values[key] = value
        }
        Log.i(Statistics.TAG, "$name $key=$value")
    }

    companion object {
        private val trackers = HashMap<String, StatTracker>()

        fun getTracker(name: String): StatTracker = synchronized(trackers) {
            trackers.getOrPut(name) { StatTracker(name) }
        }
    }
}
