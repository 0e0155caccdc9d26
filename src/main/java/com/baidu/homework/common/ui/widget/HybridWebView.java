package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import hybrid.HybridCallbackClient;

/**
 * The WebView base of the hybrid pages. Scroll, over-scroll and touch events go through the
 * HybridCallbackClient that getHybridCallbackClient gives (asked once, on the first event); the
 * default client hands them straight back to the WebView through the onSuper* methods. A page's
 * full-screen view is shown over the window through WebChromeClientWrapper.
 */
public class HybridWebView extends WebView {
    private HybridCallbackClient callbackClient;
    private WebViewOverlay webViewOverlay;

    public HybridWebView(Context context) {
        super(context);
        setWebChromeClient(new WebChromeClientWrapper(this));
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClientWrapper(this));
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebChromeClient(new WebChromeClientWrapper(this));
    }

    /**
     * The overlay that holds the page's full-screen view while there is one, else null.
     */
    public static WebViewOverlay getWebViewOverlay(HybridWebView webView) {
        return webView.webViewOverlay;
    }

    public HybridCallbackClient getHybridCallbackClient() {
        return new HybridCallbackClient(this);
    }

    private HybridCallbackClient callbackClient() {
        if (callbackClient == null) {
            callbackClient = getHybridCallbackClient();
        }
        return callbackClient;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        callbackClient().onScrollChanged(l, t, oldl, oldt, this);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        callbackClient().onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return callbackClient().onTouchEvent(event, this);
    }

    public void onSuperScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void onSuperOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean onSuperTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Puts a page's full-screen view into a new overlay over the activity's window (after the
     * current frame, through ViewAttachRunnable) and takes it away when the page leaves full
     * screen.
     */
    public static class WebChromeClientWrapper extends WebChromeClient {
        public final HybridWebView hybridWebView;

        public WebChromeClientWrapper(HybridWebView hybridWebView) {
            this.hybridWebView = hybridWebView;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Context context = hybridWebView.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity) || hybridWebView.webViewOverlay != null) {
                callback.onCustomViewHidden();
                return;
            }
            hybridWebView.webViewOverlay = new WebViewOverlay(context);
            FrameLayout container = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            hybridWebView.post(new ViewAttachRunnable(this, view, container));
        }

        @Override
        public void onHideCustomView() {
            WebViewOverlay overlay = hybridWebView.webViewOverlay;
            hybridWebView.webViewOverlay = null;
            if (overlay != null) {
                overlay.removeAllViews();
                if (overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
            }
        }
    }
}
