package com.dradenor.nlog.statistics

import android.app.Application
import com.tencent.mars.xlog.Log
import lifecycle.LifecycleHook

/**
 * NLog statistics: global properties set once (adid, cuuid, session...) go with every event; each
 * event is its name followed by key/value pairs and is written to the log under [TAG].
 */
object Statistics {

    const val TAG = "NLog"

    /** Key of the hit-type pair that StatisticsBase appends to the params. */
    const val BD_STATISTICS_PARAM_HITTYPE = "hitType"

    private val globalProperties = LinkedHashMap<String, String>()

    @JvmStatic
    fun setGlobalProperties(key: String, value: String?) {
        synchronized(globalProperties) {
            globalProperties[key] = value ?: ""
        }
    }

    /**
     * [params] alternate keys and values; a key without a value is recorded with "".
     */
    /** The same, with the key/value pairs in one array. */
    @JvmName("onNlogStatEventArray")
    fun onNlogStatEvent(eventName: String, params: Array<String>) {
        onNlogStatEvent(eventName, *params)
    }

    @JvmStatic
    fun onNlogStatEvent(eventName: String, vararg params: String?) {
        val record = LinkedHashMap<String, String>()
        synchronized(globalProperties) {
            record.putAll(globalProperties)
        }
        var i = 0
        while (i < params.size) {
            val key = params[i]
            if (key != null) {
                record[key] = params.getOrNull(i + 1) ?: ""
            }
            i += 2
        }
        Log.i(TAG, "$eventName $record")
    }

    /**
     * Starts statistics for [application]; [adid] goes with every event from here on.
     */
    @JvmStatic
    fun init(application: Application, hook: LifecycleHook, adid: String?) {
        setGlobalProperties("adid", adid)
    }
}
