package com.dradenor.nlog.statistics

import android.app.Application
import app.storage.KeyValueStore
import com.gardera.quizai.lib_homework.perference.DebugSharePreference
import com.tencent.mars.xlog.Log
import lifecycle.LifecycleHook
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * NLog statistics: global properties set once (adid, cuuid, session...) go with every event; each
 * event is its name followed by key/value pairs and is written to the log under [TAG]. With the debug
 * menu's realtime NLog on at start, each event is also posted as JSON ({"event": name, key: value...})
 * to the receiver at the address set there.
 */
object Statistics {

    const val TAG = "NLog"

    /** Key of the hit-type pair that StatisticsBase appends to the params. */
    const val BD_STATISTICS_PARAM_HITTYPE = "hitType"

    private val globalProperties = LinkedHashMap<String, String>()

    /** The realtime receiver's address, or null while realtime NLog is off. */
    @Volatile
    private var realtimeUrl: String? = null
    private val realtimeSender = Executors.newSingleThreadExecutor()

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
        realtimeUrl?.let { url -> realtimeSender.execute { post(url, eventName, record) } }
    }

    private fun post(url: String, eventName: String, record: Map<String, String>) {
        try {
            val body = JSONObject(record as Map<*, *>).put("event", eventName).toString().toByteArray()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e(TAG, "realtime send failed: ${e.message}")
        }
    }

    /**
     * Starts statistics for [application]; [adid] goes with every event from here on.
     */
    @JvmStatic
    fun init(application: Application, hook: LifecycleHook, adid: String?) {
        setGlobalProperties("adid", adid)
        val ip = KeyValueStore.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP).orEmpty()
        val port = KeyValueStore.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT).orEmpty()
        realtimeUrl = if (KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG)
            && ip.isNotEmpty() && port.isNotEmpty()
        ) "http://$ip:$port/" else null
    }
}
