/*
 * Runnable that puts a view into the hybrid web view's overlay and then attaches that overlay to a
 * container. Nothing happens when getWebViewOverlay returns null for the wrapper's hybridWebView.
 */
package com.baidu.homework.common.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

public final class ViewAttachRunnable implements Runnable {
    public final HybridWebView.WebChromeClientWrapper clientWrapper;
    public final View view;
    public final FrameLayout container;

    public ViewAttachRunnable(
            HybridWebView.WebChromeClientWrapper webChromeClientWrapper,
            View view,
            FrameLayout container) {
        this.clientWrapper = webChromeClientWrapper;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void run() {
        HybridWebView.WebChromeClientWrapper webChromeClientWrapper = this.clientWrapper;
        if (HybridWebView.getWebViewOverlay(webChromeClientWrapper.hybridWebView) != null) {
            // 先添加View
            HybridWebView.getWebViewOverlay(webChromeClientWrapper.hybridWebView).addView(view);
            // 然后再添加到容器
            WebViewOverlay webViewOverlay = HybridWebView.getWebViewOverlay(webChromeClientWrapper.hybridWebView);
            // The overlay must not already have a parent here, or FrameLayout.addView throws
            // IllegalStateException.
            container.addView(webViewOverlay);
        }
    }
}
