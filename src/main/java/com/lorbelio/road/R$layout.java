package com.lorbelio.road;

public final class R$layout {
  /**
   * In decimal, 0x7f0c001c is 2130706432 + 786432 + 28 = 2131492892.
   */
  public static final int accept_conditions = 0x7f0c001c;

  public static final int activity_character_page = 0x7f0c001d;

  public static final int activity_forgot = 0x7f0c001e;

  public static final int activity_login = 0x7f0c001f;

  public static final int activity_main = 0x7f0c0020;

  public static final int activity_sign_up = 0x7f0c0021;

  public static final int activity_splash = 0x7f0c0022;

  public static final int activity_transaction_status = 0x7f0c0023;

  public static final int apioffers_item = 0x7f0c0029;

  public static final int block_dialog = 0x7f0c002a;

  public static final int dialog_nocoins = 0x7f0c003f;

  public static final int dialog_profile = 0x7f0c0040;

  public static final int internet = 0x7f0c0048;

  public static final int item_offers_trans = 0x7f0c0049;

  public static final int item_offerwalls = 0x7f0c004a;

  public static final int item_payment = 0x7f0c004b;

  public static final int item_paypal = 0x7f0c004c;

  public static final int item_trans = 0x7f0c004d;

  public static final int loading_page = 0x7f0c0052;

  public static final int message = 0x7f0c0066;

  public static final int multiple_dialog = 0x7f0c0087;

  public static final int notification_item = 0x7f0c008a;

  public static final int notification_page = 0x7f0c008d;

  public static final int notify = 0x7f0c0099;

  public static final int offers_activity = 0x7f0c009a;

  public static final int offers_transaction_status = 0x7f0c009b;

  public static final int page_apioffers = 0x7f0c009f;

  public static final int payeerfragment = 0x7f0c00a0;

  public static final int paypallfragment = 0x7f0c00a1;

  public static final int profile_activity = 0x7f0c00a2;

  public static final int root_dialog = 0x7f0c00a3;

  public static final int vpn_dialog = 0x7f0c00ab;

  public static final int web_pages = 0x7f0c00ac;

  public static final int yynotification_icon = 0x7f0c00af;

  /**
   * The private constructor keeps this a pure constant holder that cannot be created from outside.
   */
  private R$layout() {}
}
