/*
 * Holds an e_2 controller and an InMobiAdRequestStatus so that a later run() can pass both to one
 * of two static e_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

public final class RequestStatusRunnable implements Runnable {
  public final int action;
  public final e_2 controller;
  public final InMobiAdRequestStatus requestStatus;

  public RequestStatusRunnable(e_2 controller, InMobiAdRequestStatus requestStatus, int action) {
    this.action = action;
    this.controller = controller;
    this.requestStatus = requestStatus;
  }

  @Override
  public final void run() {
    // Code 0 selects the first call; every other value, for example 1 or -1, runs the default, and
    // the status object is passed unchanged either way.
    switch (action) {
      case 0:
        e_2.p(controller, requestStatus);
        break;
      default:
        e_2.t(controller, requestStatus);
        break;
    }
  }
}
