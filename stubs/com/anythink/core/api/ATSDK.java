// Stand-in for the TopOn (AnyThink) ads SDK: no ad is ever filled; setup calls do nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setDebuggerConfig(Context context, String gaid, ATDebuggerConfig config) {
    }
}
