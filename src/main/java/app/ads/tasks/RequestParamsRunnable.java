/*
 * Holds an e_2 controller and a parameter Map so that a later run() can pass both to one of two
 * static e_2 methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class RequestParamsRunnable implements Runnable {
  public final int action;
  public final e_2 controller;
  /**
   * The map is kept by reference, so changes made to it before run() executes are what the callee
   * sees.
   */
  public final Map params;

  public RequestParamsRunnable(e_2 controller,  Map params, int action) {
    this.action = action;
    this.controller = controller;
    this.params = params;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        e_2.q(controller, params);
        break;
      default:
        e_2.u(controller, params);
        break;
    }
  }
}
