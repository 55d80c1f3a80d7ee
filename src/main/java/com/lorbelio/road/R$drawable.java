package com.lorbelio.road;

public final class R$drawable {
  /**
   * As a decimal int, the form it takes when logged, 0x7f070078 is 2130706432 + 458752 + 120 =
   * 2131165304.
   */
  public static final int admin_logo = 0x7f070078;

  public static final int appbar = 0x7f070079;

  public static final int bar_background = 0x7f07007c;

  public static final int bg_dialog_no_coins = 0x7f07007e;

  public static final int bg_menu = 0x7f07007f;

  public static final int bg_preview_api = 0x7f070080;

  public static final int bkg_dialog = 0x7f070082;

  public static final int block_user = 0x7f070083;

  public static final int btn_accept = 0x7f070085;

  public static final int btn_bg = 0x7f070086;

  /**
   * R$id also has this name, with the value 0x7f090077, which is a different number from this one.
   */
  public static final int btn_cancel = 0x7f070087;

  public static final int btn_getstarts = 0x7f07008c;

  public static final int btn_login = 0x7f07008d;

  public static final int btn_null = 0x7f07008e;

  /**
   * btn_offers_trans and btn_send below also exist in R$id, as 0x7f090081 and 0x7f090087, so each
   * name has two distinct values depending on the class.
   */
  public static final int btn_offers_trans = 0x7f07008f;

  public static final int btn_ok = 0x7f070090;

  public static final int btn_reset = 0x7f070095;

  public static final int btn_round = 0x7f070096;

  public static final int btn_send = 0x7f070097;

  public static final int btn_signup = 0x7f070098;

  public static final int btn_trans = 0x7f070099;

  public static final int but_exit = 0x7f07009a;

  public static final int but_play = 0x7f07009b;

  public static final int button_neon = 0x7f07009c;

  public static final int chip_box = 0x7f07009d;

  public static final int contact = 0x7f0700b2;

  public static final int cursor = 0x7f0700b3;

  public static final int dialog_message = 0x7f0700bb;

  public static final int dialog_vpn_backg = 0x7f0700bc;

  public static final int form = 0x7f0700bf;

  public static final int game_barr = 0x7f0700c0;

  public static final int goog = 0x7f0700c1;

  public static final int grad_black_trans = 0x7f0700c4;

  public static final int ic_account = 0x7f0700c7;

  public static final int ic_arrow = 0x7f0700c8;

  public static final int ic_baseline_notifications_24 = 0x7f0700ca;

  public static final int ic_baseline_web_24 = 0x7f0700cb;

  public static final int ic_close = 0x7f0700ce;

  public static final int ic_contact = 0x7f0700cf;

  public static final int ic_copy = 0x7f0700d0;

  public static final int ic_date = 0x7f0700d1;

  public static final int ic_edit = 0x7f0700d2;

  public static final int ic_edit_img = 0x7f0700d3;

  public static final int ic_from = 0x7f0700d4;

  /**
   * Shares its name with R$color.ic_launcher_background (0x7f050081), but as a drawable it is
   * 0x7f0700d7.
   */
  public static final int ic_launcher_background = 0x7f0700d7;

  public static final int ic_launcher_foreground = 0x7f0700d8;

  public static final int ic_privacy = 0x7f0700e2;

  public static final int ic_rules = 0x7f0700e3;

  public static final int ic_terms = 0x7f0700e5;

  public static final int ic_trans_id = 0x7f0700e6;

  /**
   * icon_coin and tab also name view IDs in R$id, where they are 0x7f090139 and 0x7f0902a2.
   */
  public static final int icon_coin = 0x7f0700e7;

  public static final int icon_notifi_page = 0x7f0700e8;

  public static final int iten_offers = 0x7f0700e9;

  /**
   * logout, privacy, profile, stars and terms also name strings in R$string, each with a 0x7f12
   * value instead of this class's 0x7f07 prefix.
   */
  public static final int logout = 0x7f0700eb;

  public static final int menu = 0x7f070101;

  public static final int msg_box = 0x7f070102;

  public static final int no_connection = 0x7f070129;

  public static final int play = 0x7f07013d;

  public static final int privacy = 0x7f07013e;

  public static final int profile = 0x7f07013f;

  public static final int rc_coinholder = 0x7f070140;

  public static final int rc_input = 0x7f070141;

  public static final int rc_white = 0x7f070142;

  public static final int refresh = 0x7f070144;

  public static final int round_goog = 0x7f070145;

  public static final int round_white_semi = 0x7f070146;

  public static final int stars = 0x7f07015b;

  public static final int tab = 0x7f07015e;

  public static final int telegram = 0x7f07015f;

  public static final int terms = 0x7f070160;

  public static final int test = 0x7f070161;

  public static final int yellow_background = 0x7f070167;

  /**
   * Together with final, the private constructor means the class serves only as a holder of static
   * constants and cannot be instantiated from outside or subclassed.
   */
  private R$drawable() {}
}
