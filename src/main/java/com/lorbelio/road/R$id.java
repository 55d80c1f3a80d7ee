package com.lorbelio.road;

public final class R$id {
  /**
   * This is the only name here that starts with a capital letter. It sits first and holds the
   * lowest value, 0x7f090013, which is 2130706432 + 589824 + 19 = 2131296275 in decimal. It is a
   * separate ID from swipeRefreshLayout (0x7f0902a1), so the two names are not interchangeable.
   */
  public static final int Web_swipeRefreshLayout = 0x7f090013;

  public static final int api_tv_title = 0x7f090059;

  public static final int apicard_click = 0x7f09005a;

  public static final int apioffers_btn_close = 0x7f09005b;

  public static final int apioffers_recycler = 0x7f09005c;

  public static final int btn_blocked_exit = 0x7f090075;

  public static final int btn_blocked_retry = 0x7f090076;

  /**
   * This 0x7f090077 is the view ID, while R$drawable.btn_cancel (0x7f070087) is a different
   * number.
   */
  public static final int btn_cancel = 0x7f090077;

  public static final int btn_characters = 0x7f090078;

  public static final int btn_connection_exit = 0x7f090079;

  public static final int btn_connection_retry = 0x7f09007a;

  public static final int btn_contact = 0x7f09007b;

  public static final int btn_goo_login = 0x7f09007c;

  public static final int btn_message_ok = 0x7f09007d;

  public static final int btn_noCoins = 0x7f09007e;

  public static final int btn_notifi = 0x7f09007f;

  public static final int btn_offers = 0x7f090080;

  /**
   * Same name as R$drawable.btn_offers_trans (0x7f07008f), but this field holds the view ID
   * 0x7f090081.
   */
  public static final int btn_offers_trans = 0x7f090081;

  public static final int btn_preview = 0x7f090082;

  public static final int btn_privacy = 0x7f090083;

  public static final int btn_profile = 0x7f090084;

  /**
   * btn_refresh (0x7f090085), btn_refresh_paypal (0x7f090086) and refresh_btn (0x7f090222) are
   * three distinct IDs despite their similar names.
   */
  public static final int btn_refresh = 0x7f090085;

  public static final int btn_refresh_paypal = 0x7f090086;

  /**
   * R$drawable.btn_send is 0x7f070097, while this view ID is 0x7f090087.
   */
  public static final int btn_send = 0x7f090087;

  public static final int btn_start2 = 0x7f090088;

  public static final int btn_telegram = 0x7f090089;

  public static final int btn_terms = 0x7f09008a;

  public static final int btn_transaction = 0x7f09008b;

  /**
   * card_click and card_click_paypal are separate IDs, and so are the other base and _paypal pairs
   * here: click_single_item0, image_payment, progressBar, tv_minimumredeem, tv_payment_desc and
   * tv_payment_title. Code handling both variants has to pick the right constant for each view,
   * for example 0x7f090092 versus 0x7f090093.
   */
  public static final int card_click = 0x7f090092;

  public static final int card_click_paypal = 0x7f090093;

  public static final int click_notifi_btn = 0x7f0900a3;

  public static final int click_single_item0 = 0x7f0900a4;

  public static final int click_single_item0_paypal = 0x7f0900a5;

  public static final int constr_scan = 0x7f0900ad;

  public static final int date_tv = 0x7f0900c2;

  public static final int desc_dialog_mess = 0x7f0900c9;

  public static final int desc_noCoins = 0x7f0900ca;

  public static final int desc_tv_dialog = 0x7f0900cb;

  public static final int dialog_blocked_desc = 0x7f0900d1;

  public static final int dialog_blocked_title = 0x7f0900d2;

  public static final int dialog_connection_desc = 0x7f0900d4;

  public static final int dialog_connection_img = 0x7f0900d5;

  public static final int dialog_connection_title = 0x7f0900d6;

  public static final int dialog_profile_btn = 0x7f0900d7;

  public static final int dialog_profile_inputEdit = 0x7f0900d8;

  public static final int dialog_profile_inputView = 0x7f0900d9;

  public static final int dialog_profile_titleView = 0x7f0900da;

  public static final int div = 0x7f0900e2;

  public static final int div2 = 0x7f0900e3;

  public static final int div3 = 0x7f0900e4;

  public static final int divider2 = 0x7f0900e5;

  public static final int divider3 = 0x7f0900e6;

  public static final int divider_a = 0x7f0900e7;

  public static final int drawer_go_contact = 0x7f0900f1;

  public static final int drawer_go_exit = 0x7f0900f2;

  public static final int drawer_go_offec = 0x7f0900f3;

  public static final int drawer_go_privacy = 0x7f0900f4;

  public static final int drawer_go_terms = 0x7f0900f5;

  public static final int drawer_go_trans = 0x7f0900f6;

  public static final int edite_email = 0x7f0900fd;

