package app.camera3;

/**
 * One preview frame as NV21 bytes (luma rows, then interleaved V/U), with the camera API that
 * delivered it (1 or 2) as code.
 */
public final class CameraFrame {
    public final byte[] data;
    public final FrameData frameData;
    public final int width;
    public final int height;
    public final int code;

    public CameraFrame(byte[] data, FrameData frameData, int width, int height, int code) {
        this.data = data;
        this.frameData = frameData;
        this.width = width;
        this.height = height;
        this.code = code;
    }
}
