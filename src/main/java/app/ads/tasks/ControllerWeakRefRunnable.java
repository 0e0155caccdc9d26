/*
 * Holds an a_2 controller and a WeakReference so that a later run() can hand both to one of two
 * static a_2$k methods, chosen by the action code.
 */
package app.ads.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$k;

import java.lang.ref.WeakReference;

public final class ControllerWeakRefRunnable implements Runnable {
  public final int action;
  public final a_2 controller;
  /**
   * Only the reference object is stored and forwarded, so this runnable itself never keeps the
   * referent reachable.
   */
  public final WeakReference listenerRef;

  public ControllerWeakRefRunnable(a_2 controller, WeakReference listenerRef, int action) {
    this.action = action;
    this.controller = controller;
    this.listenerRef = listenerRef;
  }

  @Override
  public final void run() {
    // Code 0 selects the first call; every other value runs the default.
    switch (action) {
      case 0:
        a_2$k.a(controller, listenerRef);
        break;
      default:
        a_2$k.b(controller, listenerRef);
        break;
    }
  }
}
