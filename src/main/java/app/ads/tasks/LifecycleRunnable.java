/*
 * Defers one of three static calls on an e_2 controller until run() executes, the call being
 * chosen by an action code fixed at construction.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.e_2;

public final class LifecycleRunnable implements Runnable {
  public final int action;
  public final e_2 controller;

  public LifecycleRunnable(e_2 controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void run() {
    // Codes 0 and 1 are matched; any other value, such as 2, takes the default branch.
    switch (action) {
      case 0:
        e_2.m(controller);
        break;
      case 1:
        e_2.k(controller);
        break;
      default:
        e_2.l(controller);
        break;
    }
  }
}
