package com.syronix.hybrid.util;

import android.content.Context;

import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayDeque;

/**
 * Web views made ahead of time, handed out one at a time to the pages that open.
 */
public final class WebViewPoolUtil {
    private static final WebViewPoolUtil INSTANCE = new WebViewPoolUtil();
    private final ArrayDeque<CacheHybridWebView> pool = new ArrayDeque<>();

    public static WebViewPoolUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void put(CacheHybridWebView webView) {
        pool.offer(webView);
    }

    /**
     * Returns a pooled web view, or null when the pool is empty and create is false.
     */
    public synchronized CacheHybridWebView getWebView(Context context, boolean create) {
        CacheHybridWebView webView = pool.poll();
        if (webView == null && create) {
            webView = new CacheHybridWebView(context);
        }
        return webView;
    }
}
