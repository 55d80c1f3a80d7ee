package com.lorbelio.road;

/**
 * Dimension IDs. Resolve them through the resources to get a size for the current device.
 */
public final class R$dimen {
  public static final int activity_horizontal_margin = 0x7f060051;

  public static final int activity_vertical_margin = 0x7f060052;

  private R$dimen() {}
}
