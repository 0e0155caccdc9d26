/*
 * Stand-in for Firebase Performance Monitoring's Timer (com.google.firebase:firebase-perf, which
 * needs the google-services configuration and Play services): the time since it was made.
 */
package com.google.firebase.perf.util;

public class Timer {

    private final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
