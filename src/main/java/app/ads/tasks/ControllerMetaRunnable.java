/*
 * Holds a b_2 controller and an AdMetaInfo so that a later run() can pass both to one of two
 * static b_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class ControllerMetaRunnable implements Runnable {
  public final int action;
  public final b_2 controller;
  public final AdMetaInfo metaInfo;

  public ControllerMetaRunnable(b_2 controller, AdMetaInfo metaInfo, int action) {
    this.action = action;
    this.controller = controller;
    this.metaInfo = metaInfo;
  }

  @Override
  public final void run() {
    // Only code 0 takes the first branch; any other value, such as 1 or 5, runs the default call.
    switch (action) {
      case 0:
        b_2.b(controller, metaInfo);
        break;
      default:
        b_2.a(controller, metaInfo);
        break;
    }
  }
}
