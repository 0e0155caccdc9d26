/*
 * GradientDrawable subclass whose setColor override hands the color to the superclass unchanged.
 */
package com.gardera.quizai.views;

import android.graphics.drawable.GradientDrawable;

/**
 * 可着色的GradientDrawable
 */
public final class TintableGradientDrawable extends GradientDrawable {
    @Override
    public void setColor(int color) {
        super.setColor(color);
    }
}
