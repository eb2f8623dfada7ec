/*
 * Gives each name a fixed integer key, with _all at zero; the values skip numbers, so code should
 * refer to these constants by name rather than assume a sequence.
 */
package com.selderix.acc.design;

public abstract class BR {
  public static final int _all = 0;

  public static final int app = 1;

  public static final int appInfo = 2;

  public static final int currentInBaseDir = 6;

  public static final int insets = 9;

  public static final int message = 12;

  public static final int provider = 17;

  public static final int self = 19;

  public static final int selected = 20;

  public static final int surface = 22;

  public static final int updatedAt = 24;

  public static final int updating = 25;

  public static final int value = 26;
}