  public static final int edite_message = 0x7f0900fe;

  public static final int edite_name = 0x7f0900ff;

  public static final int exite1 = 0x7f09010b;

  public static final int exite2 = 0x7f09010c;

  public static final int exite_message = 0x7f09010d;

  public static final int forgot_text = 0x7f090120;

  public static final int go_back_offers = 0x7f090127;

  public static final int header_msg = 0x7f09012f;

  public static final int home_rltv = 0x7f090134;

  /**
   * Also the name of a drawable (R$drawable.icon_coin, 0x7f0700e7); as a view ID it is 0x7f090139.
   */
  public static final int icon_coin = 0x7f090139;

  public static final int icon_notifi = 0x7f09013b;

  public static final int imageView2 = 0x7f090141;

  public static final int imageView3 = 0x7f090142;

  public static final int image_api_logo = 0x7f090143;

  public static final int image_payment = 0x7f090144;

  public static final int image_payment_paypal = 0x7f090145;

  public static final int img_logo = 0x7f090146;

  public static final int indicator = 0x7f09014a;

  public static final int liner = 0x7f09016d;

  public static final int liner11 = 0x7f09016e;

  public static final int liner_login = 0x7f09016f;

  public static final int liner_main = 0x7f090170;

  public static final int login_back = 0x7f09017d;

  public static final int login_btn = 0x7f09017e;

  /**
   * There are four separate email input IDs: login_email_edit_text, register_emailInput,
   * reset_email_edit_text and sign_up_email_edit_text. Each has its own value, so code reading one
   * form's email must use that form's constant.
   */
  public static final int login_email_edit_text = 0x7f09017f;

  public static final int login_goog_btn = 0x7f090180;

  public static final int login_password_edit_text = 0x7f090181;

  public static final int login_text = 0x7f090182;

  public static final int logo_dialog_mess = 0x7f090183;

  public static final int lottie = 0x7f090184;

  public static final int multiple_btn = 0x7f0901c4;

  public static final int notifi_btn_close = 0x7f0901d6;

  public static final int notifi_click = 0x7f0901d7;

  public static final int notifi_date = 0x7f0901d8;

  public static final int notifi_disc = 0x7f0901d9;

  public static final int notifi_icon = 0x7f0901da;

  public static final int notifi_icon_clos = 0x7f0901db;

  public static final int notifi_title = 0x7f0901dc;

  public static final int notification_number_continer = 0x7f0901e0;

  public static final int notification_recycler = 0x7f0901e1;

  public static final int offers_sign_back_trans = 0x7f0901e3;

  public static final int offers_transPB = 0x7f0901e4;

  public static final int offers_trans_recyclerview = 0x7f0901e5;

  public static final int payeer_list = 0x7f090201;

  public static final int point_tv = 0x7f090205;

  public static final int profile_avatarNew = 0x7f090209;

  public static final int profile_avatarView = 0x7f09020a;

  public static final int profile_codeBtn = 0x7f09020b;

  public static final int profile_codeHolder = 0x7f09020c;

  public static final int profile_codeInput = 0x7f09020d;

  public static final int profile_codeView = 0x7f09020e;

  public static final int profile_countryView = 0x7f09020f;

  public static final int profile_emailView = 0x7f090210;

  public static final int profile_go_delete = 0x7f090211;

  public static final int profile_go_logout = 0x7f090212;

  public static final int profile_invitedByView = 0x7f090213;

  public static final int profile_nameView = 0x7f090214;

  public static final int profile_new_passBtn = 0x7f090215;

  /**
   * progressBar, progressBar_payeer and progressBar_paypal are three separate IDs, 0x7f090216 to
   * 0x7f090218.
   */
  public static final int progressBar = 0x7f090216;

  public static final int progressBar_payeer = 0x7f090217;

  public static final int progressBar_paypal = 0x7f090218;

  public static final int re3 = 0x7f09021f;

  public static final int recyclerview_paypal = 0x7f090221;

  public static final int refresh_btn = 0x7f090222;

  public static final int register_emailInput = 0x7f090223;

  public static final int reset_email_edit_text = 0x7f090224;

  public static final int reset_lyt_otp = 0x7f090225;

  public static final int reset_password_btn = 0x7f090226;

  public static final int rltv_click = 0x7f09022f;

  public static final int rltv_content = 0x7f090230;

  public static final int root_btn = 0x7f090231;

  public static final int scan_anim2 = 0x7f09023b;

  public static final int scrollView2 = 0x7f090241;

  public static final int scrollView3 = 0x7f090242;

  public static final int sdkidPB_offers = 0x7f090244;

  public static final int sdkrecy_offers_offers = 0x7f090245;

  public static final int select_btn = 0x7f09025e;

