/*
 * Base layout for touch gestures: every touch event is passed to a GestureDetector and a
 * ScaleGestureDetector, whose listeners are built around this view. Subclasses supply the tap,
 * long-press, scroll and zoom behaviour through the abstract methods. Each constructor calls
 * initDetectors, so the detectors exist before any event arrives.
 */
package com.syronix.camel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import app.camera.callbacks.FixDirtyDataContinuation;

public abstract class  GestureLayout extends FrameLayout {
    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");

    public GestureTapListener gestureListener;
    public FixDirtyDataContinuation scaleListener;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;

    public GestureLayout(@NonNull Context context) {
        super(context);
        initDetectors();
    }

    public GestureLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initDetectors();
    }

    public GestureLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDetectors();
    }

    /**
     * Calling this again replaces the listeners and detectors and drops any gesture in progress.
     */
    public final void initDetectors() {
        gestureListener = new GestureTapListener(this);
        scaleListener = new FixDirtyDataContinuation(this);

        gestureDetector = new GestureDetector(getContext(), gestureListener);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), scaleListener);

        ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public abstract void onSingleTap();

    public abstract void onDoubleTap();

    public abstract void onLongPress();

    public abstract void onScroll(float distanceX, float distanceY);

    public abstract void onZoom(float ratio);


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a scroll can be recognized from the same
        // stream.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        // Returning true claims the DOWN event; otherwise later MOVE and UP events would not reach
        // this view and gestures could not complete.
        return true;
    }
}
