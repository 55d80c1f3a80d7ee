/*
 * Holds int IDs for animation resources as compile-time constants, which javac copies into every
 * class that reads them.
 */
package com.lorbelio.road;

public final class R$anim {
  public static final int blink = 0x7f01000c;

  public static final int enter = 0x7f01001d;

  public static final int exit = 0x7f010020;

  public static final int slide_enter = 0x7f010033;

  public static final int slide_exit = 0x7f010034;

  private R$anim() {}
}
