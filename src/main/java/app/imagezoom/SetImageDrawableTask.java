/*
 * Holds a view together with a drawable, a matrix, a width and a height, and replays them as one
 * setImageDrawable call whenever the task is run, for example after being posted.
 */
package app.imagezoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class SetImageDrawableTask implements Runnable {
  public final ImageViewTouchBase view;
  public final Drawable drawable;
  public final Matrix matrix;
  public final float width;
  public final float height;

  public SetImageDrawableTask(ImageViewTouchBase view, Drawable drawable, Matrix matrix, float width, float height) {
    this.view = view;
    this.drawable = drawable;
    this.matrix = matrix;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    // The stored values are passed unchanged, and the matrix is the object given to the
    // constructor, so changes the caller makes to it before this runs are seen here.
    this.view.setImageDrawable(this.drawable, matrix, this.width, this.height);
  }
}
