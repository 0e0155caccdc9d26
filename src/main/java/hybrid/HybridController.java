/*
 * Holds the shared state of one hybrid web page: its web view, activity, container, config and
 * listeners, plus a lazily created PresenterHolder. The page-status adapter reads its status view
 * and presenter from that holder. pause and resume tell the page about lifecycle changes through a
 * JSON message, a fired event and a JavaScript call. setTitle writes a title into the host
 * fragment's title bar. The fields are public and are set from outside this class, so the optional
 * ones are null-checked where they are used.
 */
package hybrid;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callback.PageStatusAdapterBase;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.widget.CacheHybridWebView;
import config.HybridConfig;
import control.WebProgressController;
import app.webview2.WebViewConfigurator;
import web.hybrid.HybridWebFragment;
import presenter.PresenterHolder;
import app.web.WebHelper;
import urlload.UrlLoadListener;

/**
 * <p> WebView的总管理类
 */
public final class HybridController {

    public ViewGroup container;
    public Activity activity;
    public HybridConfig config;
    public CacheHybridWebView webView;
    public WebHelper helper;
    public Handler handler;
    public boolean autoTitle;
    public HybridPageHost statusListener;
    public UrlLoadListener webViewHost;
    public PageStatusAdapterBase pageStatusAdapter;
    public View.OnLayoutChangeListener layoutChangeListener;
    public WebViewConfigurator overlayController;
    public PresenterHolder resourceCache;
    public WebProgressController progressController;

    public HybridController() {
    }

    /**
     * Creates the holder with an argument of 6 on the first call and returns the same instance
     * afterwards; the field itself is null until this runs or something assigns it.
     */
    public final PresenterHolder getResourceCache() {
        if (resourceCache == null) {
            resourceCache = new PresenterHolder(6);
        }
        return resourceCache;
    }

    public final void pause() {
        CacheHybridWebView webView = this.webView;
        // pageStatusAdapter must be set whenever webView is non-null, because it is read here
        // without a null check. The appOnPause message goes only after a page has finished
        // loading, while the event and the JavaScript hook below are sent regardless.
        if (webView != null && pageStatusAdapter.pageFinished) {
            webView.dispatchJsonMessage("{\"action_type\":\"appOnPause\",\"data\":\"\"}");
        }
        if (webView != null) {
            HybridConfig config2 = config;
            if (config2 != null) {
                config2.getClass();
            }
            webView.fireEvent("onPagePause", "");
            // The script calls window.fePagePause only when the page defines it, and ends in
            // void(0) so that loading the javascript: URL does not replace the page.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public final void resume() {
        if (webView != null) {
            // The same precondition as pause applies: pageStatusAdapter is dereferenced whenever
            // webView exists.
            if (pageStatusAdapter.pageFinished) {
                HybridLogUtils.e("HybridController onresume appDidBecomeActive");
                webView.dispatchJsonMessage("{\"action_type\":\"appDidBecomeActive\",\"data\":{\"isHomeClick\":\"false\"}}");

            }
        }
        CacheHybridWebView webView = this.webView;
        if (webView != null) {
            webView.fireEvent("onPageActive", "");
            HybridLogUtils.e("HybridController onresume fePageResume");
            webView.getClass();
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    /**
     * A non-empty title always wins, and hybridTitle is used only when title is null or empty and
     * hybridTitle is not. For example, ("", "Page") shows Page and ("Main", "Page") shows Main.
     * Nothing changes when both are empty or when config or statusListener is null. statusListener
     * is cast to HybridWebFragment, so it must be one.
     */
    public final void setTitle(String title, String hybridTitle) {
        boolean hasHybridTitle = !TextUtils.isEmpty(hybridTitle);
        if (config != null && statusListener != null) {
            if (!TextUtils.isEmpty(title)) {
                TextView titleTextView
                        = ((HybridWebFragment) statusListener).titleBar.getTitleTextView();
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            } else {
                if (hasHybridTitle) {
                    TextView titleTextView
                            = ((HybridWebFragment) statusListener).titleBar.getTitleTextView();
                    if (titleTextView != null) {
                        titleTextView.setText(hybridTitle);
                    }
                }
            }
        }
    }
}
