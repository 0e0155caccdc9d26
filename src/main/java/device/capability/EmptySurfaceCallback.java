/*
 * Surface holder callback whose three methods do nothing. It lets code attach a callback to a
 * holder without reacting to surface creation, change or destruction.
 */
package device.capability;

import android.view.SurfaceHolder;

public final class EmptySurfaceCallback implements android.view.SurfaceHolder.Callback {
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

    }
}
