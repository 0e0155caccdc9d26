/*
 * Implements OcrResultCallback while holding a reference to the camera fragment passed to it.
 */
package app.camera;

import com.gardera.quizai.views.OcrResultCallback;

public final class OcrResultCallbackImpl implements OcrResultCallback {
    public final BaseCameraFragment2 owner;

    public OcrResultCallbackImpl(BaseCameraFragment2 baseCameraFragment22) {
        this.owner = baseCameraFragment22;
    }
}
