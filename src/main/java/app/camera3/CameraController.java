/*
 * Base for camera controllers. It holds the preview view, the callback bridge and a Handler bound
 * to the main looper, whichever thread constructs the controller. It also keeps volatile
 * preparation, release and focus state so that writes on one thread are visible on others.
 * Subclasses supply the size, flash, zoom, orientation and preview operations.
 */
package app.camera3;

import android.os.Handler;
import android.os.Looper;

import app.camera.callbacks.CameraState;
import com.syronix.camel.cameraview.CallbackBridge;

// Abstract class defining basic behaviors of a camera
public abstract class CameraController {
    public final CallbackBridge callback;
    public final CameraViewImpl view;

    // General state of the Controller
    public volatile boolean prepared;
    public volatile boolean released;

    // Autofocus states
    public volatile FocusMode focusMode = FocusMode.CONTINUOUS_FOCUS;
    public volatile AutoFocusState focusState = AutoFocusState.UNFOCUSED;
    public final CameraInitialState initialState = CameraInitialState.DEFAULT;
    public final Handler mainHandler;
    public volatile CameraState focusHelper = new CameraState();

    public CameraController(CameraViewImpl view, CallbackBridge callbacks) {
        this.view = view;
        this.callback = callbacks;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // init() is the constructor's last step. Because it runs inside the superclass
        // constructor, a subclass's init() executes before that subclass's own field initializers
        // and constructor body have run.
        this.init();
    }

    /**
     * Appends a status code under the CAMERA_STATUS key of the shared debug info. The listeners
     * and tasks in this package use it to trace camera progress.
     */
    public static void log(String log) {
        CameraDebugInfo.instance.append("CAMERA_STATUS", log);
    }

    public abstract int getDisplayOrientation();

    public abstract CameraSize getPreviewSize();

    public abstract CameraSize getPictureSize();

    public abstract void setFlash(int flash);

    public abstract void setTorch(boolean torch);

    public abstract void setZoom(float zoom);

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract void setFacing(int facing);

    public abstract int getSensorOrientation();

    public abstract String getCameraId();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void release();

    public abstract void init();

    public abstract void setFocusPoint(float x, float y);

    /** Takes a picture; it arrives through the callback. */
    public abstract void takePicture();
}
