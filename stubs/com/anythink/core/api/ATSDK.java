// Stand-in for the TopOn (AnyThink) ads SDK: init makes the SDK ready to fill ads; the debug calls do nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    static volatile boolean initialized;

    public static void init(Context context, String appId, String appKey) {
        initialized = true;
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setDebuggerConfig(Context context, String gaid, ATDebuggerConfig config) {
    }
}
