package app.camera3;

/**
 * One plane of a preview frame: the bytes between the starts of two rows.
 */
public final class FramePlane {
    public final int stride;

    public FramePlane(int stride) {
        this.stride = stride;
    }
}
