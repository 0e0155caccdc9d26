package hybridsdk;

import web.WebLogger;

/**
 * Holds the hybrid SDK configuration; the logger is null until the SDK is given one.
 */
public final class SdkHolder {
    public static final SdkHolder INSTANCE = new SdkHolder();
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        public WebLogger logger;
    }
}
