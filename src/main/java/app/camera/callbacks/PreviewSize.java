/*
 * CameraSize subtype that passes width and height unchanged to its superclass.
 */
package app.camera.callbacks;

import app.camera3.CameraSize;

/**
 * @des:预览大小
 */

public final class PreviewSize extends CameraSize {

    public PreviewSize(int width, int height) {
        super(width, height);
    }
}
