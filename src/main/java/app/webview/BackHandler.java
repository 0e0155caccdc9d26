package app.webview;

public interface BackHandler {

    /**
     * Handles a back press on the web page.
     */
    void onBack();
}
