/*
 * Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core, app events sent to Meta's
 * servers): each logged event is written to android.util.Log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        android.util.Log.i("AppEventsLogger", eventName + " " + parameters);
    }
}
