/*
 * Animates a zoom on an ImageViewTouchBase by reposting itself. Each run eases the scale with a
 * cubic ease-in-out from startScale toward startScale + deltaScale, and passes the new absolute
 * scale and the fixed pivot to k. Once duration milliseconds have passed, it calls g with the
 * view's current scale and then calls b.
 */
package app.imagezoom;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ScaleAnimationTask implements Runnable {
  public final ImageViewTouchBase view;
  public final float duration;
  public final long startTime;
  public final float deltaScale;
  public final float startScale;
  public final float centerX;
  public final float centerY;

  public ScaleAnimationTask(ImageViewTouchBase view, float duration, long startTime, float deltaScale, float startScale, float centerX, float centerY) {
    this.view = view;
    this.duration = duration;
    this.startTime = startTime;
    this.deltaScale = deltaScale;
    this.startScale = startScale;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  @Override
  public void run() {
    // Clamping elapsed to duration makes the last frame land exactly on startScale + deltaScale; a
    // zero duration would make progress non-finite.
    float elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
    // cubic ease-in-out from 0 to deltaScale over the duration
    double progress = elapsed / (duration / 2.0);
    double value;
    if (progress < 1.0) {
      value = deltaScale / 2.0 * progress * progress * progress;
    } else {
      progress -= 2.0;
      value = (progress * progress * progress + 2.0) * (deltaScale / 2.0);
    }
    float newScale = (float) value;
    view.k(startScale + newScale, centerX, centerY);
    // The task posts itself again through x until the full duration has passed, so each frame is
    // one run.
    if (elapsed < duration) {
      view.x.post(this);
    } else {
      view.g(view.getScale());
      view.b();
    }
  }
}
