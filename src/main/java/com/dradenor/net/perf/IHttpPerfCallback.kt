package com.dradenor.net.perf

/**
 * Told of each finished HTTP request and its measurements.
 */
interface IHttpPerfCallback {
    fun onResult(success: Boolean, httpPerfMeter: HttpPerfMeter)
}
