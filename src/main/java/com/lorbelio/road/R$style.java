package com.lorbelio.road;

/**
 * Style IDs, type byte 0x13, applied as themes or view styles.
 */
public final class R$style {
  public static final int Theme = 0x7f130207;

  public static final int White_TextInputLayout = 0x7f1302e0;

  private R$style() {}
}
