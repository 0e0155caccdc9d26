/*
 * Feeds each pinch step's scale factor to the layout's onZoom, and returns true from every
 * detector callback.
 */
package app.camera.callbacks;

import android.view.ScaleGestureDetector;

import com.syronix.camel.GestureLayout;

/**
 * The pinch of a GestureLayout: each step's scale factor goes to onZoom.
 */
public final class FixDirtyDataContinuation implements ScaleGestureDetector.OnScaleGestureListener {
    public final GestureLayout layout;

    public FixDirtyDataContinuation(GestureLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        layout.onZoom(detector.getScaleFactor());
        // Returning true marks the step as handled, so the next factor is measured from here
        // rather than accumulated.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
