package hybrid;

import web.HybridWebAdapter;

/**
 * The hybrid SDK's process-wide state: v is the runtime config and u the app's adapter, both
 * set by HybridManagerInitializer; v stays null until then.
 */
public final class HybridGlobal {
    public static final HybridGlobal runtime = new HybridGlobal();

    public volatile HybridConfig v;
    public volatile HybridWebAdapter u;

    private HybridGlobal() {
    }
}
