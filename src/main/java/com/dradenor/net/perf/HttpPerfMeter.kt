package com.dradenor.net.perf

/**
 * The measured facts of one HTTP request ("url", timings...), by name.
 */
class HttpPerfMeter {
    private val perfData = LinkedHashMap<String, String>()

    fun getPerfData(key: String): String? = perfData[key]

    override fun toString(): String = perfData.toString()
}
