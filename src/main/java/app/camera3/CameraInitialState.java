package app.camera3;

/**
 * The state a controller starts in.
 */
public enum CameraInitialState {
    DEFAULT
}
