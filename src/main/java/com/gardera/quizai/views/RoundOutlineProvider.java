/*
 * Outline provider that gives a view a rounded rectangle covering its full size, with a fixed
 * corner radius and alpha.
 */
package com.gardera.quizai.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓 ViewOutlineProvider — 为 View 提供自定义圆角轮廓
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final float alpha;

    public RoundOutlineProvider(float radius, float alpha) {
        this.radius = radius;
        this.alpha = alpha;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int height = view.getHeight();
        float r = radius;
        // Uses the view's current width and height, so the outline follows the view's size each
        // time it is requested.
        outline.setRoundRect(0, 0, view.getWidth(), height, r);
        outline.setAlpha(alpha);
    }
}