  /**
   * sign_back, sign_back_cara, sign_back_profile and sign_back_trans run from 0x7f090268 to
   * 0x7f09026b. offers_sign_back_trans is a fifth, unrelated value at 0x7f0901e3.
   */
  public static final int sign_back = 0x7f090268;

  public static final int sign_back_cara = 0x7f090269;

  public static final int sign_back_profile = 0x7f09026a;

  public static final int sign_back_trans = 0x7f09026b;

  public static final int sign_up_btn = 0x7f09026c;

  public static final int sign_up_email_edit_text = 0x7f09026d;

  public static final int sign_up_name_edit_text = 0x7f09026e;

  public static final int sign_up_number_edit_text = 0x7f09026f;

  public static final int sign_up_password_edit_text = 0x7f090270;

  public static final int sign_up_refer_code_edit_text = 0x7f090271;

  public static final int sign_up_text = 0x7f090272;

  public static final int starts5 = 0x7f090293;

  public static final int success_tv = 0x7f09029e;

  public static final int swipeRefreshLayout = 0x7f0902a1;

  /**
   * Shares its name with R$drawable.tab (0x7f07015e); here it is the view ID 0x7f0902a2.
   */
  public static final int tab = 0x7f0902a2;

  public static final int textInputLayout = 0x7f0902b5;

  public static final int textInputLayout2 = 0x7f0902b6;

  public static final int textView = 0x7f0902bb;

  public static final int textView12 = 0x7f0902bc;

  public static final int textView2 = 0x7f0902bd;

  public static final int textView3 = 0x7f0902be;

  public static final int textView5 = 0x7f0902bf;

  public static final int textView6 = 0x7f0902c0;

  public static final int textView8 = 0x7f0902c1;

  public static final int text_view_login = 0x7f0902c5;

  public static final int text_view_reset = 0x7f0902c6;

  public static final int text_view_sign_up = 0x7f0902c7;

  public static final int title_noCoins = 0x7f0902d1;

  public static final int title_tv_dialog = 0x7f0902d4;

  public static final int transPB = 0x7f0902da;

  public static final int trans_id = 0x7f0902db;

  public static final int trans_recyclerview = 0x7f0902dc;

  public static final int tv_api_amount = 0x7f0902e6;

  public static final int tv_api_desc = 0x7f0902e7;

  public static final int tv_api_id = 0x7f0902e8;

  public static final int tv_balance_offers = 0x7f0902e9;

  /**
   * Six tv_ names here have underscore-free twins further down: tvcharacter, tvdate, tvemail,
   * tvtransid, tvusername and tvwithdrawal. Each twin has its own value, for example tv_character
   * is 0x7f0902ea but tvcharacter is 0x7f090322, so dropping the underscore targets a different
   * view.
   */
  public static final int tv_character = 0x7f0902ea;

  public static final int tv_date = 0x7f0902ed;

  public static final int tv_desc = 0x7f0902ee;

  public static final int tv_email = 0x7f0902f2;

  public static final int tv_message = 0x7f0902f5;

  public static final int tv_minimumredeem = 0x7f0902f6;

  public static final int tv_minimumredeem_paypal = 0x7f0902f7;

  public static final int tv_name_chara = 0x7f0902f8;

  public static final int tv_name_offers = 0x7f0902f9;

  public static final int tv_name_paypal = 0x7f0902fa;

  public static final int tv_nember = 0x7f0902fb;

  public static final int tv_payment_desc = 0x7f090300;

  public static final int tv_payment_desc_paypal = 0x7f090301;

  public static final int tv_payment_title = 0x7f090302;

  public static final int tv_payment_title_paypal = 0x7f090303;

  public static final int tv_scan_desc = 0x7f09030b;

  public static final int tv_title = 0x7f09031b;

  public static final int tv_title_dialog_mess = 0x7f09031c;

  public static final int tv_trans_status = 0x7f09031d;

  public static final int tv_transid = 0x7f09031e;

  public static final int tv_username = 0x7f09031f;

  public static final int tv_web = 0x7f090320;

  public static final int tv_withdrawal = 0x7f090321;

  public static final int tvcharacter = 0x7f090322;

  public static final int tvdate = 0x7f090323;

  public static final int tvemail = 0x7f090324;

  public static final int tvtransid = 0x7f090325;

  public static final int tvusername = 0x7f090326;

  public static final int tvwithdrawal = 0x7f090327;

  public static final int type_tv = 0x7f090329;

  public static final int viewPager = 0x7f090330;

  public static final int vpn_btn = 0x7f09033c;

  /**
   * tv_web, wb_view, webView and webview_rulls are four distinct IDs; the similar spelling gives
   * them no shared value.
   */
  public static final int wb_view = 0x7f09033e;

  public static final int webView = 0x7f09033f;

  public static final int webview_rulls = 0x7f090341;

  /**
   * The constructor is private, so the class, which only carries constants, cannot be instantiated
   * from outside.
   */
  private R$id() {}
}
