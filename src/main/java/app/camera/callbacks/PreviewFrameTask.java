package app.camera.callbacks;

import com.syronix.camel.ZybCameraView;

import app.camera.BaseCameraFragment2;
import app.camera3.CameraFrame;
import com.gardera.quizai.ui.scan.ScanCodeDataManager;

/**
 * Hands a preview frame, or a change of the preview's brightness level when frame is null, to the
 * camera page.
 */
public final class PreviewFrameTask implements Runnable {
    public final PictureProcessor owner;
    public final CameraFrame frame;
    /** 1 dark, 0 lit. */
    public final int level;

    public PreviewFrameTask(PictureProcessor owner, CameraFrame frame, int level) {
        this.owner = owner;
        this.frame = frame;
        this.level = level;
    }

    @Override
    public void run() {
        ZybCameraView zybCameraView = owner.cameraView;
        PreviewCallbackHost previewCallbackHost = zybCameraView.previewListener;
        if (previewCallbackHost == null) {
            return;
        }
        BaseCameraFragment2 fragment = (BaseCameraFragment2) previewCallbackHost;
        if (frame == null) {
            // A dark scene makes the flash button blink until the scene is lit again.
            fragment.setFlashAnimating(level == 1);
            fragment.updateFlashIcon();
            return;
        }
        fragment.countPreviewFrame();
        // The textbook scan (216) and the QR scan (-2005) read codes from the preview.
        ScanCodeDataManager manager = fragment.getScanCodeManager();
        if (manager != null && (fragment.cameraMode == 216 || fragment.cameraMode == -2005)) {
            manager.scanFrame(frame.data, frame.width, frame.height);
        }
    }
}
