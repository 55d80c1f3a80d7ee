package com.lorbelio.road;

/**
 * Launcher icon IDs under type byte 0x0f, the mipmap type.
 */
public final class R$mipmap {
  public static final int ic_launcher = 0x7f0f000e;

  public static final int ic_launcher_round = 0x7f0f0010;

  private R$mipmap() {}
}
