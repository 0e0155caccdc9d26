/*
 * Wraps one MessageEvent and hands out fresh DelegateHolder(22) instances; the static block builds
 * one such holder at class load and discards it.
 */
package app.push.event;

import app.webview3.DelegateHolder;

public final class EventDispatcher {
  static {
    new DelegateHolder(22).build();
  }

  public static DelegateHolder newDispatcher() {
    return new DelegateHolder(22);
  }

  public final MessageEvent event;

  public EventDispatcher( MessageEvent event) {
    this.event = event;
  }
}
