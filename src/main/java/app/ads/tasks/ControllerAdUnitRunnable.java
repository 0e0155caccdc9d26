/*
 * Holds an a_2 controller and a ub_2 ad unit so that a later run() can pass both to one of two
 * static a_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.ub_2;

public final class ControllerAdUnitRunnable implements Runnable {
  public final int action;
  public final a_2 controller;
  public final ub_2 adUnit;

  public ControllerAdUnitRunnable(a_2 controller, ub_2 adUnit, int action) {
    this.action = action;
    this.controller = controller;
    this.adUnit = adUnit;
  }

  @Override
  public final void run() {
    // Only 0 selects the first call; every other code, such as 1, reaches the default.
    switch (action) {
      case 0:
        a_2.b(controller, adUnit);
        break;
      default:
        a_2.c(controller, adUnit);
        break;
    }
  }
}
