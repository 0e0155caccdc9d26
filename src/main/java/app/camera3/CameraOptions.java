/*
 * Holds mutable camera setup fields with no behaviour; callers set and read them directly.
 */
package app.camera3;

import android.content.Context;

import com.syronix.camel.cameraview.CallbackBridge;

public final class CameraOptions {

    public boolean enabled;

    public int rotation;

    public CallbackBridge size;

    public CameraViewImpl settings;

    public Context context;

}
