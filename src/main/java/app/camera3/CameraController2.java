/*
 * Drives a legacy android.hardware.Camera. startPreview opens the lowest-numbered camera whose
 * facing matches, chooses preview and picture sizes from the screen and config, then starts an
 * NV21 preview that delivers frames into one queued buffer. takePicture either shoots at once or
 * runs an autofocus first, and the takingPicture flag stops a second capture from starting while
 * one is running. The flash, zoom and orientation setters read, change and write back
 * Camera.Parameters, and do nothing beyond storing the value while no camera is open. stopPreview
 * releases the camera and nulls it, so the next startPreview opens one again.
 */
package app.camera3;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.cameraview.CallbackBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camerakit.CamelConfig;
import util.DensityUtil;

/**
 * The legacy (android.hardware.Camera) back end of a camel CameraView, for devices whose camera2
 * support is only legacy. Its callbacks run on the thread that opened the camera.
 */
@SuppressWarnings("deprecation")
public final class CameraController2 extends CameraController {
    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");

    public final Context context;
    public final CamelConfig config;
    /** The view's callback bridge, which the frame callback reports to. */
    public CallbackBridge handler;
    public Camera camera;
    /**
     * Stays -1 until open finds a camera, so getCameraId returns "-1" before that.
     */
    public int cameraId = -1;
    public final Camera.CameraInfo info = new Camera.CameraInfo();
    /**
     * Zero by zero until chooseSizes runs; startPreview sizes the frame buffer from it.
     */
    public CameraSize previewSize = new CameraSize(0, 0);
    public CameraSize pictureSize = new CameraSize(0, 0);
    public byte[] buffer;
    public int frameCount;
    public long lastTime;
    public int lastZoom = -1;
    /**
     * Set by takePicture to refuse a second capture; stopPreview clears it.
     */
    public final AtomicBoolean takingPicture = new AtomicBoolean(false);
    /** The preview starts again after a picture. */
    public boolean restartPreview = true;
    /**
     * Volatile so a change made here is seen by other threads; true only between a successful
     * startPreview and stopPreview.
     */
    public volatile boolean ready;
    public float touchX;
    public float touchY;
    public int captureIndex;
    public boolean movingStarted;
    public boolean movingStopped;
    public volatile AutoFocusState continuousFocusState = AutoFocusState.UNFOCUSED;
    public long focusedAt;
    public int focusRequests;
    /**
     * 1 selects the front camera and any other value the back one; read only by open, so a change
     * applies at the next open.
     */
    public int facing;
    public int flash;
    public int displayOrientation;

    public CameraController2(CameraViewImpl view, CallbackBridge callbacks, Context context, CamelConfig config) {
        super(view, callbacks);
        this.handler = callbacks;
        this.context = context;
        this.config = config;
    }

    @Override
    public void init() {
    }

    @Override
    public void startPreview() {
        try {
            // A camera that is already open is reused with the sizes chosen when it was opened.
            if (camera == null && !open()) {
                callback.notifyCameraStarted(1, "no camera", false);
                return;
            }
            if (view.getSurfaceHolder() != null) {
                camera.setPreviewDisplay(view.getSurfaceHolder());
            }
            camera.setDisplayOrientation(turn());
            // NV21 uses 12 bits per pixel, so a 1280x720 preview needs 1280*720*12/8 = 1,382,400
            // bytes.
            buffer = new byte[previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
            // With a callback buffer, frames are delivered only while a queued buffer is free, so
            // the buffer is queued before the callback is set.
            camera.addCallbackBuffer(buffer);
            camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback(this, buffer));
            camera.setAutoFocusMoveCallback(new AutoFocusMoveListener(this));
            camera.startPreview();
            ready = true;
            prepared = true;
            callback.notifyCameraStarted(1, "", true);
            callback.notifyResult(1, "", true);
        } catch (IOException | RuntimeException e) {
            logger.e(e, "startPreview");
            callback.notifyCameraStarted(1, "open:" + e.getMessage(), false);
        }
        // Runs after a successful start and after a caught failure, but not after the early return
        // when no camera matched.
        mainHandler.postDelayed(new CameraTask(this, 0), 3000L);
    }

