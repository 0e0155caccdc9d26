/*
 * Defers one of three static calls on a d_2 controller until run() executes, the call being chosen
 * by an action code fixed at construction.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.d_2;

public final class DisplayControllerRunnable implements Runnable {
  public final int action;
  public final d_2 controller;

  public DisplayControllerRunnable(d_2 controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void run() {
    // Codes 0 and 1 are matched; any other value, such as 2, takes the default branch.
    switch (action) {
      case 0:
        d_2.y(controller);
        break;
      case 1:
        d_2.B(controller);
        break;
      default:
        d_2.z(controller);
        break;
    }
  }
}
