package com.lorbelio.road;

public final class R$color {
  public static final int all_buttons = 0x7f05001b;

  public static final int all_textview = 0x7f05001c;

  public static final int all_textview2 = 0x7f05001d;

  public static final int background = 0x7f050020;

  public static final int black = 0x7f050025;

  public static final int blue = 0x7f050026;

  public static final int brown = 0x7f05002f;

  public static final int cardBackgroundColor = 0x7f050037;

  public static final int dark_bule = 0x7f050048;

  public static final int fb_color = 0x7f050076;

  public static final int green = 0x7f05007c;

  public static final int green_1 = 0x7f05007d;

  public static final int green_2 = 0x7f05007e;

  /**
   * R$drawable has the same name with the value 0x7f0700d7. The enclosing class decides which
   * number a caller gets, so R$color.ic_launcher_background is 0x7f050081.
   */
  public static final int ic_launcher_background = 0x7f050081;

  public static final int of_dark_bule = 0x7f0502a0;

  public static final int pink = 0x7f0502a1;

  public static final int progressBarColor = 0x7f0502aa;

  public static final int purple_200 = 0x7f0502ab;

  public static final int purple_500 = 0x7f0502ac;

  public static final int purple_600 = 0x7f0502ad;

  public static final int purple_700 = 0x7f0502ae;

  public static final int red = 0x7f0502af;

  public static final int teal_200 = 0x7f0502c1;

  public static final int teal_700 = 0x7f0502c2;

  public static final int textColorHint = 0x7f0502c3;

  public static final int transparent = 0x7f0502ca;

  public static final int white = 0x7f0502cc;

  public static final int white_60 = 0x7f0502cd;

  public static final int white_aa = 0x7f0502ce;

  public static final int yellow_spin = 0x7f0502cf;

  private R$color() {}
}