    private boolean open() {
        // If no camera has the wanted facing, open returns false; Camera.open throwing is caught
        // by startPreview.
        int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                cameraId = id;
                camera = Camera.open(id);
                camera.setErrorCallback(new CameraErrorListener(this));
                chooseSizes();
                return true;
            }
        }
        return false;
    }

    private void chooseSizes() {
        Camera.Parameters parameters = camera.getParameters();
        android.util.DisplayMetrics metrics = DensityUtil.getDisplayMetrics();
        // Puts the larger dimension first whatever the rotation, e.g. 1080x2340 metrics give
        // 2340x1080.
        CameraSize screen = new CameraSize(Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        SizeSelector selector = new SizeSelector(1, screen);
        // Both config values must be positive, or the selector keeps its own limits.
        if (config != null && config.minWidth > 0 && config.minHeight > 0) {
            selector.maxWidth = config.minWidth;
            selector.maxHeight = config.minHeight;
        }
        previewSize = selector.pickPreviewSize(sizes(parameters.getSupportedPreviewSizes()), screen);
        // The picture size is chosen against the preview size, so the preview size must be picked
        // first.
        pictureSize = selector.pickPictureSize(sizes(parameters.getSupportedPictureSizes()), previewSize);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (config != null) {
            parameters.setJpegQuality(config.quality);
        }
        // Continuous-picture focus is set only when listed; otherwise the camera keeps its default
        // mode.
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        CameraDebugInfo.instance.putPreviewAndPictureSizes(previewSize, pictureSize);
        // layoutView runs later on mainHandler's thread and reads the view's width and height at
        // that time.
        mainHandler.post(() -> view.layoutView(view.getView().getWidth(), view.getView().getHeight(), previewSize.width, previewSize.height));
    }

    /**
     * A null list from the parameters gives an empty list.
     */
    private static ArrayList<CameraSize> sizes(List<Camera.Size> sizes) {
        ArrayList<CameraSize> list = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                list.add(new CameraSize(size.width, size.height));
            }
        }
        return list;
    }

    /** Degrees the preview is turned for the display orientation. */
    private int turn() {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored: sensor 270 with display 0 gives (360 - 270) % 360 =
            // 90.
            return (360 - (info.orientation + displayOrientation) % 360) % 360;
        }
        // Back camera: sensor 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - displayOrientation + 360) % 360;
    }

    /** Reports the given state when the camera did not get ready in time. */
    public void dispatchState(int state) {
        callback.notifyCameraError(1, state, "camera not ready");
    }

    @Override
    public void takePicture() {
        // The null check comes first, so the flag is not set when there is no camera.
        if (camera == null || takingPicture.getAndSet(true)) {
            return;
        }
        captureIndex++;
        // Autofocus is skipped when focus is already held or the user tapped a point.
        if (focusState == AutoFocusState.FOCUSED || focusMode == FocusMode.TOUCH_FOCUS) {
            shoot();
        } else {
            // Code 1 marks this autofocus as the one before a picture, as against 0 from
            // setFocusPoint.
            camera.autoFocus(new AutoFocusCallback(this, 1));
        }
    }

    /** After the focus before a picture: takes it, focused or not. */
    public void continueFocus() {
        shoot();
    }

    private void shoot() {
        Camera.Parameters parameters = camera.getParameters();
        // JPEG rotation: front uses sensor plus display, e.g. 270 + 90 gives 0; back uses the same
        // angle as the preview.
        parameters.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + displayOrientation) % 360 : turn());
        camera.setParameters(parameters);
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        camera.takePicture(null, null, new PictureTakenCallback(this));
    }

    /** Back to continuous focus, once a picture is taken. */
    public void resetAfterCapture() {
        resetFocus();
    }

    /**
     * Clears the tap count and cancels any autofocus in progress.
     */
    public void resetFocus() {
        focusRequests = 0;
        focusMode = FocusMode.CONTINUOUS_FOCUS;
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    @Override
    public void setFocusPoint(float x, float y) {
        if (camera == null) {
            return;
        }
        touchX = x;
        touchY = y;
        focusMode = FocusMode.TOUCH_FOCUS;
        // Counts taps since the last resetFocus.
        focusRequests++;
        callback.notifyFocusStarted(x, y);
        camera.autoFocus(new AutoFocusCallback(this, 0));
    }

    @Override
    public void stopPreview() {
        ready = false;
        takingPicture.set(false);
        if (camera != null) {
            // Frame delivery is detached before the preview stops and the camera is released.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            // Nulling makes the next startPreview open a camera and turns the setters into no-ops.
            camera = null;
            callback.notifyCameraClosed();
        }
    }

    @Override
    public void release() {
        stopPreview();
        released = true;
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public CameraSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public CameraSize getPictureSize() {
        return pictureSize;
    }

    /** Flash modes 0 off, 1 on, 2 torch, 3 auto, 4 red eye. */
    @Override
    public void setFlash(int flash) {
        // Kept even with no camera open.
        this.flash = flash;
        if (camera == null) {
            return;
        }
        String[] modes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH,
                Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_RED_EYE};
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        // An index out of range, or a mode the camera does not list (or a null list), leaves the
        // flash as it was.
        if (flash >= 0 && flash < modes.length && supported != null && supported.contains(modes[flash])) {
            parameters.setFlashMode(modes[flash]);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void setTorch(boolean torch) {
        // Turning the torch off sets flash off, not back to any earlier mode.
        setFlash(torch ? 2 : 0);
    }

    @Override
    public void setZoom(float zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // A factor of 1 maps to index 0 and 2 to maxZoom; with maxZoom 60, 1.5 gives round(30)
            // = 30, and the result is clamped to 0..60.
            parameters.setZoom(Math.min(parameters.getMaxZoom(), Math.max(0, Math.round((zoom - 1f) * parameters.getMaxZoom()))));
            camera.setParameters(parameters);
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        if (camera != null) {
            // With no camera open, the new value is applied at the next startPreview.
            camera.setDisplayOrientation(turn());
        }
    }

    @Override
    public void setFacing(int facing) {
        this.facing = facing;
    }

    @Override
    public int getSensorOrientation() {
        return info.orientation;
    }

    @Override
    public String getCameraId() {
        return String.valueOf(cameraId);
    }
}
