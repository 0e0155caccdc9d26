/*
 * Base for camera preview views. Subclasses supply the surface, the view, the output class and the
 * layout. This class keeps volatile view and surface sizes and the sensor orientation, and relays
 * the display size to the listener. getSurfaceHolder and getSurfaceTexture return null unless a
 * subclass overrides them.
 */
package app.camera3;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

// Abstract class defining basic behavior of a *CameraView*
public abstract class CameraViewImpl {

    public CameraViewCallback listener;

    public volatile int sensorOrientation;

    public volatile int viewWidth = 0;
    public volatile int viewHeight = 0;
    public volatile int surfaceWidth = 0;
    public volatile int surfaceHeight = 0;

    public abstract Surface getSurface();

    public abstract View getView();

    public abstract Class getOutputClass();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract void layoutView(int systemWidth, int systemHeight, int previewWidth, int previewHeight);

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    /**
     * The four sizes are written one by one, so a reader on another thread can briefly see a mix
     * of old and new values.
     */
    public final void setViewSize(int viewWidth, int viewHeight, int surfaceWidth, int surfaceHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    /**
     * Stores the size as "WxH" under displaySize, then calls onPictureSizeChanged. The listener
     * must already be set, or this throws NullPointerException.
     */
    public final void notifyDisplaySize(int width, int height) {
        String size = width + "X" + height;
        CameraDebugInfo.instance.putString("displaySize", size);
        this.listener.onPictureSizeChanged(width, height);
    }
}
