package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that turns to a new angle with a short animation (camera tips follow the device
 * orientation).
 */
public class RotateAnimTextView extends AppCompatTextView {
    private static final long ROTATE_DURATION_MS = 200L;

    public RotateAnimTextView(Context context) {
        this(context, null);
    }

    public RotateAnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RotateAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the view to degree by the shorter way round. */
    public void setRotate(int degree) {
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
