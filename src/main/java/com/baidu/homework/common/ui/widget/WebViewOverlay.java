package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Holds the full-screen view of a page (a video played full screen) over the whole window, on
 * black.
 */
public class WebViewOverlay extends FrameLayout {
    public WebViewOverlay(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
