/*
 * Defers one of three static calls on an a_2 controller until run() executes, the call being
 * chosen by an action code fixed at construction.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;

public final class ControllerActionRunnable implements Runnable {
  public final int action;
  public final a_2 controller;

  public ControllerActionRunnable(a_2 controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void run() {
    // Codes 0 and 1 pick fixed calls, and any other value, such as 2 or -1, takes the default
    // branch.
    switch (action) {
      case 0:
        a_2.d(controller);
        break;
      case 1:
        a_2$f.b(controller);
        break;
      default:
        a_2$f.a(controller);
        break;
    }
  }
}
