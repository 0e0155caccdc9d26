package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import hybrid.HybridCallbackClient;

/**
 * The WebView base of the hybrid pages. Scroll, over-scroll and touch events go through the
 * HybridCallbackClient that getHybridCallbackClient gives (asked once, on the first event); the
 * default client hands them straight back to the WebView through the onSuper* methods.
 */
public class HybridWebView extends WebView {
    private HybridCallbackClient callbackClient;

    public HybridWebView(Context context) {
        super(context);
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
}
