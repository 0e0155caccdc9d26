package com.syronix.camel.cameraview;

import android.content.Context;
import android.widget.FrameLayout;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.ZybCameraView;

import app.camera3.CameraViewHolder;
import app.cameracore.BlackScreenDetector;

/**
 * The preview surface of a {@link ZybCameraView} and its capture settings. The camera device itself
 * is opened and closed by the owning ZybCameraView.
 */
public class CameraView extends FrameLayout {
    public static final Logger C = LoggerFactory.getLogger("ZybCameraViewDebug");

    /** Receives the display orientation whenever it changes. */
    public interface Callback {
        void evaluate(int displayOrientation);
    }

    public final ZybCameraView owner;
    /** Follows the display rotation while the camera runs. */
    public final CameraViewHolder n;
    /** Detects a black preview after start. */
    public final BlackScreenDetector A = new BlackScreenDetector();
    /** Frames are handled on a separate thread. */
    public boolean w = true;
    /** The camera is paused. */
    public boolean z;
    public boolean previewStarted;
    public int facing;
    public int displayOrientation;
    public boolean forcePortraitCapture;
    public boolean autoFocus;
    public int flash;
    public Callback callback = displayOrientation -> this.displayOrientation = displayOrientation;

    public CameraView(Context context, ZybCameraView owner) {
        super(context);
        this.owner = owner;
        this.n = new CameraViewHolder(this, context);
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
    }

    public int getFlash() {
        return flash;
    }

    public int getFacing() {
        return facing;
    }

    /** Stops the preview and closes the camera. */
    public void a() {
        previewStarted = false;
        owner.stop();
    }
}
