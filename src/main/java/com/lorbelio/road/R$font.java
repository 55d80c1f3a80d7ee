package com.lorbelio.road;

/**
 * Font resource IDs under type byte 0x08. Load them through the resources.
 */
public final class R$font {
  public static final int bomber_squad = 0x7f080000;

  public static final int bomber_squad_shadow = 0x7f080001;

  private R$font() {}
}
