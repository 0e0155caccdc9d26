package sdk;

public final class HybridUrls {
    private HybridUrls() {
    }

    /**
     * The base URL that inline HTML of a hybrid page is resolved against: the app's FE assets.
     */
    public static String getBaseUrl() {
        return "file:///android_asset/";
    }
}
