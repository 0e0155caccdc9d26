package com.syronix.hybrid;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Common hooks of the hybrid web views. By default no request is intercepted: null lets the
 * WebView load it itself.
 */
public class DefaultWebViewCommonDelegate {

    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return null;
    }
}
