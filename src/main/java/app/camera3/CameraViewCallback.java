/*
 * Receives surface size, surface change and picture size notifications from a camera view.
 */
package app.camera3;

public interface CameraViewCallback {
    void onSurfaceSizeChanged(int width, int height);

    void onSurfaceChanged();

    void onPictureSizeChanged(int width, int height);
}
