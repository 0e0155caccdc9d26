/*
 * Forwards every orientation reading from the system to the owning camera fragment's
 * updateOrientation.
 */
package app.camera;

import android.app.Activity;
import android.view.OrientationEventListener;

import com.dradenor.log.Logger;

public final class CameraOrientationListener extends OrientationEventListener {
    public final BaseCameraFragment2 owner;

    public CameraOrientationListener(BaseCameraFragment2 baseCameraFragment22, Activity activity) {
        super(activity);
        this.owner = baseCameraFragment22;
    }

    /**
     * Readings arrive as degrees from 0 to 359, or -1 (ORIENTATION_UNKNOWN) when the device lies
     * flat; both are passed on unfiltered.
     */
    @Override
    public final void onOrientationChanged(int orientation) {
        Logger logger = BaseCameraFragment2.LOGGER;
        owner.updateOrientation(orientation);
    }
}
