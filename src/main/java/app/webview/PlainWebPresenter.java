package app.webview;

import androidx.activity.ComponentActivity;

/**
 * Presenter with only the base binding and an init that does nothing.
 */
public final class PlainWebPresenter extends BaseWebPresenter implements BackHandler {
    public PlainWebPresenter() {
        super();
    }

    /**
     * Goes back in the page history, or leaves the page when there is none or when the page is to
     * be finished (isFinish). Leaving goes to the activity's back callbacks (the navigation's), not
     * to its onBackPressed, which hands a loaded page's back to this presenter again.
     */
    @Override
    public void onBack() {
        if (webView != null && webView.canGoBack() && (hostState == null || !hostState.isFinish)) {
            webView.goBack();
        } else if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
