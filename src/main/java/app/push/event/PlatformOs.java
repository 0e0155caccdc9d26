/*
 * Platforms with fixed numbers returned by getNumber; UNKNOWN_OS (0) is the builder's default.
 */
package app.push.event;

import encoding.NumberedEnum;

public enum PlatformOs implements NumberedEnum {

  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);
  public final int number;

  PlatformOs(int number) {

    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

}
