/*
 * Handles images from a camera2 ImageReader in one of two modes set at construction. Picture mode
 * copies the first plane's bytes and passes them, with the controller's JPEG orientation and a
 * front-lens mirror flag, to the controller's callback. Preview mode converts each image to a
 * frame, periodically recomputes an orientation value from it, and forwards the frame to the
 * callback. Along the way it updates counters held on the shared Camera2Controller.
 */
package app.camera3;

import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.Objects;

import util.ErrorReporter;

public final class ImageReaderListener implements ImageReader.OnImageAvailableListener {
    public int mode;// 0) picture, any other value) preview
    public final Camera2Controller camera;

    public ImageReaderListener(final Camera2Controller camera, final int mode) {
        this.mode = mode;
        this.camera = camera;
    }

    /**
     * Any mode other than 1 becomes 0, so this form yields only picture mode or preview mode 1.
     */
    public ImageReaderListener(final Camera2Controller camera, final int mode, final int ignored) {
        this(camera, mode == 1 ? 1 : 0);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        switch (mode) {
            case 0: {
                final Camera2Controller camera = this.camera;
                Camera2Controller.LOGGER.i("onPictureImageAvailable.onImageAvailable is called.");
                CameraTrace.log("100");
                long startTime = SystemClock.elapsedRealtime();

                // acquireLatestImage discards older queued images and can return null;
                // try-with-resources closes the image on every exit, including the early return.
                try (Image image = reader.acquireLatestImage()) {
                    CameraTrace.log("100.1");
                    if (image == null) {
                        return;
                    }

                    long readTime = SystemClock.elapsedRealtime();
                    Camera2Controller.LOGGER.i("onPictureImageAvailable, imageFormat=%d, imageSize=%d X %d", image.getFormat(), image.getWidth(), image.getHeight());
                    CameraTrace.log("100.2");
                    Image.Plane[] planes = image.getPlanes();
                    if (planes.length > 0) {
                        ByteBuffer buffer = planes[0].getBuffer();
                        // Copying into an array keeps the data valid after the image is closed at
                        // the end of the try block.
                        byte[] imageData = new byte[buffer.remaining()];
                        buffer.get(imageData);
                        CameraTrace.log("100.3");
                        boolean needMirror = (Camera2Controller.facing == CameraCharacteristics.LENS_FACING_FRONT);
                        camera.callback.handleFrame(imageData, camera.jpegOrientation, needMirror);
                        CameraTrace.log("100.4");
                        Camera2Controller.LOGGER.i("onPictureImageAvailable, mJpegOrientation=%d, read costs:%d process costs:%d",
                                camera.jpegOrientation, readTime - startTime, SystemClock.elapsedRealtime() - readTime);
                    }
                }
                break;
            }
            default:
                try (Image image = reader.acquireLatestImage()) {
                    if (image == null) {
                        return;
                    }
                    try {
                        CameraFrame cf = camera.frameConverter.convert(image, camera.jpegOrientation);
                        if (cf != null) {
                            // After the first 5 frames, recompute the orientation from the frame data at most every 500 ms
                            if (camera.frameCount < 5) {
                                camera.frameCount = camera.frameCount + 1;
                            } else {
                                // Example: once frameCount has reached 5 and lastFrameTime is 600
                                // ms old, 600 > 500, so the level is recomputed. The callback is
                                // notified only if the level differs from lastOrientation, and
                                // lastFrameTime resets either way.
                                if (System.currentTimeMillis() - camera.lastFrameTime > 500) {
                                    byte[] data = Objects.requireNonNull(cf.frameData).data;
                                    int cacJpegOrientation = PreviewBrightness.level(cf.frameData.planes[0].stride, cf.width, cf.height, data);
                                    if (camera.lastOrientation != cacJpegOrientation) {
                                        camera.lastOrientation = cacJpegOrientation;
                                        camera.callback.notifyZoom(cacJpegOrientation);
                                    }
                                    camera.lastFrameTime = System.currentTimeMillis();
                                }
                            }
                            camera.callback.onPreviewStarted(cf);
                            if (!camera.firstFrameReceived) {
                                CameraTrace.log("200");
                            }
                            // The session callback clears this flag when it starts a new repeating
                            // request, which re-arms the first-frame marker.
                            camera.firstFrameReceived = true;
                        }
                    } catch (Throwable t) {
                        CameraTrace.log("97");
                        ErrorReporter.report(t);
                    }
                }
                break;
        }
    }
}
