/*
 * Reports a camera failure to the hosting fragment on whatever thread runs it. Type 0 handles a
 * failed capture: it clears captureStartTime, logs the code and message, shows a toast for codes 1
 * to 3 and sets cameraState to 5. Any other type handles a failed preview frame by logging it and
 * cancelling the pending preview-timeout task.
 */
package app.camera.callbacks;

import com.tencent.mars.xlog.Log;
import com.syronix.camel.ZybCameraView;
import com.dradenor.nlog.statistics.StatTracker;
import app.camera.BaseCameraFragment2;

/**
 * @des:报告拍照错误或预览失败回调
 */

public final class PictureErrorTask implements Runnable {

    public final int type;
    public final PictureProcessor owner;
    public final int errorCode;
    public final String errorMsg;


    /**
     * The arguments come in a different order from the fields: errorCode first, then type, owner
     * and message.
     */
    public PictureErrorTask(int errorCode, int type, PictureProcessor owner, String errorMsg) {
        this.type = type;
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ZybCameraView zybCameraView = owner.cameraView;
                PictureCallbackHost pictureCallbackHost = zybCameraView.takePictureListener;
                if (pictureCallbackHost != null) {
                    BaseCameraFragment2 fragment = (BaseCameraFragment2) pictureCallbackHost;
                    fragment.captureStartTime = 0L;
                    fragment.logEvent("PICTURE_TAKEN_FAILED", "errorCode", String.valueOf(errorCode), "errorMsg", errorMsg);
                    int code = errorCode;
                    // Codes 1, 2 and 3 each get a toast, about the camera being in use, storage
                    // failing and storage permission. Code 4 from PictureProcessor, like any other
                    // code, gets no toast but is still logged and still sets the state.
                    if (code == 1) {
                        fragment.showToast("拍照失败！请退出拍照页，检查相机是否被其他应用占用，然后再重试");
                    } else if (code == 2) {
                        fragment.logEvent("CAMERA_NO_SD", "tag", fragment.getLogTag());
                        StatTracker.Companion.getTracker("CAMERA_BACK").put("nosd", Boolean.TRUE);
                        fragment.showToast("拍照失败！图片存储失败，请先检查手机存储空间是否足够，或者SD卡是否故障，然后再重试");
                    } else if (code == 3) {
                        fragment.logEvent("CAMERA_WRITE_PIC_FAILED", "tag", fragment.getLogTag());
                        fragment.showToast("拍照失败！图片存储失败，请检查应用是否拥有SD卡存储权限，然后再重试");
                    }

                    fragment.cameraState = 5;
                }
                break;
            default:
                ZybCameraView cameraView = owner.cameraView;
                CameraEventHost cameraEventHost = cameraView.cameraListener;
                if (cameraEventHost != null) {
                    BaseCameraFragment2 fragment = (BaseCameraFragment2) cameraEventHost;
                    Log.e(fragment.getLogTag(), "onPreviewFrameFailed cameraInit false");
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    fragment.logEvent("CAMERA_PREFRAME_FAILED", "tag", fragment.getLogTag(), "errMsg", String.valueOf(errorMsg));

                    // As after preview start, the pending preview-timeout task is removed and cleared.
                    Runnable dispatchRunnable = cameraView.previewTimeoutTask;
                    if (dispatchRunnable != null) {
                        cameraView.removeCallbacks(dispatchRunnable);
                        cameraView.previewTimeoutTask = null;
                    }
                }

                break;
        }
    }
}
