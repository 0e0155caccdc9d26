/*
 * Holds a d_2 controller and an AdMetaInfo so that a later run() can pass both to one of two
 * static d_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d_2;

public final class DisplayMetaRunnable implements Runnable {
  public final int action;
  public final d_2 controller;
  public final AdMetaInfo metaInfo;

  public DisplayMetaRunnable(d_2 controller, AdMetaInfo metaInfo, int action) {
    this.action = action;
    this.controller = controller;
    this.metaInfo = metaInfo;
  }

  @Override
  public final void run() {
    // Only code 0 takes the first branch; any other value, such as 1, runs the default call.
    switch (action) {
      case 0:
        d_2.C(controller, metaInfo);
        break;
      default:
        d_2.A(controller, metaInfo);
        break;
    }
  }
}
