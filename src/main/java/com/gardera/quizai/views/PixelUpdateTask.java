/*
 * Work task that copies a prepared pixel array into the scan view's bitmap. It then starts the
 * view's animator when animation is enabled and the animator is not already running.
 */
package com.gardera.quizai.views;

import android.graphics.Bitmap;

import task.WorkTask;

public final class PixelUpdateTask extends WorkTask {
    public final OutLineScanView scanView;
    public final int height;
    public final int width;
    public final int[] pixels;

    public PixelUpdateTask(OutLineScanView scanView, int height, int width, int[] pixels) {
        super();
        this.scanView = scanView;
        this.height = height;
        this.width = width;
        this.pixels = pixels;
    }

    @Override
    public void work() {
        OutLineScanView view = scanView;

        try {
            Bitmap bitmap = view.bitmap;
            // For example, width 200 on a 150-wide bitmap is skipped, as is a null or recycled
            // bitmap.
            if (bitmap != null && height <= bitmap.getHeight() &&
                width <= bitmap.getWidth() && !bitmap.isRecycled()) {
                // Stride equals width, so pixels is read row by row and needs at least width ×
                // height entries.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Runs whether the copy happened, was skipped or threw.
        if (view.animator != null && !view.animator.isStarted() && view.animationEnabled) {
            view.animator.start();
        }
    }
}
