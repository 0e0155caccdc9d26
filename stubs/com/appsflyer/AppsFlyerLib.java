/*
 * Stand-in for AppsFlyer's AppsFlyerLib (com.appsflyer:af-android-sdk, an attribution SDK that reports to
 * AppsFlyer's servers): each in-app event is written to android.util.Log and reported as sent.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK's session tracking; the stand-in only logs it. */
    public void start(Context context) {
        android.util.Log.i("AppsFlyer", "start");
    }

    /** AppsFlyer's id of this install; the stand-in has none to give and answers "". */
    public String getAppsFlyerUID(Context context) {
        return "";
    }

    /** Hands AppsFlyer the push token it uses to measure uninstalls; the stand-in only logs it. */
    public void updateServerUninstallToken(Context context, String token) {
        android.util.Log.i("AppsFlyer", "uninstall token " + token);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        android.util.Log.i("AppsFlyer", eventName + " " + eventValues);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
