package hybrid;

import web.HybridResourceLoader;

/**
 * The settings of the hybrid SDK's runtime config before it is built: whether the SDK is on, the
 * URL path of the offline package, the loader that reads it and whether it is used.
 */
public final class HybridConfigBuilder {
    public boolean enabled;
    public String basePath;
    public HybridResourceLoader resourceLoader;
    public boolean offlineEnabled;
}
