package app.camera.callbacks;

import app.camera.BaseCameraFragment2;
import com.syronix.camel.ZybCameraView;

/**
 * @des:拍照完成回调
 */

public final class PictureDoneTask implements Runnable {
    public final PictureProcessor owner;


    public PictureDoneTask(PictureProcessor owner, byte[] data) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ZybCameraView zybCameraView = owner.cameraView;
        PictureCallbackHost pictureCallbackHost = zybCameraView.takePictureListener;
        if (pictureCallbackHost != null) {
            ((BaseCameraFragment2) pictureCallbackHost).onPictureTaken();
        }
        // Runs whether or not a picture host is set, so the event recorder is always ended here.
        zybCameraView.eventRecorder.end();
    }
}
