/*
 * Stand-in for Firebase Performance Monitoring's network metric helper (firebase-perf): a failed
 * request's metric goes to the log.
 */
package com.google.firebase.perf.network;

import android.util.Log;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {

    private NetworkRequestMetricBuilderUtil() {
    }

    public static void logError(NetworkRequestMetricBuilder builder) {
        Log.d("FirebasePerformance", "request failed after "
                + builder.getTimeToResponseCompletedMicros() + " us");
    }
}
