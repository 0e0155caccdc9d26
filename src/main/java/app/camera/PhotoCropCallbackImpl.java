/*
 * Implements LayoutSpecListener while keeping the PhotoCropFragment passed to it; it declares no
 * methods of its own.
 */
package app.camera;

import com.gardera.quizai.ui.camera.PhotoCropFragment;
import com.gardera.quizai.views.LayoutSpecListener;

public final class PhotoCropCallbackImpl implements LayoutSpecListener {
    public final PhotoCropFragment fragment;

    public PhotoCropCallbackImpl(PhotoCropFragment photoCropFragment) {
        this.fragment = photoCropFragment;
    }
}
