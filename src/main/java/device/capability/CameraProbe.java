/*
 * Tests whether the camera can really be opened and started in preview, and falls back to the
 * declared system feature when that fails. The no-op surface and preview callbacks are created
 * once and shared by all instances.
 */
package device.capability;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class CameraProbe {
    public final Context context;
    public final static EmptyPreviewCallback previewCallback;
    public final static EmptySurfaceCallback surfaceCallback;

        static {
            EmptySurfaceCallback esc = new EmptySurfaceCallback();
            surfaceCallback = esc;
            EmptyPreviewCallback epc = new EmptyPreviewCallback();
            previewCallback = epc;
        }

    public CameraProbe(Context ctx) {
        this.context = ctx;
    }

    public final boolean hasCamera() {
            SurfaceView surfaceView = new SurfaceView(this.context);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            Camera camera = null;
            // Success means that opening, a parameters round trip, binding the preview to an
            // unattached SurfaceView and starting preview all ran without throwing. The finally
            // block still stops and releases the camera after returning true.
            try {
                camera = Camera.open();
                Camera.Parameters params = camera.getParameters();
                camera.setParameters(params);
                camera.setPreviewDisplay(surfaceHolder);
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                return true;
            } catch (Throwable t) {
                // A failure counts as true when the device does not declare a camera, so false
                // comes only from a declared camera that could not be opened.
                boolean hasCam = this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
                return !hasCam;
            } finally {
                if(camera != null) {
                    // Cleanup failures are swallowed so they cannot replace the result being
                    // returned.
                    try {
                        camera.stopPreview();
                        camera.setPreviewDisplay(null);
                        camera.setPreviewCallback(null);
                        camera.release();
                    } catch (Throwable t) {

                    }
                }
            }
    }
}
