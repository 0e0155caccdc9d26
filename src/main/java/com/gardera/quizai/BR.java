/*
 * Fixed integer ids, one per property name, with _all as 0. The ids skip some values, so code must
 * use the constants rather than count them.
 */
package com.gardera.quizai;

public class BR {
  public static final int _all = 0;

  public static final int chatModel = 1;

  public static final int checked = 2;

  public static final int data = 3;

  public static final int enabled = 5;

  public static final int grade = 7;

  public static final int grades = 8;

  public static final int handler = 9;

  public static final int homeViewModel = 10;

  public static final int isIndia = 15;

  public static final int item = 16;

  public static final int listener = 17;

  public static final int model = 19;

  public static final int state = 21;

  public static final int viewModel = 25;
}
