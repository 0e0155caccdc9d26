/*
 * Adds a full-size, centered SurfaceView to the given FrameLayout and reports its surface events
 * through the inherited listener. A size change passes the view's size and the new buffer size to
 * setViewSize; a destroyed surface passes all zeros. layoutView fixes the buffer to the preview
 * size, resizes the view to cover its parent, and hands the final size to notifyDisplaySize.
 */
package com.syronix.camel.cameraview;

import android.content.Context;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.camera3.CameraViewImpl;

/**
 * Shows the preview in a SurfaceView whose buffer has the camera's preview size; the view is
 * scaled to cover its parent at the preview's aspect ratio.
 */
public final class SurfaceViewPreview extends CameraViewImpl {
    private final SurfaceView surfaceView;

    public SurfaceViewPreview(Context context, FrameLayout parent) {
        surfaceView = new SurfaceView(context);
        surfaceView.setId(com.syronix.camel.R.id.surface_view);
        parent.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The view's on-screen size and the holder's buffer size go to setViewSize
                // together, before the listener hears of the change.
                setViewSize(surfaceView.getWidth(), surfaceView.getHeight(), width, height);
                if (listener != null) {
                    listener.onSurfaceSizeChanged(width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The surface no longer exists, so all four sizes are reset to zero before the
                // listener is told.
                setViewSize(0, 0, 0, 0);
                if (listener != null) {
                    listener.onSurfaceChanged();
                }
            }
        });
    }

    @Override
    public Surface getSurface() {
        return surfaceView.getHolder().getSurface();
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public Class getOutputClass() {
        return SurfaceHolder.class;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
    }

    /**
     * Asks for a buffer of the preview size and covers systemWidth x systemHeight with it; a
     * landscape preview on a portrait screen is shown turned.
     */
    @Override
    public void layoutView(int systemWidth, int systemHeight, int previewWidth, int previewHeight) {
        // The buffer size is set before the size check, so it follows the preview even when the
        // early return below skips the layout.
        surfaceView.getHolder().setFixedSize(previewWidth, previewHeight);
        // A parent that is not yet measured (zero or negative size) leaves the layout params
        // unchanged.
        if (systemWidth <= 0 || systemHeight <= 0) {
            return;
        }
        // Example: a 1080x1920 screen with a 1920x1080 preview gives turned = true, so aspect =
        // 1080/1920 = 0.5625.
        boolean turned = (systemWidth < systemHeight) != (previewWidth < previewHeight);
        float aspect = turned ? (float) previewHeight / previewWidth : (float) previewWidth / previewHeight;
        int width = systemWidth;
        // The width is fitted first: 1080 / 0.5625 = 1920, which is not below 1920, so the view
        // becomes 1080x1920.
        int height = Math.round(systemWidth / aspect);
        // If the fitted height falls short of the parent, the height is pinned and the width grows
        // instead. The view then covers the parent and overflows it on one side, centered by the
        // gravity.
        if (height < systemHeight) {
            height = systemHeight;
            width = Math.round(systemHeight * aspect);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
        notifyDisplaySize(width, height);
    }
}
