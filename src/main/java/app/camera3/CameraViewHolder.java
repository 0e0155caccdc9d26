/*
 * Connects a camera view to a display-rotation detector that is given this holder. start reads the
 * view's display and, only when one exists, enables the detector and passes the current rotation
 * in degrees to the view's callback. It then marks the holder started and starts the camera either
 * way. stop disables the detector and clears the display and started flag, but leaves the camera
 * view running.
 */
package app.camera3;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

import com.syronix.camel.cameraview.CameraView;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public final class CameraViewHolder {

    public static final Logger LOG = LoggerFactory.getLogger("ZybCameraViewDebug");

    public final CameraView cameraView;
    public boolean started;
    public final DisplayOrientationDetector orientationListener;
    public Display display;

    public CameraViewHolder(CameraView android, Context context) {
        this.cameraView = android;
        this.started = false;
        this.orientationListener = new DisplayOrientationDetector(this, context.getApplicationContext());
    }

    /** Starts following the display rotation and opens the camera. */
    public void start() {
        display = cameraView.getDisplay();
        if (display != null) {
            orientationListener.enable();
            cameraView.callback.evaluate(ORIENTATIONS.get(display.getRotation()));
        }
        started = true;
        cameraView.start();
    }

    /** Stops following the display rotation. */
    public void stop() {
        orientationListener.disable();
        display = null;
        started = false;
    }

    /**
     * Maps Surface rotation constants to degrees; a rotation missing here would read as 0 from
     * SparseIntArray.get.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.put(Surface.ROTATION_0, 0);
        ORIENTATIONS.put(Surface.ROTATION_90, 90);
        ORIENTATIONS.put(Surface.ROTATION_180, 180);
        ORIENTATIONS.put(Surface.ROTATION_270, 270);
    }

}
