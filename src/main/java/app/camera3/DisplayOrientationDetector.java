/*
 * Listens to orientation sensor events and reacts only when the display rotation changes. It maps
 * the new rotation through CameraViewHolder.ORIENTATIONS and passes the result to the camera
 * view's callback. lastRotation starts at -1, which no rotation value equals, so the first usable
 * event always triggers an update.
 */
package app.camera3;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

public final class DisplayOrientationDetector extends OrientationEventListener {
    public final CameraViewHolder controller;
    public int lastRotation;

    public DisplayOrientationDetector(CameraViewHolder holder, Context context) {
        super(context);
        this.lastRotation = -1;
        this.controller = holder;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat,
        // so the event is ignored.
        if (orientation == -1) {
            return;
        }
        CameraViewHolder controller = this.controller;
        Display display = controller.display;
        // With no display yet, lastRotation stays unchanged, so the same rotation is picked up
        // again on a later event.
        if (display == null) {
            return;
        }
        int rotation = display.getRotation();
        if (this.lastRotation != rotation) {
            this.lastRotation = rotation;
            int displayOrientation = CameraViewHolder.ORIENTATIONS.get(rotation);
            CameraViewHolder.LOG.i("DisplayOrientationDetector.onOrientationChanged, rotation=" + rotation + ",displayOrientation=" + displayOrientation);
            controller.cameraView.callback.evaluate(displayOrientation);
        }
    }
}
