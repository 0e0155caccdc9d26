package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that turns to a new angle with a short animation (camera icons follow the device
 * orientation).
 */
public class RotateAnimImageView extends AppCompatImageView {
    private static final long ROTATE_DURATION_MS = 200L;

    public RotateAnimImageView(Context context) {
        this(context, null);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the view to degree by the shorter way round. */
    public void setRotate(float degree) {
        animate().cancel();
        float current = getRotation() % 360f;
        float delta = (degree - current) % 360f;
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta < -180f) {
            delta += 360f;
        }
        setRotation(current);
        animate().rotation(current + delta).setDuration(ROTATE_DURATION_MS).start();
    }
}
