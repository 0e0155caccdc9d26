// Stand-in for the ByteDance WebView monitor's config (renamed into this package), which cannot be had here: debug is off.
package monitor;

public final class MonitorConfig {
    public static boolean debug = false;

    private MonitorConfig() {
    }
}
