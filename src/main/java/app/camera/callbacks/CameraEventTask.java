package app.camera.callbacks;

import com.tencent.mars.xlog.Log;
import com.syronix.camel.ZybCameraView;
import app.camera.BaseCameraFragment2;

/**
 * @des:回调相机事件
 */

public final class CameraEventTask implements Runnable {
    /**
     * 0 handles preview start; any other value is handled as camera close.
     */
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
                    BaseCameraFragment2 baseCameraFragment2 = (BaseCameraFragment2) previewCallbackHost;
                    // The cost is the milliseconds elapsed since lastEventTime.
                    baseCameraFragment2.logEvent("CAMERA_PREFRAME_SUCC", "cost", String.valueOf(System.currentTimeMillis() - baseCameraFragment2.lastEventTime));
                    Log.v("BaseCameraFragment", "onPreviewStart is called in CameraManyQuestionsActivity.");

                    baseCameraFragment2.updateFlashIcon();
                    // The pending Q runnable is removed from the view and cleared, so it cannot
                    // run after the preview has started.
                    Runnable dispatchRunnable = zybCameraView.previewTimeoutTask;
                    if (dispatchRunnable != null) {
                        zybCameraView.removeCallbacks(dispatchRunnable);
                        zybCameraView.previewTimeoutTask = null;
                    }
                }
                break;
            default:
                ZybCameraView zybCameraView1 = owner.cameraView;
                CameraEventHost cameraEventHost = zybCameraView1.cameraListener;
                // When no host is set, the close is not logged at all.
                if (cameraEventHost != null) {
                    BaseCameraFragment2 baseCameraFragment21 = (BaseCameraFragment2) cameraEventHost;
                    Log.e(baseCameraFragment21.getLogTag(), "onCameraClose is called in CameraManyQuestionsActivity.");
                    baseCameraFragment21.logEvent("CAMERA_ON_CAMERA_CLOSE", "tag", baseCameraFragment21.getLogTag());
                }
                break;
        }


    }
}
