/*
 * Abstract base whose only state is the public shown flag, false on each new instance.
 */
package app.rating;

public abstract class RatingState {
  public boolean shown = false;

  public RatingState() {
  }
}
