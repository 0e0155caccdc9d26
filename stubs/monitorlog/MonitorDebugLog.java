// Stand-in for the ByteDance WebView monitor's debug log (renamed into this package), which cannot be had here: writes to android.util.Log.
package monitorlog;

public final class MonitorDebugLog {
    private MonitorDebugLog() {
    }

    public static void d(String msg) {
        android.util.Log.d("MonitorDebugLog", String.valueOf(msg));
    }
}
