// Stand-in for ByteDance's WebView monitor logger (com.bytedance.android.monitor.logger), which cannot be had here: writes to android.util.Log.
package com.bytedance.android.monitor.logger;

public final class MonitorLog {
    private MonitorLog() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
