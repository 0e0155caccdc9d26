/*
 * Mutable holder of three ints; lastId starts at -1, the rest at 0.
 */
package app.camera.callbacks;

/**
 * @desc:状态类
 */
public final class CameraState {
    public int lastId = -1;
    public int mode;
    public int flags;
}
