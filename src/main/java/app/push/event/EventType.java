/*
 * Push event kinds, each tied to a fixed number that getNumber reports whatever the constant's
 * ordinal is.
 */
package app.push.event;

import encoding.NumberedEnum;

public enum EventType implements NumberedEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2);
  public final int number;
  EventType(int number) {

    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
