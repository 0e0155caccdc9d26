package com.syronix.camel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The taps of a GestureLayout, as fractions of its size: a single tap is handed to onScroll (the
 * camera focuses there), a double tap to onSingleTap and a long press to onDoubleTap.
 */
public final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureLayout layout;

    public GestureTapListener(GestureLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        GestureLayout.logger.i("onSingleTapConfirmed is called, tap point:(%f,%f), size:(%d, %d)",
                e.getX(), e.getY(), layout.getWidth(), layout.getHeight());
        layout.onScroll(e.getX() / layout.getWidth(), e.getY() / layout.getHeight());
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        GestureLayout.logger.i("onLongPress is called.");
        layout.onDoubleTap();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        GestureLayout.logger.i("onDoubleTap is called.");
        layout.onSingleTap();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
