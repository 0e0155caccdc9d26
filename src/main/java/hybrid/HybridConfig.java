package hybrid;

import web.HybridResourceLoader;

/**
 * The hybrid SDK's runtime config (HybridGlobal.runtime.v). Pages whose URL path starts with
 * basePath are served from the offline package through resourceLoader while offlineEnabled.
 */
public final class HybridConfig {
    public final boolean enabled;
    public final String basePath;
    public final HybridResourceLoader resourceLoader;
    public final boolean offlineEnabled;

    public HybridConfig(HybridConfigBuilder builder) {
        this.enabled = builder.enabled;
        this.basePath = builder.basePath;
        this.resourceLoader = builder.resourceLoader;
        this.offlineEnabled = builder.offlineEnabled;
    }
}
