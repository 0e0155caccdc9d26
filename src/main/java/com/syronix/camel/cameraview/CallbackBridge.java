package com.syronix.camel.cameraview;

import android.os.Looper;
import android.os.SystemClock;

import com.dradenor.tp.ThreadUtils;
import com.syronix.camel.ZybCameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.callbacks.CameraCallbackRunnable;
import app.camera.callbacks.CameraEventTask;
import app.camera.callbacks.FocusRunnable;
import app.camera.callbacks.PictureErrorTask;
import app.camera.callbacks.PictureProcessor;
import app.camera.callbacks.PreviewFrameTask;
import app.camera.callbacks.ProcessPictureTask;
import app.camera3.CameraDebugInfo;
import app.camera3.CameraFrame;
import app.camera3.CameraViewRunnable;

/**
 * Hands the events of a CameraView's back end to its listeners (one PictureProcessor per
 * ZybCameraView): each goes to the main thread, a picture to the camera's own worker thread.
 */
public final class CallbackBridge {
    public final CameraView target;
    public final ArrayList<PictureProcessor> processors = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public CallbackBridge(CameraView target) {
        this.target = target;
    }

    /** The display turned to displayOrientation degrees. */
    public void evaluate(int displayOrientation) {
        target.displayOrientation = displayOrientation;
        if (target.controller != null) {
            target.controller.setDisplayOrientation(displayOrientation);
        }
    }

    /** The camera opened (opened true) or could not; code is the camera API, 1 or 2. */
    public void notifyCameraStarted(int code, String message, boolean opened) {
        for (PictureProcessor processor : processors) {
            ZybCameraView.EventRecorder stats = processor.cameraView.eventRecorder;
            synchronized (stats) {
                stats.openEndTime = SystemClock.elapsedRealtime();
            }
            ThreadUtils.runOnUiThread(new CameraCallbackRunnable(processor, code, opened, message, 1));
        }
        if (!opened) {
            ThreadUtils.runOnUiThread(new CameraViewRunnable(0, this));
        }
    }

    /** The preview runs (opened true) or could not start. */
    public void notifyResult(int code, String message, boolean opened) {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new CameraCallbackRunnable(processor, code, opened, message, 0));
        }
        if (!opened) {
            ThreadUtils.runOnUiThread(new CameraViewRunnable(1, this));
        }
    }

    public void notifyCameraClosed() {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new CameraEventTask(processor, 1));
        }
    }

    public void notifyCameraError(int first, int second, String message) {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new PictureErrorTask(first, second, processor, message));
        }
    }

    public void notifyFocusStarted(float x, float y) {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new FocusRunnable(processor, false, x, y, 0));
        }
    }

    public void onFocusFinished(float x, float y, boolean success) {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new FocusRunnable(processor, success, x, y, 1));
        }
    }

    /** A JPEG from the legacy camera, which turns it itself. */
    public void onPictureData(byte[] picture) {
        handleFrame(picture, 0, false);
    }

    /**
     * A JPEG to be turned by rotation degrees (and mirrored) and written to the photo path. No
     * data reports error 1, data larger than the free space of the photo's folder error 2.
     */
    public void handleFrame(byte[] picture, int rotation, boolean mirror) {
        for (PictureProcessor processor : processors) {
            processor.cameraView.capturing = false;
            if (picture == null || picture.length == 0) {
                processor.reportError(1, "");
            } else if (picture.length > freeSpace(new File(processor.cameraView.photoPath).getParentFile())) {
                processor.reportError(2, "");
            } else if (Looper.myLooper() != Looper.getMainLooper()) {
                processor.processPicture(picture, rotation, mirror);
            } else {
                worker.execute(new ProcessPictureTask(processor, picture, mirror, rotation));
            }
        }
    }

    public void notifyCaptureFailed(String message) {
        for (PictureProcessor processor : processors) {
            processor.cameraView.capturing = false;
            processor.reportError(4, message);
        }
    }

    /** A preview frame; the first one after a start also marks the preview as started. */
    public void onPreviewStarted(CameraFrame frame) {
        if (!target.previewStarted) {
            CameraDebugInfo.instance.append("CAMERA_STATUS", "201");
            target.previewStarted = true;
            for (PictureProcessor processor : processors) {
                ZybCameraView.EventRecorder stats = processor.cameraView.eventRecorder;
                synchronized (stats) {
                    stats.firstFrameTime = SystemClock.elapsedRealtime();
                }
                ThreadUtils.runOnUiThread(new CameraEventTask(processor, 0));
            }
        }
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new PreviewFrameTask(processor, frame, -1));
        }
    }

    /** The preview turned dark (1) or lit (0). */
    public void notifyZoom(int level) {
        for (PictureProcessor processor : processors) {
            ThreadUtils.runOnUiThread(new PreviewFrameTask(processor, null, level));
        }
    }

    private static long freeSpace(File folder) {
        if (folder == null || !folder.exists()) {
            return Long.MAX_VALUE;
        }
        return folder.getUsableSpace();
    }
}
