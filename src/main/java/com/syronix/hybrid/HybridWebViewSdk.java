package com.syronix.hybrid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.HybridWebView;

import hybrid.HybridConfig;
import hybrid.HybridGlobal;

/**
 * Entry of the hybrid SDK: the app's common delegate (set by init) sees every request of the
 * hybrid web views first; then, while the runtime config has the offline package on, requests
 * under its base path are served from it.
 */
public final class HybridWebViewSdk {
    private static volatile DefaultWebViewCommonDelegate commonDelegate = new DefaultWebViewCommonDelegate();

    private HybridWebViewSdk() {
    }

    public static void init(DefaultWebViewCommonDelegate delegate) {
        commonDelegate = delegate == null ? new DefaultWebViewCommonDelegate() : delegate;
    }

    public static WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        WebResourceResponse response = commonDelegate.shouldInterceptRequest(webView, request);
        HybridConfig config = HybridGlobal.runtime.v;
        String path = request.getUrl().getPath();
        if (response == null && config != null && config.enabled && config.offlineEnabled && config.resourceLoader != null
                && path != null && config.basePath != null && path.startsWith(config.basePath + "/")) {
            response = config.resourceLoader.load(webView.getContext(), path.substring(config.basePath.length()));
        }
        return response;
    }

    /**
     * A link the page cannot show (a file to download) is handed to the phone: the app that
     * opens its URL downloads it.
     */
    public static void onWebDownloadStart(HybridWebView webView, String url, String userAgent,
                                          String contentDisposition, String mimetype, long contentLength) {
        try {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
