/*
 * Push message kinds, each tied to a fixed number that getNumber reports whatever the constant's
 * ordinal is.
 */
package app.push.event;

import encoding.NumberedEnum;

public enum MessageType  implements NumberedEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3);
  public final int number;
  MessageType(int number) {

    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
