/*
 * Passes every download the WebView starts straight to HybridWebViewSdk.onWebDownloadStart, with
 * the HybridWebView given at construction as the first argument. The URL, user agent, content
 * disposition, MIME type and length are forwarded unchanged.
 */
package com.baidu.homework.common.ui.widget;

import android.webkit.DownloadListener;

import com.syronix.hybrid.HybridWebViewSdk;

/**
 * DownloadListener
 */
public final class WebDownloadListener implements DownloadListener {
    public final HybridWebView webView;

    public WebDownloadListener(HybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength) {
        HybridWebViewSdk.onWebDownloadStart(
                this.webView, url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
