/*
 * Runnable that calls refresh(animate, reset) on one of two TouchImageView types, chosen by kind;
 * animate is always true.
 */
package app.touch;

import android.widget.ImageView;

import com.gardera.quizai.ui.camera.common.photo.TouchImageView;

public final class ViewUpdateTask implements Runnable {

    public final ImageView target;
    public final boolean animate;
    public final boolean reset;

    public final int kind;

    public ViewUpdateTask(ImageView target, boolean reset, int kind) {
        this.kind = kind;
        this.target = target;
        this.animate = true;
        this.reset = reset;
    }

    @Override
    public void run() {
        // A kind of 0 selects the camera-photo TouchImageView, and any other value selects the
        // views one; target must be of the chosen type, or the cast throws.
        if (kind == 0) {
            ((TouchImageView) this.target).refresh(this.animate, this.reset);
        } else {
            ((com.gardera.quizai.views.TouchImageView) this.target).refresh(this.animate, this.reset);
        }
    }
}
