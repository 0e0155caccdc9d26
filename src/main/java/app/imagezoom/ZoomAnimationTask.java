/*
 * Pans a view by targetX and targetY over a fixed 300 ms with a cubic ease-out, reposting itself
 * until done. Each run computes the total eased offset so far and passes only the change since the
 * previous run to h, with lastX and lastY holding the running total. After the last frame it gets
 * a rectangle from c for v and, if its left or top is nonzero, passes those two values to h once
 * more.
 */
package app.imagezoom;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * the effects of making use of ease-out
 */
public final class ZoomAnimationTask implements Runnable {
  public final ImageViewTouchBase view;

  @SuppressWarnings("WeakerAccess")
  public final double targetX;
  @SuppressWarnings("WeakerAccess")
  public final double targetY;
  @SuppressWarnings("WeakerAccess")
  public double lastX;
  @SuppressWarnings("WeakerAccess")
  public double lastY;
  @SuppressWarnings("WeakerAccess")
  public final long startTime;
  @SuppressWarnings("WeakerAccess")
  public final double duration;

  public ZoomAnimationTask(ImageViewTouch view, long startTime, double targetX, double targetY) {
    this.view = view;
    this.duration = 300;
    this.startTime = startTime;
    this.targetX = targetX;
    this.targetY = targetY;
    // Starting at zero makes the first step move by the whole eased offset reached so far.
    lastX = 0;
    lastY = 0;
  }


  @Override
  public void run() {
    // This local holds the wall-clock time since startTime; clamping it to the field duration
    // keeps the final frame exactly on the target.
    double duration = (double) (System.currentTimeMillis() - startTime);
    double elapsed = Math.min(this.duration, duration);
    double diffX = computeEaseOut(elapsed, 0, targetX, this.duration);
    double diffY = computeEaseOut(elapsed, 0, targetY, this.duration);
    // Example: targetX 100 at 150 ms gives 100 * (1 - 0.125) = 87.5; if lastX was 50, this step
    // moves 37.5.
    view.h(diffX - lastX, diffY - lastY);
    lastX = diffX;
    lastY = diffY;
    if (elapsed < this.duration) {
      view.x.post(this);
    } else {
      RectF centerRect = view.c(view.v);
      if (0 != centerRect.left || 0 != centerRect.top) {
        view.h(centerRect.left, centerRect.top);
      }
    }
  }

  /**
   * @param time     current time
   * @param start    start x
   * @param total    total x
   * @param duration duration
   * @return easeOut value
   */
  double computeEaseOut(double time, double start, double total, double duration) {
    // easeOutCubic
    time /= duration;
    // Shifting t from [0, 1] into [-1, 0] makes t^3 + 1 rise from 0 to 1, quickly at first and
    // slowing toward the end.
    time--;

    return start + total * (time * time * time + 1);
  }
}
