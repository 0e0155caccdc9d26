package com.baidu.homework.common.ui.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * PageStateListener
 *
 */
public interface PageStateListener {

    /**
     * 开始加载
     * @param url URL
     */
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    /**
     * 完成加载
     * @param url URL
     */
    void onPageFinished(WebView webView, String url);

    /**
     * 加载异常时回调
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void onReceivedError(
            WebView webView,
            final int errorCode,
            final String description,
            final String failingUrl);

}
