/*
 * Base presenter: bind copies the controller's config, activity and web view into fields that
 * subclasses read, and init is an empty hook. Subclasses rely on bind having run before init.
 */
package app.webview;

import android.app.Activity;

import com.syronix.widget.CacheHybridWebView;

import hybrid.HybridController;

import config.HybridConfig;

public abstract class BaseWebPresenter implements WebPresenter {
    public HybridController params;
    public HybridConfig hostState;
    public Activity activity;
    public CacheHybridWebView webView;

    public BaseWebPresenter() {
    }

    @Override
    public void bind(HybridController params) {
        this.params = params;
        hostState = params.config;
        activity = params.activity;
        webView = params.webView;
    }

    @Override
    public void init() {
    }
}
