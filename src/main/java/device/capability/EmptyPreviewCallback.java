/*
 * Preview callback that ignores every frame, so a preview can run with a callback attached.
 */
package device.capability;

import android.hardware.Camera;

public final class EmptyPreviewCallback implements android.hardware.Camera.PreviewCallback {
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {

    }
}
