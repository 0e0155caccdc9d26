package app.webview;

/**
 * Presenter with only the base binding and an init that does nothing.
 */
public final class PlainWebPresenter extends BaseWebPresenter implements BackHandler {
    public PlainWebPresenter() {
        super();
    }

    /**
     * Goes back in the page history, or leaves the page when there is none.
     */
    @Override
    public void onBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
