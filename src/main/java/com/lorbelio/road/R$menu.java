package com.lorbelio.road;

/**
 * Menu resource IDs, type byte 0x0e, used to inflate a menu.
 */
public final class R$menu {
  public static final int main_menu = 0x7f0e0000;

  private R$menu() {}
}
