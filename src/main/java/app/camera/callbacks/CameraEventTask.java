/*
 * Runs one camera-view event on whatever thread runs it, chosen by type: 0 reports that the
 * preview has started, and any other value reports that the camera closed. Each branch reads its
 * listener from the owning PictureProcessor's view and does nothing when that listener is null.
 */
package app.camera.callbacks;

import com.tencent.mars.xlog.Log;
import com.syronix.camel.ZybCameraView;
import app.camera.BaseCameraFragment2;

/**
 * @des:回调相机事件
 */

public final class CameraEventTask implements Runnable {
    public final int type;
    public final PictureProcessor owner;

    public CameraEventTask(PictureProcessor owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ZybCameraView zybCameraView = owner.cameraView;
                PreviewCallbackHost previewCallbackHost = zybCameraView.previewListener;
                if (previewCallbackHost != null) {
                    // The preview listener is cast to BaseCameraFragment2, so a listener of any
                    // other type throws ClassCastException here.
                    BaseCameraFragment2 fragment = (BaseCameraFragment2) previewCallbackHost;
                    // The cost is now minus the fragment's lastEventTime in milliseconds, so a
                    // stamp of 1000 and a run at 1350 logs "350".
                    fragment.logEvent("CAMERA_PREFRAME_SUCC", "cost", String.valueOf(System.currentTimeMillis() - fragment.lastEventTime));
                    Log.v("BaseCameraFragment", "onPreviewStart is called in CameraManyQuestionsActivity.");

                    fragment.updateFlashIcon();
                    // The pending preview-timeout task is removed from the view and cleared, so it
                    // cannot run after the preview has started.
                    Runnable dispatchRunnable = zybCameraView.previewTimeoutTask;
                    if (dispatchRunnable != null) {
                        zybCameraView.removeCallbacks(dispatchRunnable);
                        zybCameraView.previewTimeoutTask = null;
                    }
                }
                break;
            default:
                ZybCameraView cameraView = owner.cameraView;
                CameraEventHost cameraEventHost = cameraView.cameraListener;
                if (cameraEventHost != null) {
                    // The camera-close listener is cast to BaseCameraFragment2 in the same way.
                    BaseCameraFragment2 fragment = (BaseCameraFragment2) cameraEventHost;
                    Log.e(fragment.getLogTag(), "onCameraClose is called in CameraManyQuestionsActivity.");
                    fragment.logEvent("CAMERA_ON_CAMERA_CLOSE", "tag", fragment.getLogTag());
                }
                break;
        }


    }
}
