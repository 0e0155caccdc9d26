/*
 * Stand-in for Firebase Performance Monitoring's network request metric (firebase-perf): keeps the
 * values set on it; nothing is sent.
 */
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {

    private long timeToResponseCompletedMicros = -1L;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }

    public long getTimeToResponseCompletedMicros() {
        return timeToResponseCompletedMicros;
    }
}
