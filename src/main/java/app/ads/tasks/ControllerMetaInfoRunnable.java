/*
 * Holds a c_2 controller and an AdMetaInfo so that a later run() can pass both to one of two
 * static c_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c_2;

public final class ControllerMetaInfoRunnable implements Runnable {
  public final int action;
  public final c_2 controller;
  public final AdMetaInfo metaInfo;

  public ControllerMetaInfoRunnable(c_2 controller, AdMetaInfo metaInfo, int action) {
    this.action = action;
    this.controller = controller;
    this.metaInfo = metaInfo;
  }

  @Override
  public final void run() {
    // Only code 0 takes the first branch; any other value, such as 1 or 5, runs the default call.
    switch (action) {
      case 0:
        c_2.z(controller, metaInfo);
        break;
      default:
        c_2.y(controller, metaInfo);
        break;
    }
  }
}
