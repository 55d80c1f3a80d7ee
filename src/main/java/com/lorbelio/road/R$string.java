package com.lorbelio.road;

public final class R$string {
  /**
   * The name _0 is used as it stands. Its value 0x7f120001 is the lowest here and equals
   * 2130706432 + 1179648 + 1 = 2131886081 in decimal.
   */
  public static final int _0 = 0x7f120001;

  public static final int action_sign_in = 0x7f12001d;

  public static final int action_sign_in_short = 0x7f12001e;

  public static final int app_name = 0x7f120020;

  public static final int change = 0x7f120029;

  public static final int change_avatar = 0x7f12002a;

  public static final int change_name = 0x7f12002b;

  public static final int cheating_in_app = 0x7f12002f;

  public static final int close_app = 0x7f120031;

  public static final int connection_error = 0x7f120044;

  public static final int connection_error_desc = 0x7f120045;

  public static final int delete_acc = 0x7f12004a;

  /**
   * desc_enoughcoins, desc_multiple, desc_root and desc_vpn each pair with a title_ ID of the same
   * suffix further down, such as title_enoughcoins at 0x7f120152. Showing both strings of a pair
   * therefore takes two lookups, one per ID.
   */
  public static final int desc_enoughcoins = 0x7f12004b;

  public static final int desc_multiple = 0x7f12004c;

  public static final int desc_root = 0x7f12004d;

  public static final int desc_vpn = 0x7f12004e;

  public static final int didNotSign_up = 0x7f120052;

  /**
   * email, email_address, enter_email, enter_valid_email and prompt_email are five separate IDs,
   * and each is looked up on its own.
   */
  public static final int email = 0x7f120053;

  public static final int email_address = 0x7f120054;

  public static final int english = 0x7f120056;

  public static final int enter_6_digit_password = 0x7f120057;

  public static final int enter_avatar_url = 0x7f120058;

  public static final int enter_email = 0x7f120059;

  public static final int enter_invitation_code = 0x7f12005a;

  public static final int enter_message = 0x7f12005b;

  public static final int enter_name = 0x7f12005c;

  public static final int enter_new_pass = 0x7f12005d;

  public static final int enter_number = 0x7f12005e;

  /**
   * enter_pass and enter_password are distinct IDs, 0x7f12005f and 0x7f120060, despite the close
   * names.
   */
  public static final int enter_pass = 0x7f12005f;

  public static final int enter_password = 0x7f120060;

  public static final int enter_valid_email = 0x7f120061;

  public static final int enter_valid_number = 0x7f120062;

  public static final int exit_window = 0x7f120065;

  public static final int faq = 0x7f12006f;

  public static final int forgot_password = 0x7f120073;

  /**
   * gcm_defaultSenderId through google_storage_bucket, and project_id further down, hold only IDs.
   * Reading the underlying values needs a getString call at run time.
   */
  public static final int gcm_defaultSenderId = 0x7f120074;

  public static final int getting_data_from_server = 0x7f120075;

  public static final int gift_items = 0x7f120077;

  public static final int google_api_key = 0x7f120078;

  public static final int google_app_id = 0x7f120079;

  public static final int google_crash_reporting_api_key = 0x7f12007a;

  public static final int google_storage_bucket = 0x7f12007b;

  public static final int have_an_account = 0x7f12007c;

  public static final int hello_blank_fragment = 0x7f12007d;

  public static final int hindi = 0x7f12007f;

  public static final int invalid_password = 0x7f120081;

  public static final int invalid_username = 0x7f120082;

  public static final int invitation_code = 0x7f120083;

  public static final int invite = 0x7f120084;

  public static final int invited_by = 0x7f120085;

  public static final int invited_name = 0x7f120086;

  public static final int loading = 0x7f120089;

  public static final int login = 0x7f12008e;

  public static final int login_failed = 0x7f12008f;

  public static final int login_in_progress = 0x7f120090;

  public static final int login_successfully = 0x7f120091;

  /**
   * logout, privacy, profile, stars and terms are also drawable names in R$drawable with 0x7f07
   * values; only these 0x7f12 constants belong in a string lookup.
   */
  public static final int logout = 0x7f120092;

  public static final int name = 0x7f1200f2;

  /**
   * no_internet and no_internet_connection are two IDs, 0x7f1200f4 and 0x7f1200f5.
   */
  public static final int no_internet = 0x7f1200f4;

  public static final int no_internet_connection = 0x7f1200f5;

  public static final int no_user_found = 0x7f1200f6;

  public static final int number = 0x7f1200f9;

  public static final int official_site = 0x7f1200fa;

  public static final int otp = 0x7f1200fd;

  public static final int password = 0x7f1200fe;

  public static final int payeer_tab = 0x7f120104;

  public static final int paypal_tab = 0x7f120105;

  public static final int please_enter_correct_information = 0x7f120109;

  public static final int please_wait = 0x7f12010a;

  public static final int privacy = 0x7f12010b;

  public static final int profile = 0x7f12010c;

  public static final int profile_data = 0x7f12010d;

  public static final int project_id = 0x7f12010e;

  public static final int prompt_email = 0x7f12010f;

  public static final int prompt_password = 0x7f120110;

  public static final int ref_code_copied = 0x7f120114;

  public static final int referCode = 0x7f120115;

  public static final int registration = 0x7f12011e;

  public static final int registration_success = 0x7f12011f;

  public static final int resend_otp = 0x7f120123;

  public static final int reset = 0x7f120124;

  public static final int reset_password = 0x7f120125;

  public static final int retry = 0x7f120126;

  public static final int rules = 0x7f120127;

  public static final int select = 0x7f12012d;

  public static final int select_language = 0x7f12012e;

  public static final int sign_up = 0x7f120134;

  public static final int signup_in_progress = 0x7f120135;

  public static final int slow_internet_connection = 0x7f120136;

  public static final int stars = 0x7f120148;

  public static final int submit = 0x7f12014b;

  public static final int support = 0x7f12014c;

  public static final int terms = 0x7f12014f;

  public static final int text_splash = 0x7f120150;

  public static final int title_activity_login = 0x7f120151;

  public static final int title_enoughcoins = 0x7f120152;

  public static final int title_multiple = 0x7f120153;

  public static final int title_root = 0x7f120154;

  public static final int title_vpn = 0x7f120155;

  /**
   * title_you_are_blocked and you_are_blocked (0x7f120163) are separate IDs, as are
   * connection_error and connection_error_desc.
   */
  public static final int title_you_are_blocked = 0x7f120156;

  public static final int today = 0x7f120157;

  public static final int todo = 0x7f120158;

  public static final int todo2 = 0x7f120159;

  public static final int trans = 0x7f12015a;

  public static final int txt_this_function_is_not_support_here = 0x7f12015b;

  public static final int update = 0x7f12015c;

  public static final int updating = 0x7f12015d;

  public static final int usercountry = 0x7f12015e;

  public static final int username = 0x7f12015f;

  public static final int welcome = 0x7f120160;

  public static final int you_are_blocked = 0x7f120163;

  /**
   * This is the last and highest entry, 0x7f120180, which is 2130706432 + 1179648 + 384 =
   * 2131886464 in decimal.
   */
  public static final int your_country = 0x7f120180;

  /**
   * The private constructor keeps the class a pure constant holder.
   */
  private R$string() {}
}
