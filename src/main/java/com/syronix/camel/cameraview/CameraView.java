package com.syronix.camel.cameraview;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.FrameLayout;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.ZybCameraView;

import app.camera3.Camera2Controller;
import app.camera3.CameraController;
import app.camera3.CameraController2;
import app.camera3.CameraViewHolder;
import app.cameracore.BlackScreenDetector;

/**
 * The preview of a {@link ZybCameraView} and its capture settings. The camera runs in a back end:
 * camera2's {@link Camera2Controller}, or the legacy {@link CameraController2} where camera2 only
 * offers a legacy device. Its events reach the ZybCameraView through {@link #callback}.
 */
public class CameraView extends FrameLayout {
    public static final Logger LOG = LoggerFactory.getLogger("ZybCameraViewDebug");

    public final ZybCameraView owner;
    /** Follows the display rotation while the camera runs, and starts it. */
    public final CameraViewHolder holder;
    /** Detects a black preview after start. */
    public final BlackScreenDetector blackScreenDetector = new BlackScreenDetector();
    public final CallbackBridge callback;
    public final SurfaceViewPreview preview;
    public CameraController controller;
    /** Frames are handled on a separate thread. */
    public boolean framesOnOwnThread = true;
    /** The camera is paused. */
    public boolean paused;
    public boolean previewStarted;
    public int facing;
    public int displayOrientation;
    public boolean forcePortraitCapture;
    public boolean autoFocus = true;
    public int flash;

    public CameraView(Context context, ZybCameraView owner) {
        super(context);
        this.owner = owner;
        this.preview = new SurfaceViewPreview(context, this);
        this.callback = new CallbackBridge(this);
        this.holder = new CameraViewHolder(this, context);
    }

    /** Opens the camera of the chosen facing and starts the preview. */
    public void start() {
        if (controller == null) {
            controller = legacyOnly()
                    ? new CameraController2(preview, callback, getContext(), owner.camelConfig)
                    : new Camera2Controller(preview, callback, getContext(), owner.camelConfig);
        }
        previewStarted = false;
        controller.setFacing(facing);
        controller.setFlash(flash);
        controller.setDisplayOrientation(displayOrientation);
        controller.startPreview();
    }

    /** True when every camera that camera2 lists is a legacy device. */
    private boolean legacyOnly() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            for (String id : ids) {
                Integer level = manager.getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            return ids.length > 0;
        } catch (CameraAccessException | RuntimeException e) {
            LOG.e(e, "legacyOnly");
            return false;
        }
    }

    public void setForcePortraitCapture(boolean forcePortraitCapture) {
        this.forcePortraitCapture = forcePortraitCapture;
    }

    /** Asks the camera to focus again. */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setFlash(int flash) {
        this.flash = flash;
        if (controller != null) {
            controller.setFlash(flash);
        }
    }

    public int getFlash() {
        return flash;
    }

    public int getFacing() {
        return facing;
    }

    /** Takes a picture; it arrives through the callback. */
    public void takePicture() {
        if (controller == null) {
            callback.notifyCaptureFailed("camera not started");
            return;
        }
        owner.capturing = true;
        controller.takePicture();
    }

    /** Stops the preview and closes the camera. */
    public void stop() {
        previewStarted = false;
        if (controller != null) {
            controller.stopPreview();
        }
    }
}
