/*
 * Stand-in for Tencent Mars xlog's Log (com.tencent.mars:mars-xlog is not served by any registry here).
 * It writes to android.util.Log, which Robolectric shows; there is no log file to flush.
 */
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    public static void appenderFlushSync(boolean isSync) {
    }
}
