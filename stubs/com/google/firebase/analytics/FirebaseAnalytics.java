/*
 * Stand-in for FirebaseAnalytics (com.google.firebase:firebase-analytics, which reports to Google's
 * servers through Play services): one shared instance; each logged event is written to
 * android.util.Log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        android.util.Log.i("FirebaseAnalytics", name + " " + params);
    }
}
