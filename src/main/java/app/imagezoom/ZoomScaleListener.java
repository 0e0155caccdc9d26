/*
 * Turns pinch gestures into scale changes on an ImageViewTouch. While the view's W flag is set,
 * the first callback only sets scalingStarted. Later callbacks with a nonzero span change multiply
 * the current scale by the detector's factor, clamp it, and pass it with the focus point to k.
 * Every path returns true, so the detector measures each factor from the latest handled event.
 */
package app.imagezoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  @SuppressWarnings("WeakerAccess")
  public boolean scalingStarted = false;
  @SuppressWarnings("WeakerAccess")
  public final ImageViewTouch imageView;

  public ZoomScaleListener(ImageViewTouch imageView) {
    this.imageView = imageView;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
        float delta = detector.getCurrentSpan() - detector.getPreviousSpan();
        float newScale = this.imageView.getScale() * detector.getScaleFactor();
        if (imageView.W) {
                // A callback whose span did not change is skipped, so an unmoving pinch leaves the
                // scale alone.
                if (this.scalingStarted && delta != 0.0f) {
                    this.imageView.z = true;
                    // The lower bound sits 0.1 below getMinScale. Example: min 1.0, current 1.0,
                    // factor 0.8 gives 0.8, which is raised to 0.9.
                    newScale = Math.min(this.imageView.getMaxScale(), Math.max(newScale, this.imageView.getMinScale() - 0.1F));
                    this.imageView.k(newScale, detector.getFocusX(), detector.getFocusY());
                    this.imageView.S = 1;
                    this.imageView.invalidate();
                    return true;
                }

                // the first scale event only marks the gesture as started
                if (!this.scalingStarted) {
                    this.scalingStarted = true;
                }
        }
        return true;
  }
}
