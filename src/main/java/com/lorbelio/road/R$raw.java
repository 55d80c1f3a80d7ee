package com.lorbelio.road;

public final class R$raw {
  /**
   * As the first entry it is 0x7f110000, or 2131820544 in decimal.
   */
  public static final int blocked_account = 0x7f110000;

  public static final int box = 0x7f110001;

  public static final int btn_anim = 0x7f110002;

  public static final int check_green = 0x7f110003;

  public static final int click = 0x7f110004;

  public static final int coins = 0x7f110005;

  public static final int fatal_error = 0x7f110007;

  public static final int games_icon = 0x7f110009;

  public static final int multiple = 0x7f11000a;

  public static final int no_coins = 0x7f11000b;

  public static final int playing_games = 0x7f11000c;

  public static final int rooot = 0x7f11000d;

  public static final int scan = 0x7f11000e;

  public static final int transaction = 0x7f11000f;

  public static final int vpn = 0x7f110010;

  private R$raw() {}
}
