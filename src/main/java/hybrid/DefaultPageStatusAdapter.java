/*
 * Tracks a web page's load status and shows it through the controller's shared PresenterHolder
 * status view, the title bar and the image settings. Each WebView callback first updates this
 * adapter's receivedError or pageFinished flag. It then copies receivedError onto the optional
 * next adapter, forwards the call to it, logs, and acts on the controller. onPageStarted clears
 * the error flag and onReceivedError sets it, so onPageFinished can choose between the error view
 * and the main view. HybridController.pause and resume read pageFinished to decide whether to send
 * lifecycle JSON messages to the page.
 */
package hybrid;

import android.graphics.Bitmap;
import android.webkit.WebView;

import callback.PageStatusAdapterBase;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.widget.CacheHybridWebView;
import config.HybridConfig;
import app.webview.BaseWebPresenter;
import app.webview.PlainWebPresenter;
import presenter.PresenterHolder;
import qa.ViewState;

/**
 * <p> 页面加载状态回调
 */
public final class DefaultPageStatusAdapter extends PageStatusAdapterBase {

    public final HybridController controller;

    /**
     * Both flags start false, so a page counts as unfinished and error-free until the callbacks
     * say otherwise.
     */
    public DefaultPageStatusAdapter(HybridController controller) {
        this.controller = controller;
        this.receivedError = false;
        this.pageFinished = false;
        System.currentTimeMillis();
    }

    /**
     * next gets each callback after this adapter has updated its own flags, which chains adapters
     * together.
     */
    public DefaultPageStatusAdapter(HybridController controller, PageStatusAdapterBase next) {
        this.controller = controller;
        this.receivedError = false;
        this.pageFinished = false;
        this.next = next;
        System.currentTimeMillis();
    }

    public void onPageFinished(WebView view, String url) {
        // Nothing in this class sets pageFinished back to false, so it stays true across later
        // loads once any page has finished.
        pageFinished = true;
        PageStatusAdapterBase next = this.next;
        if (next != null) {
            // The flag is copied before forwarding, so the next adapter sees this load's error
            // state when it handles the callback.
            next.receivedError = receivedError;
            next.onPageFinished(view, url);
        }
        HybridLogUtils.e(
                "DefaultPageStatusAdapter.onPageFinished isReceivedError = [" + receivedError
                + "], url = [" + url + "]");
        PresenterHolder resourceCache = controller.resourceCache;
        // A PlainWebPresenter is created and bound to the holder's controller only when the holder
        // has none yet, so repeated page finishes reuse one presenter.
        if ( ((PlainWebPresenter) resourceCache.pagePresenter) == null ) {
            BaseWebPresenter presenter = new PlainWebPresenter();
            resourceCache.pagePresenter = presenter;
            presenter.bind((HybridController) resourceCache.controller);
        }
        ((PlainWebPresenter) resourceCache.pagePresenter).getClass();
        if ( !receivedError ) {
            resourceCache = controller.resourceCache;
            if ( ((PlainWebPresenter) resourceCache.pagePresenter) == null ) {
                BaseWebPresenter presenter = new PlainWebPresenter();
                resourceCache.pagePresenter = presenter;
                presenter.bind((HybridController) resourceCache.controller);
            }
            ((PlainWebPresenter) resourceCache.pagePresenter).getClass();
        }
        if ( view instanceof CacheHybridWebView ) {
            ((CacheHybridWebView) view).getClass();
        }
        // An error reported by onReceivedError after onPageStarted cleared the flag leads to the
        // error view here; a clean load shows the main content view.
        if (receivedError) {
            controller.resourceCache.getStatusView().showView(ViewState.ERROR_VIEW);
        } else {
            controller.resourceCache.getStatusView().showMainView();
        }
        HybridConfig config;
        // Titles are set only when auto-titling is on and both a status listener and a config
        // exist. Without an error, config.title wins and the page's own title is the fallback, as
        // in setTitle. After an error, a null titlePlaceholder is replaced by three spaces and
        // stored back in config. That placeholder is non-empty, so setTitle shows it instead of
        // the page title.
        if ( controller.autoTitle && controller.statusListener != null
                && controller.config != null) {
            view.getTitle();
            if (!receivedError) {
                controller.setTitle(controller.config.title, view.getTitle());
            } else {
                config = controller.config;
                String baseStr = config.titlePlaceholder;
                if (baseStr == null) {
                    config.titlePlaceholder = "   ";
                }
                controller.setTitle(config.titlePlaceholder, view.getTitle());
            }
        }
        config = controller.config;
        // When config asks for automatic images, image loading is switched on and network image
        // blocking is lifted once the page has finished.
        if ( config != null && config.autoLoadImages
                && controller.webView != null ) {
            if ( !controller.webView.getSettings().getLoadsImagesAutomatically() ) {
                controller.webView.getSettings().setLoadsImagesAutomatically(true);
            }
            controller.webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Resets receivedError for the new load and passes the flag on to the next adapter.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        receivedError = false;
        PageStatusAdapterBase next = this.next;
        if (next != null) {
            next.receivedError = receivedError;
            next.onPageStarted(view, url, favicon);
        }
        HybridLogUtils.e(
                "DefaultPageStatusAdapter.onPageStarted view = [" + view
                + "], url = [" + url + "], favicon = [" + favicon + "]");
        System.currentTimeMillis();

    }

    /**
     * Sets receivedError first, so the next adapter gets the error flag for this load. It then
     * switches the status view to the retry state.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        receivedError = true;
        PageStatusAdapterBase next = this.next;
        if (next != null) {
            next.receivedError = receivedError;
            next.onReceivedError(view, errorCode, description, failingUrl);
        }
        StringBuilder stringBuilder
                = new StringBuilder("DefaultPageStatusAdapter.onReceivedError view = [");
        stringBuilder.append(view).append("], errorCode = [");
        stringBuilder.append(errorCode).append("], description = [");
        HybridLogUtils.e(
                stringBuilder.append(description).append("], failingUrl = [").append(failingUrl).append("]").toString());

        controller.resourceCache.getStatusView().showView(ViewState.LOADING_ERROR_RETRY);
    }
}
