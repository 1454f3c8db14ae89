package com.travel.keshi.cn;

public final class R {

    public static final class anim {

        public static final int fade_in = 0x7f040000;

        public static final int fade_out = 0x7f040001;

        public static final int hold = 0x7f040002;

        public static final int push_bottom_in = 0x7f040003;

        public static final int push_bottom_out = 0x7f040004;

        public static final int push_left_in = 0x7f040005;

        public static final int push_left_out = 0x7f040006;

        public static final int push_right_in = 0x7f040007;

        public static final int push_right_out = 0x7f040008;

        public static final int qamaster_edit_screeshot_fadein = 0x7f040009;

        public static final int qamaster_edit_screeshot_fadeout = 0x7f04000a;

        public static final int qamaster_forgot_passcode_in = 0x7f04000b;

        public static final int qamaster_forgot_passcode_out = 0x7f04000c;

        public static final int qamaster_login_fadein = 0x7f04000d;

        public static final int qamaster_login_fadeout = 0x7f04000e;

        public static final int qamaster_slide_in = 0x7f04000f;

        public static final int qamaster_slide_out = 0x7f040010;
    }

    public static final class array {

        public static final int addBed_requirements = 0x7f0a000a;

        public static final int air_company = 0x7f0a0000;

        public static final int bedType_requirements = 0x7f0a0007;

        public static final int breakfast_requirements = 0x7f0a0009;

        public static final int guarantee_time = 0x7f0a000b;

        public static final int hotel_sort = 0x7f0a0001;

        public static final int item_name = 0x7f0a0005;

        public static final int smoke_requirements = 0x7f0a0008;

        public static final int star_level = 0x7f0a0006;

        public static final int train_sort = 0x7f0a0002;

        public static final int train_time = 0x7f0a0004;

        public static final int train_type = 0x7f0a0003;
    }

    public static final class attr {

        public static final int gif_src = 0x7f010000;

        public static final int text = 0x7f010001;

        public static final int textColor = 0x7f010002;

        public static final int textSize = 0x7f010003;
    }

    public static final class color {

        public static final int bg = 0x7f06007c;

        public static final int black = 0x7f06006a;

        public static final int blue = 0x7f06006f;

        public static final int brown = 0x7f060074;

        public static final int dark_gray = 0x7f06006b;

        public static final int dark_orange = 0x7f060071;

        public static final int etravel_app_bg = 0x7f060085;

        public static final int etravel_app_btn_bg = 0x7f060088;

        public static final int etravel_app_btn_text_color = 0x7f06008a;

        public static final int etravel_app_divider = 0x7f060081;

        public static final int etravel_app_menu_item = 0x7f060084;

        public static final int etravel_app_orange = 0x7f060082;

        public static final int etravel_app_text_color = 0x7f060086;

        public static final int etravel_app_text_hint = 0x7f060087;

        public static final int etravel_app_title_bg = 0x7f060083;

        public static final int etravel_app_title_text_color = 0x7f060089;

        public static final int gold = 0x7f060067;

        public static final int gray = 0x7f06006c;

        public static final int green = 0x7f060075;

        public static final int headline_bg = 0x7f06007d;

        public static final int light_blue = 0x7f060070;

        public static final int light_gray = 0x7f060076;

        public static final int lighter_gray = 0x7f06006d;

        public static final int list_arrive = 0x7f060079;

        public static final int list_cancel = 0x7f06007b;

        public static final int list_dark = 0x7f060077;

        public static final int list_late = 0x7f06007a;

        public static final int list_light = 0x7f060078;

        public static final int orange = 0x7f060072;

        public static final int orangered = 0x7f060080;

        public static final int qamaster_alertdialog_button_text = 0x7f060061;

        public static final int qamaster_alertdialog_button_text_pressed = 0x7f060062;

        public static final int qamaster_beta_forgot_passcode = 0x7f060000;

        public static final int qamaster_beta_title = 0x7f060001;

        public static final int qamaster_black = 0x7f060002;

        public static final int qamaster_blue = 0x7f060003;

        public static final int qamaster_brightRed = 0x7f060004;

        public static final int qamaster_button_bg = 0x7f060005;

        public static final int qamaster_button_bg_disabled = 0x7f060006;

        public static final int qamaster_button_bg_pressed = 0x7f060007;

        public static final int qamaster_button_dark_bg = 0x7f060008;

        public static final int qamaster_button_dark_bg_disabled = 0x7f060009;

        public static final int qamaster_button_dark_bg_pressed = 0x7f06000a;

        public static final int qamaster_button_dark_text = 0x7f06000b;

        public static final int qamaster_button_feedback_bg = 0x7f06000c;

        public static final int qamaster_button_feedback_bg_disabled = 0x7f06000d;

        public static final int qamaster_button_feedback_bg_pressed = 0x7f06000e;

        public static final int qamaster_button_feedback_text = 0x7f06000f;

        public static final int qamaster_button_problem_bg = 0x7f060010;

        public static final int qamaster_button_problem_bg_disabled = 0x7f060011;

        public static final int qamaster_button_problem_bg_pressed = 0x7f060012;

        public static final int qamaster_button_problem_text = 0x7f060013;

        public static final int qamaster_button_text = 0x7f060014;

        public static final int qamaster_button_text_shadow = 0x7f060015;

        public static final int qamaster_darkBlack = 0x7f060016;

        public static final int qamaster_darkBlue = 0x7f060017;

        public static final int qamaster_darkGreen = 0x7f060018;

        public static final int qamaster_darkGrey = 0x7f060019;

        public static final int qamaster_darkLime = 0x7f06001a;

        public static final int qamaster_darkOrange = 0x7f06001b;

        public static final int qamaster_darkRed = 0x7f06001c;

        public static final int qamaster_darkSteel = 0x7f06001d;

        public static final int qamaster_darkWhite = 0x7f06001e;

        public static final int qamaster_darkYellow = 0x7f06001f;

        public static final int qamaster_dialog_bg = 0x7f060020;

        public static final int qamaster_dialog_button_bg = 0x7f060021;

        public static final int qamaster_dialog_button_bg_pressed = 0x7f060022;

        public static final int qamaster_dialog_button_text = 0x7f060023;

        public static final int qamaster_dialog_button_text_primary = 0x7f060024;

        public static final int qamaster_dialog_divider = 0x7f060025;

        public static final int qamaster_dialog_panel_bg = 0x7f060026;

        public static final int qamaster_dialog_panel_header = 0x7f060027;

        public static final int qamaster_dialog_panel_text = 0x7f060028;

        public static final int qamaster_dialog_shadow = 0x7f060029;

        public static final int qamaster_dialog_text = 0x7f06002a;

        public static final int qamaster_dialog_title = 0x7f06002b;

        public static final int qamaster_editor_bg = 0x7f06002c;

        public static final int qamaster_editor_footer_bg = 0x7f06002d;

        public static final int qamaster_editor_header_bg = 0x7f06002e;

        public static final int qamaster_editor_header_text = 0x7f06002f;

        public static final int qamaster_error_bg = 0x7f060030;

        public static final int qamaster_error_text = 0x7f060031;

        public static final int qamaster_feedback_dialog_bug_circle_color = 0x7f060032;

        public static final int qamaster_feedback_dialog_bug_circle_color_pressed = 0x7f060033;

        public static final int qamaster_feedback_header_bg = 0x7f060034;

        public static final int qamaster_feedback_header_text = 0x7f060035;

        public static final int qamaster_footer_text = 0x7f060036;

        public static final int qamaster_green = 0x7f060037;

        public static final int qamaster_grey = 0x7f060038;

        public static final int qamaster_header_bg = 0x7f060039;

        public static final int qamaster_header_button_bg = 0x7f06003a;

        public static final int qamaster_header_button_bg_pressed = 0x7f06003b;

        public static final int qamaster_header_text = 0x7f06003c;

        public static final int qamaster_input_bg = 0x7f06003d;

        public static final int qamaster_input_border = 0x7f06003e;

        public static final int qamaster_input_border_active = 0x7f06003f;

        public static final int qamaster_input_hint = 0x7f060040;

        public static final int qamaster_input_text = 0x7f060041;

        public static final int qamaster_lightBlack = 0x7f060042;

        public static final int qamaster_lightBlue = 0x7f060043;

        public static final int qamaster_lightGreen = 0x7f060044;

        public static final int qamaster_lightGrey = 0x7f060045;

        public static final int qamaster_lightRed = 0x7f060046;

        public static final int qamaster_lightSteel = 0x7f060047;

        public static final int qamaster_lightYellow = 0x7f060048;

        public static final int qamaster_lime = 0x7f060049;

        public static final int qamaster_orange = 0x7f06004a;

        public static final int qamaster_paleBlack = 0x7f06004b;

        public static final int qamaster_paleBlue = 0x7f06004c;

        public static final int qamaster_paleGrey = 0x7f06004d;

        public static final int qamaster_paleSteel = 0x7f06004e;

        public static final int qamaster_problem_header_bg = 0x7f06004f;

        public static final int qamaster_problem_header_text = 0x7f060050;

        public static final int qamaster_red = 0x7f060051;

        public static final int qamaster_report_dialog_bug_circle_color = 0x7f060052;

        public static final int qamaster_report_dialog_bug_circle_color_pressed = 0x7f060053;

        public static final int qamaster_report_second_text = 0x7f060054;

        public static final int qamaster_report_text = 0x7f060055;

        public static final int qamaster_steel = 0x7f060056;

        public static final int qamaster_subheader_bg = 0x7f060057;

        public static final int qamaster_subheader_text = 0x7f060058;

        public static final int qamaster_transparent = 0x7f060059;

        public static final int qamaster_transparent_grey = 0x7f06005a;

        public static final int qamaster_transparent_palegrey = 0x7f06005b;

        public static final int qamaster_user_list_bg = 0x7f06005c;

        public static final int qamaster_user_list_bg_pressed = 0x7f06005d;

        public static final int qamaster_user_list_divider = 0x7f06005e;

        public static final int qamaster_user_list_text = 0x7f06005f;

        public static final int qamaster_user_list_text_pressed = 0x7f060060;

        public static final int qamaster_violet = 0x7f060063;

        public static final int qamaster_welcome_content_text = 0x7f060064;

        public static final int qamaster_white = 0x7f060065;

        public static final int qamaster_yellow = 0x7f060066;

        public static final int red = 0x7f060073;

        public static final int test = 0x7f06008b;

        public static final int title_bg = 0x7f06007e;

        public static final int title_tv = 0x7f06007f;

        public static final int transparent = 0x7f06006e;

        public static final int white = 0x7f060069;

        public static final int yellow = 0x7f060068;
    }

    public static final class dimen {

        public static final int btn_bg = 0x7f070009;

        public static final int qamaster_dialog_horizontal_margin = 0x7f070000;

        public static final int qamaster_dialog_vertical_margin = 0x7f070001;

        public static final int qamaster_report_dialog_buttons_distance = 0x7f070002;

        public static final int qamaster_screenshot_height = 0x7f070003;

        public static final int qamaster_screenshot_thumbnail_edit_button_height = 0x7f070004;

        public static final int qamaster_screenshot_width = 0x7f070005;

        public static final int text_data = 0x7f070007;

        public static final int text_size = 0x7f070006;

        public static final int text_titel = 0x7f070008;
    }

    public static final class drawable {

        public static final int agree = 0x7f020000;

        public static final int airline_3u = 0x7f020001;

        public static final int airline_3w = 0x7f020002;

        public static final int airline_9c = 0x7f020003;

        public static final int airline_aa = 0x7f020004;

        public static final int airline_ac = 0x7f020005;

        public static final int airline_af = 0x7f020006;

        public static final int airline_an = 0x7f020007;

        public static final int airline_ay = 0x7f020008;

        public static final int airline_az = 0x7f020009;

        public static final int airline_ba = 0x7f02000a;

        public static final int airline_bi = 0x7f02000b;

        public static final int airline_br = 0x7f02000c;

        public static final int airline_ca = 0x7f02000d;

        public static final int airline_ci = 0x7f02000e;

        public static final int airline_cx = 0x7f02000f;

        public static final int airline_cz = 0x7f020010;

        public static final int airline_dl = 0x7f020011;

        public static final int airline_eu = 0x7f020012;

        public static final int airline_fm = 0x7f020013;

        public static final int airline_fx = 0x7f020014;

        public static final int airline_ge = 0x7f020015;

        public static final int airline_ho = 0x7f020016;

        public static final int airline_hu = 0x7f020017;

        public static final int airline_iv = 0x7f020018;

        public static final int airline_jl = 0x7f020019;

        public static final int airline_ka = 0x7f02001a;

        public static final int airline_ke = 0x7f02001b;

        public static final int airline_kl = 0x7f02001c;

        public static final int airline_kn = 0x7f02001d;

        public static final int airline_ky = 0x7f02001e;

        public static final int airline_lh = 0x7f02001f;

        public static final int airline_mf = 0x7f020020;

        public static final int airline_mh = 0x7f020021;

        public static final int airline_mu = 0x7f020022;

        public static final int airline_nh = 0x7f020023;

        public static final int airline_nw = 0x7f020024;

        public static final int airline_nx = 0x7f020025;

        public static final int airline_nz = 0x7f020026;

        public static final int airline_os = 0x7f020027;

        public static final int airline_oz = 0x7f020028;

        public static final int airline_po = 0x7f020029;

        public static final int airline_pr = 0x7f02002a;

        public static final int airline_qf = 0x7f02002b;

        public static final int airline_ra = 0x7f02002c;

        public static final int airline_sc = 0x7f02002d;

        public static final int airline_sk = 0x7f02002e;

        public static final int airline_sq = 0x7f02002f;

        public static final int airline_sr = 0x7f020030;

        public static final int airline_su = 0x7f020031;

        public static final int airline_tg = 0x7f020032;

        public static final int airline_tk = 0x7f020033;

        public static final int airline_ua = 0x7f020034;

        public static final int airline_vn = 0x7f020035;

        public static final int airline_wh = 0x7f020036;

        public static final int airline_zh = 0x7f020037;

        public static final int alert_dialog_icon = 0x7f020038;

        public static final int all = 0x7f020039;

        public static final int app_icon = 0x7f02003a;

        public static final int approve_icon = 0x7f02003b;

        public static final int arrow = 0x7f02003c;

        public static final int arrow_right = 0x7f02003d;

        public static final int background = 0x7f02003e;

        public static final int best = 0x7f02003f;

        public static final int btn_arrow_down = 0x7f020040;

        public static final int btn_arrow_right = 0x7f020041;

        public static final int btn_bg = 0x7f020042;

        public static final int btn_blue_bg = 0x7f020043;

        public static final int btn_filter = 0x7f020044;

        public static final int btn_gray_bg = 0x7f020045;

        public static final int btn_style_alert_dialog_button_pressed = 0x7f020046;

        public static final int btn_style_alert_dialog_cancel = 0x7f020047;

        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020048;

        public static final int btn_style_alert_dialog_special = 0x7f020049;

        public static final int btn_style_alert_dialog_special_normal = 0x7f02004a;

        public static final int btn_style_alert_dialog_special_pressed = 0x7f02004b;

        public static final int btn_style_one_disabled = 0x7f02004c;

        public static final int btn_style_red = 0x7f02004d;

        public static final int btn_style_two_focused = 0x7f02004e;

        public static final int btn_style_two_normal = 0x7f02004f;

        public static final int btn_style_two_pressed = 0x7f020050;

        public static final int btn_style_white = 0x7f020051;

        public static final int btn_style_zero_focused = 0x7f020052;

        public static final int btn_style_zero_normal = 0x7f020053;

        public static final int btn_style_zero_pressed = 0x7f020054;

        public static final int bugtag_hint = 0x7f020055;

        public static final int button_up = 0x7f020056;

        public static final int cancel = 0x7f020057;

        public static final int carat = 0x7f020058;

        public static final int carat_open = 0x7f020059;

        public static final int caratopen = 0x7f02005a;

        public static final int cecs = 0x7f02005b;

        public static final int chat_footer_bg = 0x7f02005c;

        public static final int checked = 0x7f02005d;

        public static final int circle_list_bottom = 0x7f02005e;

        public static final int circle_list_divider = 0x7f02005f;

        public static final int circle_list_middle = 0x7f020060;

        public static final int circle_list_top = 0x7f020061;

        public static final int clear = 0x7f020062;

        public static final int close = 0x7f020063;

        public static final int confirm_dialog_bg = 0x7f020064;

        public static final int ctrip = 0x7f020065;

        public static final int cts = 0x7f020066;

        public static final int custom_progress_bar = 0x7f020067;

        public static final int deny = 0x7f020068;

        public static final int device_access_time = 0x7f020069;

        public static final int dt_travel = 0x7f02006a;

        public static final int eclick = 0x7f02006b;

        public static final int et_bg = 0x7f02006c;

        public static final int etravel = 0x7f02006d;

        public static final int etravel_icon = 0x7f02006e;

        public static final int exit_dialog_bg = 0x7f02006f;

        public static final int faq_hotel = 0x7f020070;

        public static final int filght_icon = 0x7f020071;

        public static final int fourseas = 0x7f020072;

        public static final int h_detail = 0x7f020073;

        public static final int h_line = 0x7f020074;

        public static final int hotel_book = 0x7f020075;

        public static final int hotel_icon = 0x7f020076;

        public static final int ic_launcher = 0x7f020077;

        public static final int ic_preference_first_normal = 0x7f020078;

        public static final int ic_preference_last_normal = 0x7f020079;

        public static final int ic_preference_normal = 0x7f02007a;

        public static final int ic_preference_single_normal = 0x7f02007b;

        public static final int icon = 0x7f02007c;

        public static final int icon_home = 0x7f02007d;

        public static final int icon_marka = 0x7f02007e;

        public static final int interflight_icon = 0x7f02007f;

        public static final int item_bg = 0x7f020080;

        public static final int jinyan_icon = 0x7f020081;

        public static final int jitu_icon = 0x7f020082;

        public static final int keshi_icon = 0x7f020083;

        public static final int layout_bg = 0x7f020084;

        public static final int list_arrow = 0x7f020085;

        public static final int list_delete = 0x7f020086;

        public static final int loading_0 = 0x7f020087;

        public static final int loading_1 = 0x7f020088;

        public static final int loading_2 = 0x7f020089;

        public static final int loading_3 = 0x7f02008a;

        public static final int loading_4 = 0x7f02008b;

        public static final int loading_5 = 0x7f02008c;

        public static final int loading_6 = 0x7f02008d;

        public static final int loading_7 = 0x7f02008e;

        public static final int login_bg = 0x7f02008f;

        public static final int login_edit_normal = 0x7f020090;

        public static final int mm_title_back_focused = 0x7f020091;

        public static final int mm_title_back_normal = 0x7f020092;

        public static final int mm_title_back_pressed = 0x7f020093;

        public static final int mm_title_btn_focused = 0x7f020094;

        public static final int mm_title_btn_normal = 0x7f020095;

        public static final int mm_title_btn_pressed = 0x7f020096;

        public static final int multiple_choice = 0x7f020097;

        public static final int multiple_choice_select = 0x7f020098;

        public static final int mytrips_icon = 0x7f020099;

        public static final int nanjing = 0x7f02009a;

        public static final int navigation_forward = 0x7f02009b;

        public static final int navigation_forward_2 = 0x7f02009c;

        public static final int nopic = 0x7f02009d;

        public static final int open = 0x7f02009e;

        public static final int other_icon = 0x7f02009f;

        public static final int pencil = 0x7f0200a0;

        public static final int preference_first_item = 0x7f0200a1;

        public static final int preference_item = 0x7f0200a2;

        public static final int preference_last_item = 0x7f0200a3;

        public static final int preference_single_item = 0x7f0200a4;

        public static final int pull_to_refresh_arrow = 0x7f0200a5;

        public static final int qamaster_alertdialog_button_textcolor = 0x7f0200a6;

        public static final int qamaster_avatar = 0x7f0200a7;

        public static final int qamaster_avatar_mask = 0x7f0200a8;

        public static final int qamaster_background = 0x7f0200a9;

        public static final int qamaster_beta_dialog_header_background = 0x7f0200aa;

        public static final int qamaster_btn_check_off_focused_holo_dark = 0x7f0200ab;

        public static final int qamaster_btn_check_off_holo_dark = 0x7f0200ac;

        public static final int qamaster_btn_check_off_pressed_holo_dark = 0x7f0200ad;

        public static final int qamaster_btn_check_on_focused_holo_dark = 0x7f0200ae;

        public static final int qamaster_btn_check_on_holo_dark = 0x7f0200af;

        public static final int qamaster_btn_check_on_pressed_holo_dark = 0x7f0200b0;

        public static final int qamaster_button = 0x7f0200b1;

        public static final int qamaster_button_dark = 0x7f0200b2;

        public static final int qamaster_button_feedback = 0x7f0200b3;

        public static final int qamaster_button_problem = 0x7f0200b4;

        public static final int qamaster_checkbox = 0x7f0200b5;

        public static final int qamaster_circle_button = 0x7f0200b6;

        public static final int qamaster_circle_button_feedback = 0x7f0200b7;

        public static final int qamaster_circle_button_problem = 0x7f0200b8;

        public static final int qamaster_dialog_background = 0x7f0200b9;

        public static final int qamaster_dialog_button = 0x7f0200ba;

        public static final int qamaster_dialog_footer_background = 0x7f0200bb;

        public static final int qamaster_dialog_header_background = 0x7f0200bc;

        public static final int qamaster_editor_button = 0x7f0200bd;

        public static final int qamaster_header_button = 0x7f0200be;

        public static final int qamaster_ic_warn = 0x7f0200bf;

        public static final int qamaster_input = 0x7f0200c0;

        public static final int qamaster_loader = 0x7f0200c1;

        public static final int qamaster_rating = 0x7f0200c2;

        public static final int qamaster_report_bug_circle = 0x7f0200c3;

        public static final int qamaster_report_feedback_circle = 0x7f0200c4;

        public static final int qamaster_screenshot_thumbnail_overlay = 0x7f0200c5;

        public static final int qamaster_star = 0x7f0200c6;

        public static final int qamaster_star_active = 0x7f0200c7;

        public static final int qamaster_star_normal = 0x7f0200c8;

        public static final int qamaster_star_pressed = 0x7f0200c9;

        public static final int qamaster_textbox = 0x7f0200ca;

        public static final int qamaster_user_list_background = 0x7f0200cb;

        public static final int qamaster_user_list_textcolor = 0x7f0200cc;

        public static final int remark = 0x7f0200cd;

        public static final int retrive_list_arrow = 0x7f0200ce;

        public static final int search_bg = 0x7f0200cf;

        public static final int search_button = 0x7f0200d0;

        public static final int search_button_onfocus = 0x7f0200d1;

        public static final int search_button_style = 0x7f0200d2;

        public static final int search_edit_style = 0x7f0200d3;

        public static final int search_edittext = 0x7f0200d4;

        public static final int search_edittext_onclick = 0x7f0200d5;

        public static final int search_edittext_onfocus = 0x7f0200d6;

        public static final int search_wb_bg = 0x7f0200d7;

        public static final int search_wb_bg_sel = 0x7f0200d8;

        public static final int seekbar_background = 0x7f0200d9;

        public static final int seekbar_bg = 0x7f0200da;

        public static final int seekbar_progress_bg = 0x7f0200db;

        public static final int seekbar_thumb = 0x7f0200dc;

        public static final int selected = 0x7f0200dd;

        public static final int setup_icon = 0x7f0200de;

        public static final int star1 = 0x7f0200df;

        public static final int star2 = 0x7f0200e0;

        public static final int star3 = 0x7f0200e1;

        public static final int star4 = 0x7f0200e2;

        public static final int star5 = 0x7f0200e3;

        public static final int state_icon = 0x7f0200e4;

        public static final int success = 0x7f0200e5;

        public static final int taigu_icon = 0x7f0200e6;

        public static final int tbt01 = 0x7f0200e7;

        public static final int tbt02 = 0x7f0200e8;

        public static final int tbt03 = 0x7f0200e9;

        public static final int tbt04 = 0x7f0200ea;

        public static final int tbt05 = 0x7f0200eb;

        public static final int tbt06 = 0x7f0200ec;

        public static final int tengbang = 0x7f0200ed;

        public static final int text = 0x7f0200ee;

        public static final int title_bar = 0x7f0200ef;

        public static final int title_btn_back = 0x7f0200f0;

        public static final int title_btn_right = 0x7f0200f1;

        public static final int train_arrow = 0x7f0200f2;

        public static final int train_icon = 0x7f0200f3;

        public static final int u_policy = 0x7f0200f4;

        public static final int unchecked = 0x7f0200f5;

        public static final int unselected = 0x7f0200f6;

        public static final int voice_rcd_btn_nor = 0x7f0200f7;

        public static final int wheel_bg = 0x7f0200f8;

        public static final int wheel_val = 0x7f0200f9;

        public static final int xiongmao = 0x7f0200fa;

        public static final int xm_logo = 0x7f0200fb;

        public static final int zhuazi = 0x7f0200fc;

        public static final int zuobiao = 0x7f0200fd;
    }

    public static final class id {

        public static final int B_Airline = 0x7f0b0058;

        public static final int B_arriveCity = 0x7f0b005c;

        public static final int B_arrivreTime = 0x7f0b0057;

        public static final int B_cabinType = 0x7f0b005a;

        public static final int B_discount = 0x7f0b005f;

        public static final int B_filghtNo = 0x7f0b0059;

        public static final int B_policy = 0x7f0b0055;

        public static final int B_price = 0x7f0b005e;

        public static final int B_star = 0x7f0b005d;

        public static final int B_startCity = 0x7f0b005b;

        public static final int B_startTime = 0x7f0b0056;

        public static final int F_Airline = 0x7f0b004d;

        public static final int F_arriveCity = 0x7f0b0051;

        public static final int F_arriveTime = 0x7f0b004c;

        public static final int F_cabinType = 0x7f0b004f;

        public static final int F_discount = 0x7f0b0054;

        public static final int F_filghtNo = 0x7f0b004e;

        public static final int F_policy = 0x7f0b004a;

        public static final int F_price = 0x7f0b0053;

        public static final int F_star = 0x7f0b0052;

        public static final int F_startCity = 0x7f0b0050;

        public static final int F_startTime = 0x7f0b004b;

        public static final int LinearLayout1 = 0x7f0b0007;

        public static final int RelativeLayout1 = 0x7f0b00dd;

        public static final int RelativeLayout2 = 0x7f0b01ce;

        public static final int T_search_trainCode = 0x7f0b033f;

        public static final int airline_img = 0x7f0b0003;

        public static final int airline_name = 0x7f0b0004;

        public static final int bmapView = 0x7f0b000a;

        public static final int bmapsView2 = 0x7f0b0009;

        public static final int btnFilghtSearch = 0x7f0b0099;

        public static final int btnFilter_hotel = 0x7f0b0112;

        public static final int btnFilter_train = 0x7f0b034c;

        public static final int btnHotelSearch = 0x7f0b013d;

        public static final int btnLogin = 0x7f0b01a6;

        public static final int btnNewsSearch = 0x7f0b0200;

        public static final int btnOtherCruise = 0x7f0b028e;

        public static final int btnOtherDinner = 0x7f0b0290;

        public static final int btnOtherMeeting = 0x7f0b0299;

        public static final int btnOtherRail = 0x7f0b029a;

        public static final int btnSort_comp = 0x7f0b00a1;

        public static final int btnSort_comp_back = 0x7f0b0082;

        public static final int btnSort_date = 0x7f0b0083;

        public static final int btnSort_hotel = 0x7f0b0113;

        public static final int btnSort_price = 0x7f0b0084;

        public static final int btnStarLevel = 0x7f0b0123;

        public static final int btn_FlightBook_book = 0x7f0b003c;

        public static final int btn_MyTripAdd = 0x7f0b01b5;

        public static final int btn_MyTripApprove = 0x7f0b01b3;

        public static final int btn_MyTripPayment = 0x7f0b01b4;

        public static final int btn_MyTripTicket = 0x7f0b01b2;

        public static final int btn_agree = 0x7f0b0219;

        public static final int btn_back = 0x7f0b00e3;

        public static final int btn_book = 0x7f0b0042;

        public static final int btn_cabin_select = 0x7f0b0149;

        public static final int btn_cancel = 0x7f0b01b6;

        public static final int btn_cardNew = 0x7f0b00e6;

        public static final int btn_claim_agree = 0x7f0b022f;

        public static final int btn_claim_deny = 0x7f0b0230;

        public static final int btn_default_sure = 0x7f0b0327;

        public static final int btn_delete = 0x7f0b000e;

        public static final int btn_flightdetail_book = 0x7f0b007d;

        public static final int btn_hotelAbacus_book = 0x7f0b00b2;

        public static final int btn_hotelBook_book = 0x7f0b00d3;

        public static final int btn_menu1 = 0x7f0b0196;

        public static final int btn_menu2 = 0x7f0b019b;

        public static final int btn_menu3 = 0x7f0b019d;

        public static final int btn_menu4 = 0x7f0b0199;

        public static final int btn_menu6 = 0x7f0b019f;

        public static final int btn_passengers = 0x7f0b025c;

        public static final int btn_preflight = 0x7f0b0202;

        public static final int btn_send = 0x7f0b02b2;

        public static final int btn_setting = 0x7f0b01ae;

        public static final int btn_sort_comp = 0x7f0b0192;

        public static final int btn_sort_date = 0x7f0b0193;

        public static final int btn_sort_price = 0x7f0b0194;

        public static final int btn_sunmit_approval = 0x7f0b025a;

        public static final int btn_toPayment = 0x7f0b02c6;

        public static final int btn_trainBook = 0x7f0b0334;

        public static final int cabin_arrow = 0x7f0b0047;

        public static final int cabin_policy = 0x7f0b0048;

        public static final int cbIsAuto = 0x7f0b0258;

        public static final int cbIsRemeber = 0x7f0b01a7;

        public static final int cb_isdirect = 0x7f0b0001;

        public static final int cb_selected = 0x7f0b0142;

        public static final int cityRegion_name = 0x7f0b00d4;

        public static final int claimDetail_num = 0x7f0b022d;

        public static final int claimItem_amount = 0x7f0b023b;

        public static final int claimItem_date = 0x7f0b023d;

        public static final int claimItem_img = 0x7f0b0239;

        public static final int claimItem_name = 0x7f0b023a;

        public static final int claimItem_paid = 0x7f0b023c;

        public static final int claimList = 0x7f0b024d;

        public static final int dep_tv_aut = 0x7f0b0208;

        public static final int dep_tv_auttime = 0x7f0b0209;

        public static final int dep_tv_boradingGate = 0x7f0b020a;

        public static final int dep_tv_boradingGatenum = 0x7f0b020b;

        public static final int dep_tv_depdate = 0x7f0b0204;

        public static final int dep_tv_plan = 0x7f0b0206;

        public static final int dep_tv_plantime = 0x7f0b0207;

        public static final int dep_tv_start = 0x7f0b0203;

        public static final int dep_tv_term = 0x7f0b0205;

        public static final int dst_tv_aut = 0x7f0b0211;

        public static final int dst_tv_auttime = 0x7f0b0212;

        public static final int dst_tv_carousel = 0x7f0b0213;

        public static final int dst_tv_carouselnum = 0x7f0b0214;

        public static final int dst_tv_depdate = 0x7f0b020d;

        public static final int dst_tv_plan = 0x7f0b020f;

        public static final int dst_tv_plantime = 0x7f0b0210;

        public static final int dst_tv_start = 0x7f0b020c;

        public static final int dst_tv_term = 0x7f0b020e;

        public static final int elv_mange_detail = 0x7f0b025b;

        public static final int et_cellphone = 0x7f0b02ad;

        public static final int et_cityname = 0x7f0b000d;

        public static final int et_company = 0x7f0b01a8;

        public static final int et_content = 0x7f0b0323;

        public static final int et_h_book_cvv = 0x7f0b00d2;

        public static final int et_other_address = 0x7f0b0298;

        public static final int et_other_arriveAds = 0x7f0b0289;

        public static final int et_other_name = 0x7f0b0285;

        public static final int et_other_phone = 0x7f0b028b;

        public static final int et_other_scheduleRemark = 0x7f0b028d;

        public static final int et_other_startAds = 0x7f0b0287;

        public static final int et_payerCard = 0x7f0b02b3;

        public static final int et_payerDocument = 0x7f0b02c7;

        public static final int et_payerName = 0x7f0b02c9;

        public static final int et_paymentCVV = 0x7f0b02c2;

        public static final int et_remark = 0x7f0b0325;

        public static final int et_search_customer = 0x7f0b0013;

        public static final int exit_layout = 0x7f0b0023;

        public static final int exitbutton_cancel = 0x7f0b0025;

        public static final int exitbutton_delete = 0x7f0b0024;

        public static final int exlv_train_detail = 0x7f0b034a;

        public static final int expandable_approveDetail = 0x7f0b0218;

        public static final int expandable_approveList = 0x7f0b0222;

        public static final int expandable_flight_double = 0x7f0b0081;

        public static final int expandable_flight_single = 0x7f0b009f;

        public static final int expandable_lv = 0x7f0b00e9;

        public static final int expandable_order_list = 0x7f0b0266;

        public static final int filght_img = 0x7f0b0063;

        public static final int filght_policy = 0x7f0b0060;

        public static final int filght_star = 0x7f0b0068;

        public static final int flight_title = 0x7f0b009c;

        public static final int gallery = 0x7f0b010e;

        public static final int gallery_back = 0x7f0b010c;

        public static final int gallery_hotelName = 0x7f0b010d;

        public static final int gallery_page = 0x7f0b010f;

        public static final int gpFilght = 0x7f0b0087;

        public static final int gp_flightDetail = 0x7f0b006b;

        public static final int grades = 0x7f0b018d;

        public static final int guarantee_early = 0x7f0b0105;

        public static final int guarantee_late = 0x7f0b0108;

        public static final int guarantee_rule = 0x7f0b010b;

        public static final int guarantee_txtEarly = 0x7f0b0106;

        public static final int guarantee_txtLate = 0x7f0b0109;

        public static final int gv_Main = 0x7f0b00a3;

        public static final int gv_img = 0x7f0b00a4;

        public static final int gv_txt = 0x7f0b00a5;

        public static final int h_detail_address = 0x7f0b00e8;

        public static final int h_detail_area = 0x7f0b00f3;

        public static final int h_detail_bedType = 0x7f0b00f9;

        public static final int h_detail_book = 0x7f0b00ef;

        public static final int h_detail_breakfast = 0x7f0b00ee;

        public static final int h_detail_btnInfo = 0x7f0b00ea;

        public static final int h_detail_btnMap = 0x7f0b00ec;

        public static final int h_detail_floor = 0x7f0b00f5;

        public static final int h_detail_hotelName = 0x7f0b0008;

        public static final int h_detail_image = 0x7f0b00eb;

        public static final int h_detail_others = 0x7f0b00fb;

        public static final int h_detail_policy = 0x7f0b00f1;

        public static final int h_detail_price = 0x7f0b00f0;

        public static final int h_detail_roomType = 0x7f0b00ed;

        public static final int h_detail_wlan = 0x7f0b00f7;

        public static final int h_search_keyword = 0x7f0b0132;

        public static final int h_search_txtCity = 0x7f0b012f;

        public static final int h_search_txtPrice = 0x7f0b013c;

        public static final int h_search_txtTimeIn = 0x7f0b0136;

        public static final int h_search_txtTimeOut = 0x7f0b0139;

        public static final int hotel_detail_btnBack = 0x7f0b00e7;

        public static final int hotel_img = 0x7f0b0114;

        public static final int hotel_policy_img = 0x7f0b00b4;

        public static final int hour = 0x7f0b0121;

        public static final int imageView1 = 0x7f0b0117;

        public static final int img_abacus_creditCard_state = 0x7f0b00ac;

        public static final int img_abacus_remark_state = 0x7f0b00ae;

        public static final int img_airline_icon = 0x7f0b0188;

        public static final int img_arrow = 0x7f0b0344;

        public static final int img_btn = 0x7f0b0322;

        public static final int img_company_price = 0x7f0b0049;

        public static final int img_f_remark_state = 0x7f0b0036;

        public static final int img_h_creditcard_state = 0x7f0b00cd;

        public static final int img_h_remark_state = 0x7f0b00c9;

        public static final int img_h_star = 0x7f0b0116;

        public static final int img_intl_airline_icon = 0x7f0b0168;

        public static final int img_other_remark_state = 0x7f0b0283;

        public static final int img_period = 0x7f0b00dc;

        public static final int iv_arrow = 0x7f0b0086;

        public static final int iv_back = 0x7f0b0178;

        public static final int iv_go = 0x7f0b0170;

        public static final int lay_Air_Company = 0x7f0b0096;

        public static final int lay_Cabin_Level = 0x7f0b018b;

        public static final int lay_FlightBook_document = 0x7f0b002a;

        public static final int lay_FlightBook_reason = 0x7f0b0039;

        public static final int lay_FlightBook_remark = 0x7f0b0033;

        public static final int lay_FlightBook_travelCard_back = 0x7f0b0030;

        public static final int lay_FlightBook_travelCard_go = 0x7f0b002d;

        public static final int lay_airport_index = 0x7f0b0006;

        public static final int lay_approval = 0x7f0b0256;

        public static final int lay_approve_claim = 0x7f0b0217;

        public static final int lay_approve_reason = 0x7f0b0229;

        public static final int lay_approve_trip = 0x7f0b0216;

        public static final int lay_book_creditcard = 0x7f0b00ca;

        public static final int lay_book_cvv = 0x7f0b00d0;

        public static final int lay_book_document = 0x7f0b00ce;

        public static final int lay_book_reason = 0x7f0b00c3;

        public static final int lay_book_remark = 0x7f0b00c6;

        public static final int lay_city_from = 0x7f0b008a;

        public static final int lay_city_index = 0x7f0b0010;

        public static final int lay_city_to = 0x7f0b008d;

        public static final int lay_claimAttendee = 0x7f0b024c;

        public static final int lay_claimRemark = 0x7f0b024a;

        public static final int lay_creditCard = 0x7f0b00e5;

        public static final int lay_credit_Period = 0x7f0b00da;

        public static final int lay_default_city_from = 0x7f0b0328;

        public static final int lay_default_city_live = 0x7f0b032b;

        public static final int lay_distance = 0x7f0b012b;

        public static final int lay_father_claimAttendee = 0x7f0b024b;

        public static final int lay_father_claimRemark = 0x7f0b0249;

        public static final int lay_guarantee = 0x7f0b010a;

        public static final int lay_guarantee_early = 0x7f0b0104;

        public static final int lay_guarantee_late = 0x7f0b0107;

        public static final int lay_h_address = 0x7f0b0133;

        public static final int lay_h_city_live = 0x7f0b012d;

        public static final int lay_h_keyword = 0x7f0b0130;

        public static final int lay_h_landmark = 0x7f0b011d;

        public static final int lay_h_price = 0x7f0b013a;

        public static final int lay_h_region = 0x7f0b011a;

        public static final int lay_h_time_in = 0x7f0b0134;

        public static final int lay_h_time_out = 0x7f0b0137;

        public static final int lay_hotelAbacus_creditCard = 0x7f0b00ab;

        public static final int lay_hotelAbacus_reason = 0x7f0b00b0;

        public static final int lay_hotelAbacus_remark = 0x7f0b00ad;

        public static final int lay_hotel_Overview = 0x7f0b0120;

        public static final int lay_intl_city_from = 0x7f0b0189;

        public static final int lay_intl_city_to = 0x7f0b018a;

        public static final int lay_item_approval = 0x7f0b019e;

        public static final int lay_item_flight = 0x7f0b0195;

        public static final int lay_item_hotel = 0x7f0b0198;

        public static final int lay_item_intl_flight = 0x7f0b0197;

        public static final int lay_item_myTrips = 0x7f0b019c;

        public static final int lay_item_train = 0x7f0b019a;

        public static final int lay_myTrip_flight = 0x7f0b01bc;

        public static final int lay_news_arrive = 0x7f0b01fa;

        public static final int lay_news_start = 0x7f0b01f7;

        public static final int lay_otherThird = 0x7f0b01db;

        public static final int lay_other_arriveDate = 0x7f0b027a;

        public static final int lay_other_arriveTime = 0x7f0b027d;

        public static final int lay_other_cruise = 0x7f0b029b;

        public static final int lay_other_date = 0x7f0b0292;

        public static final int lay_other_dinner = 0x7f0b029e;

        public static final int lay_other_fromCity = 0x7f0b026e;

        public static final int lay_other_meeting = 0x7f0b029c;

        public static final int lay_other_rail = 0x7f0b029d;

        public static final int lay_other_remark = 0x7f0b0280;

        public static final int lay_other_startDate = 0x7f0b0274;

        public static final int lay_other_startTime = 0x7f0b0277;

        public static final int lay_other_time = 0x7f0b0295;

        public static final int lay_other_toCity = 0x7f0b0271;

        public static final int lay_passengers = 0x7f0b029f;

        public static final int lay_payment_bank = 0x7f0b02b8;

        public static final int lay_payment_document = 0x7f0b02a9;

        public static final int lay_payment_other = 0x7f0b02ae;

        public static final int lay_payment_payCard = 0x7f0b02bb;

        public static final int lay_payment_payer = 0x7f0b02a6;

        public static final int lay_payment_valid = 0x7f0b02be;

        public static final int lay_reimbursement = 0x7f0b0012;

        public static final int lay_stars = 0x7f0b012c;

        public static final int lay_time_back = 0x7f0b0093;

        public static final int lay_time_start = 0x7f0b0090;

        public static final int lay_trainCity_from = 0x7f0b033c;

        public static final int lay_trainCity_to = 0x7f0b033d;

        public static final int lay_train_document = 0x7f0b0331;

        public static final int lay_train_remark = 0x7f0b0333;

        public static final int lay_xxx = 0x7f0b00a2;

        public static final int lbl_B_checkin = 0x7f0b00bb;

        public static final int lbl_B_checkout = 0x7f0b00bd;

        public static final int lbl_B_guarantee = 0x7f0b00bf;

        public static final int lbl_B_hotelName = 0x7f0b00b7;

        public static final int lbl_B_reason = 0x7f0b00c4;

        public static final int lbl_B_roomTyp = 0x7f0b00b9;

        public static final int lbl_B_total = 0x7f0b00c1;

        public static final int lbl_F_book_compName = 0x7f0b0026;

        public static final int lbl_F_book_cusName = 0x7f0b0028;

        public static final int lbl_F_book_document = 0x7f0b002b;

        public static final int lbl_FlightBook_travelCard_back = 0x7f0b0031;

        public static final int lbl_FlightBook_travelCard_go = 0x7f0b002e;

        public static final int lbl_Other_arriveDate = 0x7f0b027b;

        public static final int lbl_Other_arriveTime = 0x7f0b027e;

        public static final int lbl_Other_beginDate = 0x7f0b028f;

        public static final int lbl_Other_date = 0x7f0b0293;

        public static final int lbl_Other_fromCity = 0x7f0b026f;

        public static final int lbl_Other_name = 0x7f0b0284;

        public static final int lbl_Other_phone = 0x7f0b028a;

        public static final int lbl_Other_scheduleRemark = 0x7f0b028c;

        public static final int lbl_Other_startAds = 0x7f0b0286;

        public static final int lbl_Other_startDate = 0x7f0b0275;

        public static final int lbl_Other_startTime = 0x7f0b0278;

        public static final int lbl_Other_time = 0x7f0b0296;

        public static final int lbl_Other_toCity = 0x7f0b0272;

        public static final int lbl_Train_trainCode = 0x7f0b033e;

        public static final int lbl_actual_amount = 0x7f0b0236;

        public static final int lbl_advance_amount = 0x7f0b0234;

        public static final int lbl_appAuto = 0x7f0b0257;

        public static final int lbl_arriveAds = 0x7f0b0288;

        public static final int lbl_arriveCity = 0x7f0b0067;

        public static final int lbl_arrivreTime = 0x7f0b0062;

        public static final int lbl_bookabacus_cardNum = 0x7f0b00d8;

        public static final int lbl_bookabacus_nameOfCard = 0x7f0b00d6;

        public static final int lbl_cabinDiscount = 0x7f0b0045;

        public static final int lbl_cabinNo = 0x7f0b0043;

        public static final int lbl_cabinPrice = 0x7f0b0044;

        public static final int lbl_cabinType = 0x7f0b0065;

        public static final int lbl_cardDiaplayNumber = 0x7f0b02b5;

        public static final int lbl_cardOfBank = 0x7f0b02b6;

        public static final int lbl_cardValid = 0x7f0b02b7;

        public static final int lbl_cellphone = 0x7f0b02ac;

        public static final int lbl_claimList_amount = 0x7f0b0251;

        public static final int lbl_claimList_psg = 0x7f0b024e;

        public static final int lbl_claimList_startOn = 0x7f0b0250;

        public static final int lbl_claimList_state = 0x7f0b024f;

        public static final int lbl_claim_amount = 0x7f0b0245;

        public static final int lbl_claim_date = 0x7f0b0241;

        public static final int lbl_claim_detail = 0x7f0b0247;

        public static final int lbl_claim_location = 0x7f0b0243;

        public static final int lbl_claim_type = 0x7f0b023e;

        public static final int lbl_detail_area = 0x7f0b00f2;

        public static final int lbl_detail_bedtype = 0x7f0b00f8;

        public static final int lbl_detail_floor = 0x7f0b00f4;

        public static final int lbl_detail_other = 0x7f0b00fa;

        public static final int lbl_detail_wlan = 0x7f0b00f6;

        public static final int lbl_discount = 0x7f0b006a;

        public static final int lbl_f_book_reason = 0x7f0b003a;

        public static final int lbl_f_book_remark = 0x7f0b0034;

        public static final int lbl_f_book_state = 0x7f0b0035;

        public static final int lbl_filghtNo = 0x7f0b0064;

        public static final int lbl_h_book_creditcard = 0x7f0b00cb;

        public static final int lbl_h_book_cvv = 0x7f0b00d1;

        public static final int lbl_h_book_remark = 0x7f0b00c7;

        public static final int lbl_h_book_state = 0x7f0b00c8;

        public static final int lbl_h_book_states = 0x7f0b00cc;

        public static final int lbl_h_search_keyword = 0x7f0b0131;

        public static final int lbl_h_search_txtCity = 0x7f0b012e;

        public static final int lbl_h_search_txtPrice = 0x7f0b013b;

        public static final int lbl_h_search_txtTimeIn = 0x7f0b0135;

        public static final int lbl_h_search_txtTimeOut = 0x7f0b0138;

        public static final int lbl_highPrice = 0x7f0b0124;

        public static final int lbl_km = 0x7f0b033b;

        public static final int lbl_lable_Approver = 0x7f0b0252;

        public static final int lbl_lable_OrderFare = 0x7f0b0254;

        public static final int lbl_login_name = 0x7f0b01a9;

        public static final int lbl_login_pass = 0x7f0b01ab;

        public static final int lbl_lowPrice = 0x7f0b0127;

        public static final int lbl_news_arrive = 0x7f0b01fb;

        public static final int lbl_news_flightNo = 0x7f0b01fe;

        public static final int lbl_news_start = 0x7f0b01f8;

        public static final int lbl_payer = 0x7f0b02a7;

        public static final int lbl_paymentAuto = 0x7f0b02c5;

        public static final int lbl_paymentBank = 0x7f0b02b9;

        public static final int lbl_paymentCVV = 0x7f0b02c1;

        public static final int lbl_paymentCard = 0x7f0b02bc;

        public static final int lbl_paymentFare = 0x7f0b02c3;

        public static final int lbl_paymentOrderNo = 0x7f0b02a0;

        public static final int lbl_paymentTotal = 0x7f0b02a2;

        public static final int lbl_payment_Period = 0x7f0b02bf;

        public static final int lbl_payment_document = 0x7f0b02aa;

        public static final int lbl_payment_service = 0x7f0b02a4;

        public static final int lbl_price = 0x7f0b0069;

        public static final int lbl_remark = 0x7f0b0281;

        public static final int lbl_remark_state = 0x7f0b0282;

        public static final int lbl_report_amount = 0x7f0b0232;

        public static final int lbl_search_landmark = 0x7f0b011e;

        public static final int lbl_search_region = 0x7f0b011b;

        public static final int lbl_special_addBed = 0x7f0b0102;

        public static final int lbl_special_bedType = 0x7f0b00fc;

        public static final int lbl_special_breakfast = 0x7f0b00fe;

        public static final int lbl_special_smoke = 0x7f0b0100;

        public static final int lbl_startCity = 0x7f0b0066;

        public static final int lbl_statrTime = 0x7f0b0061;

        public static final int lbl_trainCode = 0x7f0b0339;

        public static final int lbl_tripDetail_delete = 0x7f0b01ba;

        public static final int lbl_tripDetail_palace = 0x7f0b01b7;

        public static final int lbl_tripDetail_price = 0x7f0b01b8;

        public static final int lbl_tripDetail_time = 0x7f0b01b9;

        public static final int lbl_trip_amount = 0x7f0b01d3;

        public static final int lbl_trip_arrow = 0x7f0b01bb;

        public static final int lbl_trip_passenger = 0x7f0b01d1;

        public static final int lbl_trip_startOn = 0x7f0b01d4;

        public static final int lbl_trip_state = 0x7f0b01d2;

        public static final int lbl_trip_time = 0x7f0b01d5;

        public static final int lbl_txtAirComp = 0x7f0b0097;

        public static final int lbl_txtCabinLv = 0x7f0b018c;

        public static final int lbl_txtCityArrive = 0x7f0b008e;

        public static final int lbl_txtCityFrom = 0x7f0b008b;

        public static final int lbl_txtTimeArrive = 0x7f0b0094;

        public static final int lbl_txtTimeStart = 0x7f0b0091;

        public static final int lbl_txt_default_FromCity = 0x7f0b0329;

        public static final int lbl_txt_default_liveCity = 0x7f0b032c;

        public static final int lbl_useTime = 0x7f0b033a;

        public static final int ll_attendees = 0x7f0b000b;

        public static final int ll_back_layout = 0x7f0b014e;

        public static final int ll_back_list = 0x7f0b0179;

        public static final int ll_back_title = 0x7f0b0173;

        public static final int ll_buttom = 0x7f0b00a0;

        public static final int ll_flight = 0x7f0b01fd;

        public static final int ll_go_list = 0x7f0b0171;

        public static final int ll_go_title = 0x7f0b016b;

        public static final int ll_insurance_item = 0x7f0b013f;

        public static final int ll_reason_code = 0x7f0b0040;

        public static final int ll_recommend = 0x7f0b017b;

        public static final int ll_route = 0x7f0b01f6;

        public static final int ll_selected = 0x7f0b0181;

        public static final int ll_travel_card_back = 0x7f0b02d2;

        public static final int ll_travel_card_go = 0x7f0b02d0;

        public static final int loadFull = 0x7f0b01a2;

        public static final int loading = 0x7f0b01a5;

        public static final int location_landmark = 0x7f0b011f;

        public static final int location_region = 0x7f0b011c;

        public static final int location_searchBtn = 0x7f0b00b6;

        public static final int lv_air_content = 0x7f0b0002;

        public static final int lv_airport_content = 0x7f0b0005;

        public static final int lv_all_customers = 0x7f0b0014;

        public static final int lv_back = 0x7f0b017a;

        public static final int lv_back_plane = 0x7f0b0151;

        public static final int lv_cabin = 0x7f0b0152;

        public static final int lv_cheap_double = 0x7f0b007f;

        public static final int lv_cheape_single_recommend = 0x7f0b009b;

        public static final int lv_cheape_single_selected = 0x7f0b009a;

        public static final int lv_city_content = 0x7f0b000f;

        public static final int lv_city_region = 0x7f0b00d5;

        public static final int lv_claim_detail = 0x7f0b0238;

        public static final int lv_creditcard = 0x7f0b00e4;

        public static final int lv_dialog = 0x7f0b01a0;

        public static final int lv_go = 0x7f0b0172;

        public static final int lv_go_plane = 0x7f0b014d;

        public static final int lv_hotel_list = 0x7f0b0111;

        public static final int lv_insurance = 0x7f0b013e;

        public static final int lv_intflight_single = 0x7f0b0191;

        public static final int lv_myInsurance = 0x7f0b01b1;

        public static final int lv_myTripDetail = 0x7f0b01b0;

        public static final int lv_myTripList = 0x7f0b01cf;

        public static final int lv_news = 0x7f0b01e9;

        public static final int lv_payeerCard = 0x7f0b02b4;

        public static final int lv_payer = 0x7f0b02ca;

        public static final int lv_paymentDocument = 0x7f0b02c8;

        public static final int lv_payment_bank = 0x7f0b02af;

        public static final int lv_psg = 0x7f0b003e;

        public static final int lv_remark = 0x7f0b001f;

        public static final int lv_selected_customers = 0x7f0b0015;

        public static final int lv_train_single = 0x7f0b034b;

        public static final int middle = 0x7f0b01bf;

        public static final int middle1 = 0x7f0b01c4;

        public static final int middle2 = 0x7f0b01c7;

        public static final int middle3 = 0x7f0b01ca;

        public static final int middle4 = 0x7f0b01c0;

        public static final int mins = 0x7f0b0122;

        public static final int more = 0x7f0b01a4;

        public static final int mv = 0x7f0b01ad;

        public static final int myTrip_Hotelservice = 0x7f0b01cc;

        public static final int myTrip_bedType = 0x7f0b01c5;

        public static final int myTrip_breakfast = 0x7f0b01c6;

        public static final int myTrip_checkin = 0x7f0b01c1;

        public static final int myTrip_checkout = 0x7f0b01c2;

        public static final int myTrip_dailyRate = 0x7f0b01c9;

        public static final int myTrip_hotelAddress = 0x7f0b01be;

        public static final int myTrip_hotelName = 0x7f0b01bd;

        public static final int myTrip_hotelTotal = 0x7f0b01cd;

        public static final int myTrip_inDays = 0x7f0b01cb;

        public static final int myTrip_otherArrAddress = 0x7f0b01dd;

        public static final int myTrip_otherArrCity = 0x7f0b01dc;

        public static final int myTrip_otherArrtime = 0x7f0b01de;

        public static final int myTrip_otherDepAddress = 0x7f0b01d9;

        public static final int myTrip_otherDepCity = 0x7f0b01d8;

        public static final int myTrip_otherDeptime = 0x7f0b01da;

        public static final int myTrip_otherName = 0x7f0b01d7;

        public static final int myTrip_otherRemark = 0x7f0b01e0;

        public static final int myTrip_otherTypeName = 0x7f0b01d6;

        public static final int myTrip_roomType = 0x7f0b01c3;

        public static final int myTrip_trainCode = 0x7f0b01e3;

        public static final int myTrip_trainDate = 0x7f0b01e1;

        public static final int myTrip_trainPalace = 0x7f0b01e2;

        public static final int myTrip_trainSeat = 0x7f0b01e5;

        public static final int myTrip_trainService = 0x7f0b01e6;

        public static final int myTrip_trainTotal = 0x7f0b01e7;

        public static final int myTrip_trainType = 0x7f0b01e4;

        public static final int myTrip_wlan = 0x7f0b01c8;

        public static final int news_arrive = 0x7f0b01fc;

        public static final int news_date = 0x7f0b01e8;

        public static final int news_flightNo = 0x7f0b01ff;

        public static final int news_flight_img = 0x7f0b01ea;

        public static final int news_start = 0x7f0b01f9;

        public static final int news_tv_actualArrive = 0x7f0b01f1;

        public static final int news_tv_actualStart = 0x7f0b01f0;

        public static final int news_tv_arrive = 0x7f0b01ed;

        public static final int news_tv_flightNo = 0x7f0b01eb;

        public static final int news_tv_planArrive = 0x7f0b01ef;

        public static final int news_tv_planStart = 0x7f0b01ee;

        public static final int news_tv_start = 0x7f0b01ec;

        public static final int news_tv_state = 0x7f0b01f2;

        public static final int news_tv_term = 0x7f0b0215;

        public static final int noData = 0x7f0b01a3;

        public static final int order_a_detail_arrow = 0x7f0b0221;

        public static final int order_a_detail_item = 0x7f0b021b;

        public static final int order_a_detail_lowestPrice = 0x7f0b021e;

        public static final int order_a_detail_palace = 0x7f0b021a;

        public static final int order_a_detail_price = 0x7f0b0220;

        public static final int order_a_detail_reason = 0x7f0b021f;

        public static final int order_a_detail_selectedPrice = 0x7f0b021d;

        public static final int order_a_detail_time = 0x7f0b021c;

        public static final int order_a_orderNum = 0x7f0b0223;

        public static final int order_a_passenger = 0x7f0b0226;

        public static final int order_a_passenger_lbl = 0x7f0b0225;

        public static final int order_a_state = 0x7f0b0224;

        public static final int order_a_submmit_reamrk = 0x7f0b022b;

        public static final int order_a_submmit_reason = 0x7f0b022a;

        public static final int order_a_time = 0x7f0b0228;

        public static final int order_a_time_lbl = 0x7f0b0227;

        public static final int order_m_CreateTime = 0x7f0b026b;

        public static final int order_m_delete = 0x7f0b026d;

        public static final int order_m_detail_arrive = 0x7f0b0260;

        public static final int order_m_detail_item = 0x7f0b025e;

        public static final int order_m_detail_palace = 0x7f0b025d;

        public static final int order_m_detail_price = 0x7f0b0261;

        public static final int order_m_detail_start = 0x7f0b025f;

        public static final int order_m_detail_travel_arrive_time = 0x7f0b0265;

        public static final int order_m_detail_travel_item = 0x7f0b0263;

        public static final int order_m_detail_travel_palace = 0x7f0b0262;

        public static final int order_m_detail_travel_start_time = 0x7f0b0264;

        public static final int order_m_orderNum = 0x7f0b026a;

        public static final int order_m_palace = 0x7f0b0267;

        public static final int order_m_price = 0x7f0b0269;

        public static final int order_m_state = 0x7f0b026c;

        public static final int order_m_time = 0x7f0b0268;

        public static final int paymentContent = 0x7f0b02cb;

        public static final int qamaster_feedback_include_screenshot_check_box = 0x7f0b02e6;

        public static final int qamaster_feedback_overlay = 0x7f0b02ea;

        public static final int qamaster_feedback_overlay_cancel = 0x7f0b02ec;

        public static final int qamaster_feedback_overlay_eraser = 0x7f0b02f1;

        public static final int qamaster_feedback_overlay_header = 0x7f0b02eb;

        public static final int qamaster_feedback_overlay_pencil = 0x7f0b02ef;

        public static final int qamaster_feedback_overlay_report = 0x7f0b02ed;

        public static final int qamaster_feedback_overlay_text = 0x7f0b02f0;

        public static final int qamaster_feedback_overlay_toolbar = 0x7f0b02ee;

        public static final int qamaster_feedback_rating_bar = 0x7f0b02e5;

        public static final int qamaster_feedback_start_btn = 0x7f0b02f4;

        public static final int qamaster_feedback_title_tv = 0x7f0b02f3;

        public static final int qamaster_forgot_passcode_action = 0x7f0b0301;

        public static final int qamaster_forgot_passcode_action_cancel = 0x7f0b02ff;

        public static final int qamaster_forgot_passcode_edit = 0x7f0b0300;

        public static final int qamaster_gallery_next = 0x7f0b0315;

        public static final int qamaster_generic_dialog_body = 0x7f0b02da;

        public static final int qamaster_generic_dialog_negative_btn = 0x7f0b02db;

        public static final int qamaster_generic_dialog_positive_btn = 0x7f0b02dc;

        public static final int qamaster_generic_dialog_title = 0x7f0b02d9;

        public static final int qamaster_header_quick_subheader = 0x7f0b02fb;

        public static final int qamaster_login_anonymous_layout = 0x7f0b0305;

        public static final int qamaster_login_app_version = 0x7f0b02d8;

        public static final int qamaster_login_btn_anon_login = 0x7f0b02fa;

        public static final int qamaster_login_btn_login = 0x7f0b0304;

        public static final int qamaster_login_dialog_password_auth_view = 0x7f0b02d5;

        public static final int qamaster_login_email_edit = 0x7f0b0302;

        public static final int qamaster_login_error_close = 0x7f0b02fe;

        public static final int qamaster_login_error_container = 0x7f0b02fc;

        public static final int qamaster_login_error_text = 0x7f0b02fd;

        public static final int qamaster_login_forgot_passcode = 0x7f0b02f9;

        public static final int qamaster_login_loading_page = 0x7f0b02d7;

        public static final int qamaster_login_page_animator = 0x7f0b02d6;

        public static final int qamaster_login_password_edit = 0x7f0b0303;

        public static final int qamaster_login_progress_container = 0x7f0b0307;

        public static final int qamaster_login_progress_user = 0x7f0b0308;

        public static final int qamaster_login_users_list = 0x7f0b0306;

        public static final int qamaster_overlay = 0x7f0b02dd;

        public static final int qamaster_overlay_delete_screenshot = 0x7f0b02e0;

        public static final int qamaster_overlay_eraser = 0x7f0b02e4;

        public static final int qamaster_overlay_go_report = 0x7f0b02df;

        public static final int qamaster_overlay_header = 0x7f0b02de;

        public static final int qamaster_overlay_pencil = 0x7f0b02e2;

        public static final int qamaster_overlay_spray = 0x7f0b02e3;

        public static final int qamaster_overlay_toolbar = 0x7f0b02e1;

        public static final int qamaster_problem_horizontal_list = 0x7f0b0309;

        public static final int qamaster_problem_start_btn = 0x7f0b02f5;

        public static final int qamaster_report_add_screenshot = 0x7f0b030a;

        public static final int qamaster_report_bug_test_cycle_name = 0x7f0b030c;

        public static final int qamaster_report_bug_title = 0x7f0b030b;

        public static final int qamaster_report_cancel_btn = 0x7f0b02f6;

        public static final int qamaster_report_cancel_divider_ll = 0x7f0b02f7;

        public static final int qamaster_report_contact_edit = 0x7f0b02e9;

        public static final int qamaster_report_dialog_bug = 0x7f0b030e;

        public static final int qamaster_report_dialog_feedback = 0x7f0b030f;

        public static final int qamaster_report_divider = 0x7f0b02e8;

        public static final int qamaster_report_end_btn = 0x7f0b02f8;

        public static final int qamaster_report_message_edit = 0x7f0b02e7;

        public static final int qamaster_screenshot_container = 0x7f0b0311;

        public static final int qamaster_screenshot_label = 0x7f0b0314;

        public static final int qamaster_screenshot_loader = 0x7f0b0316;

        public static final int qamaster_screenshot_overlay = 0x7f0b0313;

        public static final int qamaster_screenshot_small = 0x7f0b0312;

        public static final int qamaster_send_report = 0x7f0b02f2;

        public static final int qamaster_show_info = 0x7f0b030d;

        public static final int qamaster_test_cycle_name = 0x7f0b0317;

        public static final int qamaster_test_cycles_layouts_flipper = 0x7f0b0318;

        public static final int qamaster_test_cycles_manual_edit = 0x7f0b0319;

        public static final int qamaster_test_cycles_select_cycle_btn = 0x7f0b031a;

        public static final int qamaster_testcycles_users_list = 0x7f0b031b;

        public static final int qamaster_user_avatar = 0x7f0b031c;

        public static final int qamaster_user_name = 0x7f0b031d;

        public static final int qamaster_welcome_screen_confirm_btn = 0x7f0b0320;

        public static final int qamaster_welcome_screen_container = 0x7f0b031e;

        public static final int qamaster_welcome_screen_content = 0x7f0b031f;

        public static final int radDouble = 0x7f0b0089;

        public static final int radSingle = 0x7f0b0088;

        public static final int rad_flightDetail_from = 0x7f0b006c;

        public static final int rad_flightDetail_return = 0x7f0b006d;

        public static final int radioGroup = 0x7f0b01f3;

        public static final int radio_flight = 0x7f0b01f5;

        public static final int radio_route = 0x7f0b01f4;

        public static final int relativeLayout1 = 0x7f0b000c;

        public static final int relativeLayout2 = 0x7f0b01d0;

        public static final int rl_bottom = 0x7f0b02b1;

        public static final int rl_creditcard = 0x7f0b00de;

        public static final int rl_direct = 0x7f0b0000;

        public static final int rl_insurance = 0x7f0b0037;

        public static final int rl_layout = 0x7f0b02b0;

        public static final int rl_layoutAmount = 0x7f0b0231;

        public static final int rl_layoutBar = 0x7f0b022e;

        public static final int rl_layoutTitle = 0x7f0b022c;

        public static final int rl_tittle = 0x7f0b009d;

        public static final int rl_top = 0x7f0b00e2;

        public static final int rl_travelcard_back = 0x7f0b001d;

        public static final int rl_travelcard_go = 0x7f0b001b;

        public static final int searchTextView = 0x7f0b00b5;

        public static final int seekbar_high = 0x7f0b0126;

        public static final int seekbar_low = 0x7f0b0129;

        public static final int special_txtAddBed = 0x7f0b0103;

        public static final int special_txtBedType = 0x7f0b00fd;

        public static final int special_txtBreakfast = 0x7f0b00ff;

        public static final int special_txtSmoke = 0x7f0b0101;

        public static final int spin_document = 0x7f0b001a;

        public static final int spin_reason_code = 0x7f0b0041;

        public static final int spin_travelcard_back = 0x7f0b001e;

        public static final int spin_travelcard_go = 0x7f0b001c;

        public static final int starLevelList = 0x7f0b012a;

        public static final int t_detail_dst = 0x7f0b0346;

        public static final int t_detail_dstTime = 0x7f0b0348;

        public static final int t_detail_org = 0x7f0b0345;

        public static final int t_detail_orgTime = 0x7f0b0347;

        public static final int t_detail_trainCode = 0x7f0b0343;

        public static final int t_detail_trainType = 0x7f0b0349;

        public static final int textView1 = 0x7f0b0119;

        public static final int trainSeat_book = 0x7f0b0342;

        public static final int trainSeat_price = 0x7f0b0341;

        public static final int trainSeat_seatClass = 0x7f0b0340;

        public static final int train_filter_arrive = 0x7f0b0337;

        public static final int train_filter_start = 0x7f0b0336;

        public static final int train_filter_type = 0x7f0b0335;

        public static final int train_policy = 0x7f0b0338;

        public static final int tvItemImg = 0x7f0b032f;

        public static final int tvItemName = 0x7f0b0330;

        public static final int tvTitle = 0x7f0b0321;

        public static final int tv_MyTripDetail = 0x7f0b01af;

        public static final int tv_add_psg = 0x7f0b003f;

        public static final int tv_airline = 0x7f0b0158;

        public static final int tv_approvalFare = 0x7f0b0255;

        public static final int tv_approvaler = 0x7f0b0253;

        public static final int tv_arrive_place = 0x7f0b0157;

        public static final int tv_arrive_time = 0x7f0b0155;

        public static final int tv_back_arrive_place = 0x7f0b0177;

        public static final int tv_back_arrive_time = 0x7f0b0176;

        public static final int tv_back_place = 0x7f0b0150;

        public static final int tv_back_start_place = 0x7f0b0175;

        public static final int tv_back_start_time = 0x7f0b0174;

        public static final int tv_back_time = 0x7f0b014f;

        public static final int tv_cabin_fare_type = 0x7f0b0146;

        public static final int tv_cabin_num = 0x7f0b0145;

        public static final int tv_cabin_price = 0x7f0b0147;

        public static final int tv_cabin_price_green = 0x7f0b0148;

        public static final int tv_cabin_type = 0x7f0b0143;

        public static final int tv_cancel = 0x7f0b0020;

        public static final int tv_cardname = 0x7f0b00e0;

        public static final int tv_cardnum = 0x7f0b00df;

        public static final int tv_cardyear = 0x7f0b00e1;

        public static final int tv_claim_amount = 0x7f0b0246;

        public static final int tv_claim_date = 0x7f0b0242;

        public static final int tv_claim_detail = 0x7f0b0248;

        public static final int tv_claim_location = 0x7f0b0244;

        public static final int tv_claim_other = 0x7f0b0240;

        public static final int tv_claim_reimbursement = 0x7f0b0011;

        public static final int tv_claim_type = 0x7f0b023f;

        public static final int tv_class_back = 0x7f0b0180;

        public static final int tv_class_choose_back = 0x7f0b0187;

        public static final int tv_class_choose_go = 0x7f0b0186;

        public static final int tv_class_go = 0x7f0b017f;

        public static final int tv_company = 0x7f0b003d;

        public static final int tv_customer_id = 0x7f0b0019;

        public static final int tv_customer_name = 0x7f0b0018;

        public static final int tv_day = 0x7f0b0153;

        public static final int tv_del = 0x7f0b02d4;

        public static final int tv_delete = 0x7f0b0017;

        public static final int tv_dialog_alone = 0x7f0b0022;

        public static final int tv_dialog_item = 0x7f0b01a1;

        public static final int tv_ensure = 0x7f0b0021;

        public static final int tv_flight_no = 0x7f0b0159;

        public static final int tv_flight_title = 0x7f0b014a;

        public static final int tv_flightnum = 0x7f0b0201;

        public static final int tv_go_arrive_place = 0x7f0b016f;

        public static final int tv_go_arrive_time = 0x7f0b016e;

        public static final int tv_go_place = 0x7f0b014c;

        public static final int tv_go_start_place = 0x7f0b016d;

        public static final int tv_go_start_time = 0x7f0b016c;

        public static final int tv_go_time = 0x7f0b014b;

        public static final int tv_headline_num = 0x7f0b018e;

        public static final int tv_headline_place = 0x7f0b0190;

        public static final int tv_headline_time = 0x7f0b018f;

        public static final int tv_insurance_amount = 0x7f0b0141;

        public static final int tv_insurance_name = 0x7f0b0140;

        public static final int tv_intl_add_time = 0x7f0b0160;

        public static final int tv_intl_airline_and_class = 0x7f0b0169;

        public static final int tv_intl_curreny = 0x7f0b0166;

        public static final int tv_intl_curreny_green = 0x7f0b0165;

        public static final int tv_intl_go_city = 0x7f0b015c;

        public static final int tv_intl_go_time = 0x7f0b015b;

        public static final int tv_intl_money = 0x7f0b0163;

        public static final int tv_intl_money_green = 0x7f0b0167;

        public static final int tv_intl_place = 0x7f0b015e;

        public static final int tv_intl_tax = 0x7f0b0162;

        public static final int tv_intl_tax_green = 0x7f0b0164;

        public static final int tv_intl_to_city = 0x7f0b0161;

        public static final int tv_intl_to_time = 0x7f0b015f;

        public static final int tv_intl_use_time = 0x7f0b015d;

        public static final int tv_limit = 0x7f0b016a;

        public static final int tv_limiting_condition = 0x7f0b0144;

        public static final int tv_name = 0x7f0b0016;

        public static final int tv_otherLine = 0x7f0b01df;

        public static final int tv_plane_type = 0x7f0b015a;

        public static final int tv_price = 0x7f0b017d;

        public static final int tv_price_choose = 0x7f0b0183;

        public static final int tv_psg_document_name = 0x7f0b02ce;

        public static final int tv_psg_document_num = 0x7f0b02cf;

        public static final int tv_psg_id = 0x7f0b02cd;

        public static final int tv_psg_name = 0x7f0b02cc;

        public static final int tv_remark_name = 0x7f0b0324;

        public static final int tv_reserve = 0x7f0b017c;

        public static final int tv_reserve_choose = 0x7f0b0182;

        public static final int tv_rules = 0x7f0b0046;

        public static final int tv_selected_insurance = 0x7f0b0038;

        public static final int tv_spin_item = 0x7f0b032e;

        public static final int tv_start_place = 0x7f0b0156;

        public static final int tv_start_time = 0x7f0b0154;

        public static final int tv_tax = 0x7f0b0085;

        public static final int tv_tax_choose = 0x7f0b0184;

        public static final int tv_tax_string = 0x7f0b017e;

        public static final int tv_tax_string_choose = 0x7f0b0185;

        public static final int tv_travel_card_back_num = 0x7f0b02d3;

        public static final int tv_travel_card_go_num = 0x7f0b02d1;

        public static final int txtAirComp = 0x7f0b0098;

        public static final int txtCityFrom = 0x7f0b008c;

        public static final int txtCityTo = 0x7f0b008f;

        public static final int txtFilghtdouble_headline = 0x7f0b0080;

        public static final int txtFilghtsingle_headline = 0x7f0b009e;

        public static final int txtName = 0x7f0b01aa;

        public static final int txtPass = 0x7f0b01ac;

        public static final int txtScrollview_content = 0x7f0b00b3;

        public static final int txtScrollview_title = 0x7f0b0326;

        public static final int txtTimeArrive = 0x7f0b0095;

        public static final int txtTimeStart = 0x7f0b0092;

        public static final int txt_FlightBook_compName = 0x7f0b0027;

        public static final int txt_FlightBook_cusName = 0x7f0b0029;

        public static final int txt_FlightBook_document = 0x7f0b002c;

        public static final int txt_FlightBook_reason = 0x7f0b003b;

        public static final int txt_FlightBook_travelCard_back = 0x7f0b0032;

        public static final int txt_FlightBook_travelCard_go = 0x7f0b002f;

        public static final int txt_H_headline = 0x7f0b0110;

        public static final int txt_actual_amount = 0x7f0b0237;

        public static final int txt_advance_amount = 0x7f0b0235;

        public static final int txt_book_checkin = 0x7f0b00bc;

        public static final int txt_book_checkout = 0x7f0b00be;

        public static final int txt_book_document = 0x7f0b00cf;

        public static final int txt_book_guarantee = 0x7f0b00c0;

        public static final int txt_book_hotelName = 0x7f0b00b8;

        public static final int txt_book_roomType = 0x7f0b00ba;

        public static final int txt_book_total = 0x7f0b00c2;

        public static final int txt_creditCard_Period = 0x7f0b00db;

        public static final int txt_creditCard_cardNum = 0x7f0b00d9;

        public static final int txt_creditCard_nameOfCard = 0x7f0b00d7;

        public static final int txt_default_FromCity = 0x7f0b032a;

        public static final int txt_default_liveCity = 0x7f0b032d;

        public static final int txt_flightDetail_arrive = 0x7f0b0078;

        public static final int txt_flightDetail_arriveTime = 0x7f0b0077;

        public static final int txt_flightDetail_cabin = 0x7f0b0073;

        public static final int txt_flightDetail_comp = 0x7f0b0070;

        public static final int txt_flightDetail_depart = 0x7f0b0076;

        public static final int txt_flightDetail_duration = 0x7f0b0074;

        public static final int txt_flightDetail_flightNo = 0x7f0b0071;

        public static final int txt_flightDetail_info = 0x7f0b006e;

        public static final int txt_flightDetail_planeType = 0x7f0b0072;

        public static final int txt_flightDetail_startTime = 0x7f0b0075;

        public static final int txt_flightPalace = 0x7f0b006f;

        public static final int txt_flightdetail_allTax = 0x7f0b0079;

        public static final int txt_flightdetail_net = 0x7f0b007b;

        public static final int txt_flightdetail_serviceTax = 0x7f0b007a;

        public static final int txt_flightdetail_total = 0x7f0b007c;

        public static final int txt_h_name = 0x7f0b0115;

        public static final int txt_h_price = 0x7f0b0118;

        public static final int txt_highPrice = 0x7f0b0125;

        public static final int txt_hotelAbacus_bedType = 0x7f0b00a7;

        public static final int txt_hotelAbacus_inTime = 0x7f0b00a8;

        public static final int txt_hotelAbacus_outTime = 0x7f0b00a9;

        public static final int txt_hotelAbacus_price = 0x7f0b00aa;

        public static final int txt_hotelAbacus_reason = 0x7f0b00b1;

        public static final int txt_hotelAbacus_roomType = 0x7f0b00a6;

        public static final int txt_hotelBook_line = 0x7f0b00af;

        public static final int txt_hotelBook_reason = 0x7f0b00c5;

        public static final int txt_lowPrice = 0x7f0b0128;

        public static final int txt_order_manage_reason = 0x7f0b0259;

        public static final int txt_other_arriveDate = 0x7f0b027c;

        public static final int txt_other_arriveTime = 0x7f0b027f;

        public static final int txt_other_city = 0x7f0b0291;

        public static final int txt_other_date = 0x7f0b0294;

        public static final int txt_other_fromCity = 0x7f0b0270;

        public static final int txt_other_startDate = 0x7f0b0276;

        public static final int txt_other_startTime = 0x7f0b0279;

        public static final int txt_other_time = 0x7f0b0297;

        public static final int txt_other_toCity = 0x7f0b0273;

        public static final int txt_payer = 0x7f0b02a8;

        public static final int txt_paymentBank = 0x7f0b02ba;

        public static final int txt_paymentCard = 0x7f0b02bd;

        public static final int txt_paymentFare = 0x7f0b02c4;

        public static final int txt_paymentOrderNo = 0x7f0b02a1;

        public static final int txt_paymentPeriod = 0x7f0b02c0;

        public static final int txt_paymentService = 0x7f0b02a5;

        public static final int txt_paymentTotal = 0x7f0b02a3;

        public static final int txt_payment_document = 0x7f0b02ab;

        public static final int txt_report_amount = 0x7f0b0233;

        public static final int txt_train_document = 0x7f0b0332;

        public static final int txtcheapestdouble_headline = 0x7f0b007e;

        public static final int webview = 0x7f0b0310;
    }

    public static final class layout {

        public static final int air_list = 0x7f030000;

        public static final int air_list_content = 0x7f030001;

        public static final int airport_list = 0x7f030002;

        public static final int baidumap = 0x7f030003;

        public static final int baidumap_new = 0x7f030004;

        public static final int button = 0x7f030005;

        public static final int cell = 0x7f030006;

        public static final int city_list = 0x7f030007;

        public static final int claim_reimbursement = 0x7f030008;

        public static final int customer = 0x7f030009;

        public static final int customer_item = 0x7f03000a;

        public static final int customer_item_sel = 0x7f03000b;

        public static final int dialog_customer = 0x7f03000c;

        public static final int dialog_text_alone = 0x7f03000d;

        public static final int exit_dialog = 0x7f03000e;

        public static final int exit_dialog_popup = 0x7f03000f;

        public static final int flight_book = 0x7f030010;

        public static final int flight_book_tbd = 0x7f030011;

        public static final int flight_cabin_content = 0x7f030012;

        public static final int flight_cheapestdouble_content = 0x7f030013;

        public static final int flight_cheapestlist_content = 0x7f030014;

        public static final int flight_detail = 0x7f030015;

        public static final int flight_double_cheapest = 0x7f030016;

        public static final int flight_doublelist = 0x7f030017;

        public static final int flight_list_content = 0x7f030018;

        public static final int flight_search = 0x7f030019;

        public static final int flight_single_cheapest = 0x7f03001a;

        public static final int flight_singlelist = 0x7f03001b;

        public static final int get_remark = 0x7f03001c;

        public static final int gridview = 0x7f03001d;

        public static final int gridviewitem = 0x7f03001e;

        public static final int hotel_abacus_book = 0x7f03001f;

        public static final int hotel_abacus_policy = 0x7f030020;

        public static final int hotel_address = 0x7f030021;

        public static final int hotel_book = 0x7f030022;

        public static final int hotel_city_region = 0x7f030023;

        public static final int hotel_creditcard = 0x7f030024;

        public static final int hotel_creditcard_content = 0x7f030025;

        public static final int hotel_creditcard_list = 0x7f030026;

        public static final int hotel_detail = 0x7f030027;

        public static final int hotel_detail_content = 0x7f030028;

        public static final int hotel_detail_content_child = 0x7f030029;

        public static final int hotel_equirements = 0x7f03002a;

        public static final int hotel_guarantee = 0x7f03002b;

        public static final int hotel_image_gallery = 0x7f03002c;

        public static final int hotel_list = 0x7f03002d;

        public static final int hotel_list_content = 0x7f03002e;

        public static final int hotel_location = 0x7f03002f;

        public static final int hotel_overview = 0x7f030030;

        public static final int hotel_period = 0x7f030031;

        public static final int hotel_price = 0x7f030032;

        public static final int hotel_range = 0x7f030033;

        public static final int hotel_search = 0x7f030034;

        public static final int index_bg = 0x7f030035;

        public static final int index_bg_default = 0x7f030036;

        public static final int insurance = 0x7f030037;

        public static final int insurance_item = 0x7f030038;

        public static final int intl_flight_cabin_item = 0x7f030039;

        public static final int intl_flight_cabin_search = 0x7f03003a;

        public static final int intl_flight_detail_item = 0x7f03003b;

        public static final int intl_flight_item = 0x7f03003c;

        public static final int intl_flight_limit = 0x7f03003d;

        public static final int intl_flight_recommend = 0x7f03003e;

        public static final int intl_flight_recommend_list_item = 0x7f03003f;

        public static final int intl_flight_search = 0x7f030040;

        public static final int intl_flight_singlelist = 0x7f030041;

        public static final int items = 0x7f030042;

        public static final int list_dialog = 0x7f030043;

        public static final int list_dialog_item = 0x7f030044;

        public static final int listview_footer = 0x7f030045;

        public static final int login = 0x7f030046;

        public static final int map = 0x7f030047;

        public static final int more_items_dialog = 0x7f030048;

        public static final int mytrip_detail = 0x7f030049;

        public static final int mytrip_detail_content = 0x7f03004a;

        public static final int mytrip_flight = 0x7f03004b;

        public static final int mytrip_hotel = 0x7f03004c;

        public static final int mytrip_list = 0x7f03004d;

        public static final int mytrip_list_content = 0x7f03004e;

        public static final int mytrip_other = 0x7f03004f;

        public static final int mytrip_train = 0x7f030050;

        public static final int news_list = 0x7f030051;

        public static final int news_list_content = 0x7f030052;

        public static final int news_search = 0x7f030053;

        public static final int news_search_detail = 0x7f030054;

        public static final int news_search_list = 0x7f030055;

        public static final int news_search_list_content = 0x7f030056;

        public static final int order_application_item = 0x7f030057;

        public static final int order_approve_detail = 0x7f030058;

        public static final int order_approve_detail_content = 0x7f030059;

        public static final int order_approve_list = 0x7f03005a;

        public static final int order_approve_list_content = 0x7f03005b;

        public static final int order_approve_submit = 0x7f03005c;

        public static final int order_claim_detail = 0x7f03005d;

        public static final int order_claim_detail_content = 0x7f03005e;

        public static final int order_claim_item = 0x7f03005f;

        public static final int order_claim_list = 0x7f030060;

        public static final int order_claim_list_content = 0x7f030061;

        public static final int order_manage_approval = 0x7f030062;

        public static final int order_manage_detail = 0x7f030063;

        public static final int order_manage_detail_content = 0x7f030064;

        public static final int order_manage_detail_item = 0x7f030065;

        public static final int order_manage_detail_item_content = 0x7f030066;

        public static final int order_manage_list = 0x7f030067;

        public static final int order_manage_list_child = 0x7f030068;

        public static final int order_manage_list_content = 0x7f030069;

        public static final int other_cruise = 0x7f03006a;

        public static final int other_dinner = 0x7f03006b;

        public static final int other_meeting = 0x7f03006c;

        public static final int other_rail = 0x7f03006d;

        public static final int other_schedule_item = 0x7f03006e;

        public static final int passenger = 0x7f03006f;

        public static final int payment = 0x7f030070;

        public static final int payment_bank = 0x7f030071;

        public static final int payment_card = 0x7f030072;

        public static final int payment_card_content = 0x7f030073;

        public static final int payment_detail = 0x7f030074;

        public static final int payment_document = 0x7f030075;

        public static final int payment_payer = 0x7f030076;

        public static final int payment_public_content = 0x7f030077;

        public static final int psg_item = 0x7f030078;

        public static final int qamaster_beta_login_page = 0x7f030079;

        public static final int qamaster_bugtag_hint = 0x7f03007a;

        public static final int qamaster_dialog_footer = 0x7f03007b;

        public static final int qamaster_dialog_generic = 0x7f03007c;

        public static final int qamaster_editor = 0x7f03007d;

        public static final int qamaster_feedback = 0x7f03007e;

        public static final int qamaster_feedback_description = 0x7f03007f;

        public static final int qamaster_feedback_editor = 0x7f030080;

        public static final int qamaster_feedback_header = 0x7f030081;

        public static final int qamaster_feedback_options = 0x7f030082;

        public static final int qamaster_feedback_title = 0x7f030083;

        public static final int qamaster_header_beta = 0x7f030084;

        public static final int qamaster_header_normal = 0x7f030085;

        public static final int qamaster_header_quick = 0x7f030086;

        public static final int qamaster_login_error_box = 0x7f030087;

        public static final int qamaster_login_forgot_passcode = 0x7f030088;

        public static final int qamaster_login_normal = 0x7f030089;

        public static final int qamaster_login_page_credentials = 0x7f03008a;

        public static final int qamaster_login_quick = 0x7f03008b;

        public static final int qamaster_problem = 0x7f03008c;

        public static final int qamaster_problem_description = 0x7f03008d;

        public static final int qamaster_problem_header = 0x7f03008e;

        public static final int qamaster_problem_sub_header = 0x7f03008f;

        public static final int qamaster_report = 0x7f030090;

        public static final int qamaster_report_success = 0x7f030091;

        public static final int qamaster_screenshot_element = 0x7f030092;

        public static final int qamaster_screenshot_loader = 0x7f030093;

        public static final int qamaster_testcycle = 0x7f030094;

        public static final int qamaster_testcycles = 0x7f030095;

        public static final int qamaster_testcycles_header = 0x7f030096;

        public static final int qamaster_testcycles_input = 0x7f030097;

        public static final int qamaster_testcycles_list = 0x7f030098;

        public static final int qamaster_user = 0x7f030099;

        public static final int qamaster_welcome_screen = 0x7f03009a;

        public static final int remark = 0x7f03009b;

        public static final int remark_item = 0x7f03009c;

        public static final int remark_item_dialog = 0x7f03009d;

        public static final int scrollview = 0x7f03009e;

        public static final int setting = 0x7f03009f;

        public static final int spin_item = 0x7f0300a0;

        public static final int splash = 0x7f0300a1;

        public static final int square_item_view = 0x7f0300a2;

        public static final int title = 0x7f0300a3;

        public static final int train_book = 0x7f0300a4;

        public static final int train_filter = 0x7f0300a5;

        public static final int train_list_content = 0x7f0300a6;

        public static final int train_search = 0x7f0300a7;

        public static final int train_seat_content = 0x7f0300a8;

        public static final int train_singledetail = 0x7f0300a9;

        public static final int train_singlelist = 0x7f0300aa;
    }

    public static final class raw {

        public static final int qamaster_font_awesome = 0x7f050000;

        public static final int qamaster_font_montserrat_bold = 0x7f050001;
    }

    public static final class string {

        public static final int F_book_DEF_resonCode = 0x7f08013f;

        public static final int F_book_compName = 0x7f080135;

        public static final int F_book_customerID = 0x7f080137;

        public static final int F_book_customerName = 0x7f080136;

        public static final int F_book_document = 0x7f080138;

        public static final int F_book_noTravelCard = 0x7f080143;

        public static final int F_search_backDate = 0x7f08011b;

        public static final int F_search_departureDate = 0x7f08011a;

        public static final int F_search_fromCity = 0x7f080118;

        public static final int F_search_toCity = 0x7f080119;

        public static final int H_Detail_address = 0x7f080159;

        public static final int H_Detail_area = 0x7f08015a;

        public static final int H_Detail_fax = 0x7f080157;

        public static final int H_Detail_floor = 0x7f08015b;

        public static final int H_Detail_phone = 0x7f080158;

        public static final int H_Detail_remark = 0x7f08015d;

        public static final int H_Detail_wlan = 0x7f08015c;

        public static final int H_book_Special_equirements = 0x7f080220;

        public static final int H_book_checkin = 0x7f080160;

        public static final int H_book_checkout = 0x7f080161;

        public static final int H_book_creditcard = 0x7f080164;

        public static final int H_book_cvv = 0x7f080165;

        public static final int H_book_guarantee = 0x7f080162;

        public static final int H_book_hotelName = 0x7f08015e;

        public static final int H_book_price = 0x7f080163;

        public static final int H_book_roomType = 0x7f08015f;

        public static final int H_bookabacus_cardNum = 0x7f080172;

        public static final int H_bookabacus_cardPeriod = 0x7f080174;

        public static final int H_bookabacus_cardType = 0x7f080173;

        public static final int H_bookabacus_creditCard = 0x7f080170;

        public static final int H_bookabacus_nameOfCard = 0x7f080171;

        public static final int H_high_price = 0x7f080153;

        public static final int H_low_price = 0x7f080154;

        public static final int H_search_Adderss = 0x7f080146;

        public static final int H_search_PriceStar = 0x7f08014b;

        public static final int H_search_hotelName = 0x7f080145;

        public static final int H_search_in = 0x7f080149;

        public static final int H_search_inTime = 0x7f080147;

        public static final int H_search_landmark = 0x7f08014f;

        public static final int H_search_liveCity = 0x7f080144;

        public static final int H_search_out = 0x7f08014a;

        public static final int H_search_outTime = 0x7f080148;

        public static final int H_search_region = 0x7f08014e;

        public static final int ID = 0x7f080140;

        public static final int Lable_checkin = 0x7f080150;

        public static final int Lable_checkout = 0x7f080151;

        public static final int Lable_results = 0x7f080152;

        public static final int Other = 0x7f080142;

        public static final int Other_arriveAds = 0x7f080112;

        public static final int Other_arriveDate = 0x7f080107;

        public static final int Other_arriveTime = 0x7f080109;

        public static final int Other_beginDate = 0x7f08010a;

        public static final int Other_beginTime = 0x7f08010b;

        public static final int Other_date = 0x7f08010e;

        public static final int Other_endDate = 0x7f08010c;

        public static final int Other_endTime = 0x7f08010d;

        public static final int Other_fromCity = 0x7f080104;

        public static final int Other_lbl_address = 0x7f080117;

        public static final int Other_lbl_arrive = 0x7f080116;

        public static final int Other_lbl_start = 0x7f080115;

        public static final int Other_name = 0x7f080110;

        public static final int Other_phone = 0x7f080113;

        public static final int Other_scheduleRemark = 0x7f080114;

        public static final int Other_startAds = 0x7f080111;

        public static final int Other_startDate = 0x7f080106;

        public static final int Other_startTime = 0x7f080108;

        public static final int Other_time = 0x7f08010f;

        public static final int Other_toCity = 0x7f080105;

        public static final int Passport = 0x7f080141;

        public static final int Train_trainCode = 0x7f080167;

        public static final int about = 0x7f0800df;

        public static final int add_customer = 0x7f08020e;

        public static final int alert_CVVInfo = 0x7f0801ba;

        public static final int alert_approveList_none = 0x7f0801ca;

        public static final int alert_bookErrorMsg = 0x7f080221;

        public static final int alert_bookFailure = 0x7f08019f;

        public static final int alert_cheaperNo = 0x7f0801cc;

        public static final int alert_com = 0x7f0801a3;

        public static final int alert_creditCard_name = 0x7f0801bc;

        public static final int alert_creditCard_num = 0x7f0801bd;

        public static final int alert_creditCard_period = 0x7f0801bf;

        public static final int alert_creditCard_type = 0x7f0801be;

        public static final int alert_creditInfo = 0x7f0801b9;

        public static final int alert_date1 = 0x7f0801a9;

        public static final int alert_date2 = 0x7f0801aa;

        public static final int alert_exists = 0x7f0801c8;

        public static final int alert_failure = 0x7f0801c7;

        public static final int alert_flightFailure = 0x7f0801c0;

        public static final int alert_fromCity = 0x7f0801a7;

        public static final int alert_guarantee = 0x7f0801b8;

        public static final int alert_guarantee1 = 0x7f0801b5;

        public static final int alert_guarantee2 = 0x7f0801b6;

        public static final int alert_guarantee3 = 0x7f0801b7;

        public static final int alert_h_address = 0x7f0801b4;

        public static final int alert_h_date1 = 0x7f0801ac;

        public static final int alert_h_date2 = 0x7f0801ad;

        public static final int alert_h_liveCity = 0x7f0801ab;

        public static final int alert_hotelDetailFailure = 0x7f0801c2;

        public static final int alert_hotelFailure = 0x7f0801c1;

        public static final int alert_id = 0x7f0801a1;

        public static final int alert_listDetail_none = 0x7f0801c4;

        public static final int alert_list_none = 0x7f0801c3;

        public static final int alert_loginFailure = 0x7f0801a4;

        public static final int alert_loginFailure1 = 0x7f0801a6;

        public static final int alert_loginFailure2 = 0x7f0801a5;

        public static final int alert_map = 0x7f0801ae;

        public static final int alert_needApproval = 0x7f0801c9;

        public static final int alert_news_arrive = 0x7f0801ce;

        public static final int alert_news_error = 0x7f0801cf;

        public static final int alert_news_start = 0x7f0801cd;

        public static final int alert_noHotels = 0x7f0801b0;

        public static final int alert_noLandmark = 0x7f0801d4;

        public static final int alert_noPhotos = 0x7f0801af;

        public static final int alert_no_info = 0x7f0801cb;

        public static final int alert_other_arriveAds = 0x7f0801d3;

        public static final int alert_other_name = 0x7f0801d1;

        public static final int alert_other_statrAds = 0x7f0801d2;

        public static final int alert_payInfo = 0x7f0801bb;

        public static final int alert_price = 0x7f0801b3;

        public static final int alert_pwd = 0x7f0801a2;

        public static final int alert_reason = 0x7f0801b2;

        public static final int alert_remark = 0x7f0801b1;

        public static final int alert_selectPayer = 0x7f0801d6;

        public static final int alert_select_approve = 0x7f0801d0;

        public static final int alert_success = 0x7f0801c6;

        public static final int alert_sure_to_delete = 0x7f0801c5;

        public static final int alert_toCity = 0x7f0801a8;

        public static final int alert_unPayment = 0x7f0801d5;

        public static final int alert_wait = 0x7f0801a0;

        public static final int all_class = 0x7f0801e5;

        public static final int all_selected = 0x7f080208;

        public static final int app_name = 0x7f08006e;

        public static final int back = 0x7f080071;

        public static final int bed_type = 0x7f080202;

        public static final int book = 0x7f0801f3;

        public static final int btn_agree = 0x7f0800c9;

        public static final int btn_approve = 0x7f0800d2;

        public static final int btn_book = 0x7f0800c6;

        public static final int btn_card_new = 0x7f0800cf;

        public static final int btn_card_used = 0x7f0800ce;

        public static final int btn_checkPayment = 0x7f0800d5;

        public static final int btn_delete = 0x7f0800cd;

        public static final int btn_deny = 0x7f0800ca;

        public static final int btn_filter = 0x7f0800d0;

        public static final int btn_login = 0x7f0800c4;

        public static final int btn_logout = 0x7f0800d7;

        public static final int btn_payment = 0x7f0800d4;

        public static final int btn_preFlight = 0x7f0800cc;

        public static final int btn_refresh = 0x7f0800cb;

        public static final int btn_reimbursement = 0x7f0800d8;

        public static final int btn_remark_info = 0x7f0800d6;

        public static final int btn_search = 0x7f0800c5;

        public static final int btn_sort = 0x7f0800d1;

        public static final int btn_submit = 0x7f0800c8;

        public static final int btn_sure = 0x7f0800c7;

        public static final int btn_ticket = 0x7f0800d3;

        public static final int business_class = 0x7f0801e7;

        public static final int cabin_cabinNo = 0x7f080130;

        public static final int cabin_discount = 0x7f080134;

        public static final int cabin_oilTax = 0x7f080133;

        public static final int cabin_plain_type = 0x7f0801eb;

        public static final int cabin_planBuild = 0x7f080132;

        public static final int cabin_price = 0x7f080131;

        public static final int can_not_character = 0x7f080215;

        public static final int can_not_chinese = 0x7f080216;

        public static final int can_not_exceed_15_characters = 0x7f0801fa;

        public static final int can_not_null = 0x7f0801f9;

        public static final int can_not_number = 0x7f080214;

        public static final int cancel_plane = 0x7f080203;

        public static final int characters = 0x7f0801fc;

        public static final int choose_city = 0x7f0801f7;

        public static final int claim_actual_amount = 0x7f080187;

        public static final int claim_advance_amount = 0x7f080186;

        public static final int claim_amount = 0x7f0801df;

        public static final int claim_attendee = 0x7f0801e1;

        public static final int claim_date = 0x7f0801dd;

        public static final int claim_detail = 0x7f0801e0;

        public static final int claim_location = 0x7f0801de;

        public static final int claim_remark = 0x7f0801e2;

        public static final int claim_report_amount = 0x7f080185;

        public static final int claim_type = 0x7f0801dc;

        public static final int connecting_flight = 0x7f080222;

        public static final int contains_illegal_characters = 0x7f08021a;

        public static final int customer_e_mail = 0x7f080212;

        public static final int d = 0x7f080201;

        public static final int day = 0x7f0801e9;

        public static final int default_Limited = 0x7f08014c;

        public static final int default_company = 0x7f080211;

        public static final int default_high_price = 0x7f080155;

        public static final int default_low_price = 0x7f080156;

        public static final int default_name = 0x7f0800db;

        public static final int default_pass = 0x7f0800dc;

        public static final int detail_actual_start = 0x7f080129;

        public static final int detail_actual_start_arrive = 0x7f08012a;

        public static final int detail_airline = 0x7f080122;

        public static final int detail_allTax = 0x7f08012b;

        public static final int detail_arriveTime = 0x7f080128;

        public static final int detail_back = 0x7f080120;

        public static final int detail_cabin = 0x7f080125;

        public static final int detail_duration = 0x7f080126;

        public static final int detail_flight = 0x7f080123;

        public static final int detail_go = 0x7f08011f;

        public static final int detail_planeType = 0x7f080124;

        public static final int detail_price = 0x7f08012d;

        public static final int detail_routeType = 0x7f080121;

        public static final int detail_service = 0x7f08012c;

        public static final int detail_startTime = 0x7f080127;

        public static final int detail_total = 0x7f08012e;

        public static final int dialog_alert = 0x7f0800bf;

        public static final int dialog_cancel = 0x7f0800c1;

        public static final int dialog_choice = 0x7f0800be;

        public static final int dialog_delete = 0x7f0800c2;

        public static final int dialog_detail = 0x7f0800c3;

        public static final int dialog_sure = 0x7f0800c0;

        public static final int document_can_not_null = 0x7f08020f;

        public static final int double_route = 0x7f08011d;

        public static final int ensure = 0x7f0801ed;

        public static final int error = 0x7f08019b;

        public static final int error_no = 0x7f08019d;

        public static final int error_noflight = 0x7f08019c;

        public static final int exit = 0x7f0800de;

        public static final int fare = 0x7f0801f1;

        public static final int filght_all = 0x7f08011e;

        public static final int first_class = 0x7f0801e8;

        public static final int grades = 0x7f0801e4;

        public static final int guarantee_early = 0x7f08016c;

        public static final int guarantee_late = 0x7f08016d;

        public static final int guarantee_rule_lbl = 0x7f08016e;

        public static final int headline_recommend = 0x7f0801d9;

        public static final int headline_result = 0x7f0801d7;

        public static final int headline_selected = 0x7f0801d8;

        public static final int hint = 0x7f0801ec;

        public static final int in_plane_search = 0x7f0801e3;

        public static final int index = 0x7f080070;

        public static final int insurance_choose = 0x7f080206;

        public static final int is_choose = 0x7f08020d;

        public static final int is_not_same_group = 0x7f080213;

        public static final int items_airports = 0x7f080196;

        public static final int items_approval = 0x7f080198;

        public static final int items_flight = 0x7f080191;

        public static final int items_flightstatus = 0x7f080195;

        public static final int items_hotel = 0x7f080192;

        public static final int items_mytrip = 0x7f080194;

        public static final int items_others = 0x7f080197;

        public static final int items_setting = 0x7f080199;

        public static final int items_train = 0x7f080193;

        public static final int key_News_Flight = 0x7f08007f;

        public static final int key_News_Route = 0x7f08007e;

        public static final int key_flight = 0x7f08007a;

        public static final int key_food = 0x7f080076;

        public static final int key_hotel = 0x7f08007b;

        public static final int key_hotelservice = 0x7f080078;

        public static final int key_leisure = 0x7f080075;

        public static final int key_meeting = 0x7f080077;

        public static final int key_overview = 0x7f080073;

        public static final int key_range = 0x7f080079;

        public static final int key_sundries = 0x7f08007d;

        public static final int key_traffic = 0x7f080074;

        public static final int key_train = 0x7f08007c;

        public static final int key_trainArrive = 0x7f080086;

        public static final int key_trainStart = 0x7f080085;

        public static final int key_trainType = 0x7f080084;

        public static final int lable_Approver = 0x7f080176;

        public static final int lable_BoradingGate = 0x7f080102;

        public static final int lable_Carousel = 0x7f080103;

        public static final int lable_OrderFare = 0x7f080177;

        public static final int lable_TicketAuto = 0x7f080184;

        public static final int lable_actual = 0x7f080101;

        public static final int lable_cellphone = 0x7f08017c;

        public static final int lable_orderNo = 0x7f080179;

        public static final int lable_otherPayment = 0x7f08017b;

        public static final int lable_passenger = 0x7f08012f;

        public static final int lable_payer = 0x7f08017a;

        public static final int lable_paymentAuto = 0x7f080183;

        public static final int lable_paymentBank = 0x7f08017e;

        public static final int lable_paymentCVV = 0x7f080181;

        public static final int lable_paymentCard = 0x7f08017f;

        public static final int lable_paymentFare = 0x7f080182;

        public static final int lable_paymentPeriod = 0x7f080180;

        public static final int lable_paymentTotal = 0x7f08017d;

        public static final int lable_scheduled = 0x7f080100;

        public static final int lable_ticketNo = 0x7f080178;

        public static final int lbl_company = 0x7f080210;

        public static final int lbl_name = 0x7f0800d9;

        public static final int lbl_pass = 0x7f0800da;

        public static final int length_should_be = 0x7f0801fb;

        public static final int length_should_be_between = 0x7f0801fd;

        public static final int limit = 0x7f0801f5;

        public static final int limiting_condition = 0x7f0801f4;

        public static final int load_full = 0x7f0801fe;

        public static final int month = 0x7f0801db;

        public static final int more = 0x7f080200;

        public static final int more_items = 0x7f080204;

        public static final int myTrip_address = 0x7f080188;

        public static final int myTrip_bedType = 0x7f08018b;

        public static final int myTrip_breakfast = 0x7f08018a;

        public static final int myTrip_dailyFare = 0x7f08018d;

        public static final int myTrip_days = 0x7f08018c;

        public static final int myTrip_roomType = 0x7f080189;

        public static final int myTrip_trainCode = 0x7f080190;

        public static final int myTrip_trainSeat = 0x7f08018f;

        public static final int myTrip_trainType = 0x7f08018e;

        public static final int network_error = 0x7f08019a;

        public static final int news_actual = 0x7f0800f9;

        public static final int news_actual_arrive = 0x7f0800fd;

        public static final int news_actual_start = 0x7f0800fc;

        public static final int news_arrive = 0x7f0800f6;

        public static final int news_arrive_airport = 0x7f0800f0;

        public static final int news_delay = 0x7f0800ff;

        public static final int news_flightNum = 0x7f0800f1;

        public static final int news_flightNo = 0x7f0800f4;

        public static final int news_domestic = 0x7f0800f2;

        public static final int news_international = 0x7f0800f3;

        public static final int news_plan = 0x7f0800f8;

        public static final int news_plan_arrive = 0x7f0800fb;

        public static final int news_plan_start = 0x7f0800fa;

        public static final int news_start = 0x7f0800f5;

        public static final int news_start_airport = 0x7f0800ef;

        public static final int news_state = 0x7f0800fe;

        public static final int news_term = 0x7f0800f7;

        public static final int no = 0x7f0800e1;

        public static final int no_data = 0x7f0801ff;

        public static final int no_inter_cabin = 0x7f08019e;

        public static final int no_this_way = 0x7f080209;

        public static final int none_insurance = 0x7f080207;

        public static final int num = 0x7f0801ee;

        public static final int one_customer = 0x7f08020a;

        public static final int only_character = 0x7f080218;

        public static final int only_chinese = 0x7f080219;

        public static final int only_direct = 0x7f0801f8;

        public static final int only_number = 0x7f080217;

        public static final int order_approval = 0x7f0800e2;

        public static final int order_approval_detail_lowest = 0x7f0800e9;

        public static final int order_approval_detail_remark_lbl = 0x7f0800ec;

        public static final int order_approval_detail_resaon = 0x7f0800ea;

        public static final int order_approval_detail_resason_lbl = 0x7f0800eb;

        public static final int order_approval_detail_select = 0x7f0800e8;

        public static final int order_approval_passenger = 0x7f0800e6;

        public static final int order_approval_time = 0x7f0800e7;

        public static final int order_cancel = 0x7f08021f;

        public static final int order_level_approval = 0x7f0800e4;

        public static final int order_manage_reason = 0x7f0800e5;

        public static final int order_schedule = 0x7f0800e3;

        public static final int passenger_name = 0x7f080166;

        public static final int pay_policy = 0x7f08021b;

        public static final int placeholder_creditCard = 0x7f08008a;

        public static final int placeholder_hotelAdderss = 0x7f080088;

        public static final int placeholder_hotelName = 0x7f080087;

        public static final int placeholder_keyword = 0x7f080089;

        public static final int placeholder_other = 0x7f08008c;

        public static final int placeholder_payAgent = 0x7f08008b;

        public static final int placeholder_payCard = 0x7f08008d;

        public static final int please_input = 0x7f08020c;

        public static final int policy = 0x7f08016f;

        public static final int qamaster_accept_icon = 0x7f080000;

        public static final int qamaster_add_screenshot_icon = 0x7f080001;

        public static final int qamaster_bug_icon = 0x7f080002;

        public static final int qamaster_close_icon = 0x7f080003;

        public static final int qamaster_default_variant = 0x7f080004;

        public static final int qamaster_delete_screenshot_negative = 0x7f080005;

        public static final int qamaster_delete_screenshot_positive = 0x7f080006;

        public static final int qamaster_delete_screenshot_title = 0x7f080007;

        public static final int qamaster_dialog_info = 0x7f080008;

        public static final int qamaster_dialog_or = 0x7f080009;

        public static final int qamaster_disabled_build_body = 0x7f08000a;

        public static final int qamaster_disabled_build_kill_button = 0x7f08000b;

        public static final int qamaster_disabled_build_title = 0x7f08000c;

        public static final int qamaster_edit_screenshot = 0x7f08000d;

        public static final int qamaster_edit_screenshot_short = 0x7f08000e;

        public static final int qamaster_eraser_icon = 0x7f08000f;

        public static final int qamaster_feedback_desc = 0x7f080010;

        public static final int qamaster_feedback_header_title = 0x7f080011;

        public static final int qamaster_feedback_hint = 0x7f080012;

        public static final int qamaster_feedback_icon = 0x7f080013;

        public static final int qamaster_feedback_no_rating_store = 0x7f080014;

        public static final int qamaster_feedback_options_start = 0x7f08004c;

        public static final int qamaster_feedback_title = 0x7f080015;

        public static final int qamaster_feedback_toast_no_rating = 0x7f080016;

        public static final int qamaster_give_feedback = 0x7f080017;

        public static final int qamaster_hide_icon = 0x7f080018;

        public static final int qamaster_include_screenshot = 0x7f080019;

        public static final int qamaster_library_name = 0x7f08001a;

        public static final int qamaster_library_version = 0x7f08001b;

        public static final int qamaster_login_anon_login_button = 0x7f08001c;

        public static final int qamaster_login_app_version = 0x7f08001d;

        public static final int qamaster_login_beta_get_passcode_button = 0x7f08001e;

        public static final int qamaster_login_beta_get_passcode_failure = 0x7f08001f;

        public static final int qamaster_login_beta_get_passcode_label = 0x7f080020;

        public static final int qamaster_login_beta_get_passcode_success = 0x7f080021;

        public static final int qamaster_login_beta_go_back = 0x7f080022;

        public static final int qamaster_login_beta_hint = 0x7f080023;

        public static final int qamaster_login_beta_subtitle = 0x7f080024;

        public static final int qamaster_login_beta_title = 0x7f080025;

        public static final int qamaster_login_choose_from_list = 0x7f080026;

        public static final int qamaster_login_error_APPLICATION_INACTIVE = 0x7f080027;

        public static final int qamaster_login_error_BAD_APPLICATION = 0x7f080028;

        public static final int qamaster_login_error_BAD_CREDENTIALS = 0x7f080029;

        public static final int qamaster_login_error_BAD_ENVIRONMENT = 0x7f08002a;

        public static final int qamaster_login_error_TOO_MANY_DEVICES = 0x7f08002b;

        public static final int qamaster_login_error_box_title = 0x7f08002c;

        public static final int qamaster_login_failed = 0x7f08002d;

        public static final int qamaster_login_forgot_passcode = 0x7f08002e;

        public static final int qamaster_login_identifyProgress = 0x7f08002f;

        public static final int qamaster_login_login_button = 0x7f080030;

        public static final int qamaster_login_password_hint = 0x7f080031;

        public static final int qamaster_login_progress = 0x7f080032;

        public static final int qamaster_login_quick_subtitle = 0x7f080033;

        public static final int qamaster_login_subtitle = 0x7f080034;

        public static final int qamaster_login_title = 0x7f080035;

        public static final int qamaster_login_username_hint = 0x7f080036;

        public static final int qamaster_login_wrong_credentials = 0x7f080037;

        public static final int qamaster_next_screenshot_icon = 0x7f080038;

        public static final int qamaster_notification_text_auto_login = 0x7f080039;

        public static final int qamaster_notification_text_login = 0x7f08003a;

        public static final int qamaster_notification_text_report = 0x7f08003b;

        public static final int qamaster_notification_text_report_with_feedback = 0x7f08003c;

        public static final int qamaster_notification_update_text = 0x7f08003d;

        public static final int qamaster_notification_update_ticker = 0x7f08003e;

        public static final int qamaster_notification_update_title = 0x7f08003f;

        public static final int qamaster_pencil_icon = 0x7f080040;

        public static final int qamaster_problem_desc = 0x7f080041;

        public static final int qamaster_problem_header_test_cycle = 0x7f080042;

        public static final int qamaster_problem_header_title = 0x7f080043;

        public static final int qamaster_problem_hint = 0x7f080044;

        public static final int qamaster_problem_includes = 0x7f080045;

        public static final int qamaster_problem_options_start = 0x7f08004d;

        public static final int qamaster_problem_title = 0x7f080046;

        public static final int qamaster_problem_toast_no_message = 0x7f080047;

        public static final int qamaster_rate_this_application = 0x7f080048;

        public static final int qamaster_report_a_bug = 0x7f080049;

        public static final int qamaster_report_back = 0x7f080050;

        public static final int qamaster_report_commit = 0x7f080052;

        public static final int qamaster_report_contact_hint = 0x7f080054;

        public static final int qamaster_report_header_title = 0x7f080051;

        public static final int qamaster_report_message_hint = 0x7f080053;

        public static final int qamaster_report_method_hint = 0x7f080056;

        public static final int qamaster_report_options_cancel = 0x7f08004e;

        public static final int qamaster_report_options_description = 0x7f08004b;

        public static final int qamaster_report_options_end = 0x7f08004f;

        public static final int qamaster_report_options_title = 0x7f08004a;

        public static final int qamaster_report_success = 0x7f080055;

        public static final int qamaster_select_test_cycle_desc = 0x7f080057;

        public static final int qamaster_send_icon = 0x7f080058;

        public static final int qamaster_send_screenshot_desc = 0x7f080059;

        public static final int qamaster_shake_for_next_screenshot = 0x7f08005a;

        public static final int qamaster_spray_icon = 0x7f08005b;

        public static final int qamaster_test_cycle_hint = 0x7f08005c;

        public static final int qamaster_test_cycles_manual = 0x7f08005d;

        public static final int qamaster_test_cycles_select = 0x7f08005e;

        public static final int qamaster_test_cycles_title = 0x7f08005f;

        public static final int qamaster_toast_application_blocked = 0x7f080060;

        public static final int qamaster_toast_application_inactive = 0x7f080061;

        public static final int qamaster_toast_bad_application = 0x7f080062;

        public static final int qamaster_toast_bad_credentials = 0x7f080063;

        public static final int qamaster_toast_cant_identify = 0x7f080064;

        public static final int qamaster_toast_mandatory_update = 0x7f080065;

        public static final int qamaster_toast_recommended_update = 0x7f080066;

        public static final int qamaster_toast_too_many_devices = 0x7f080067;

        public static final int qamaster_toast_unknown_recommended_update = 0x7f080068;

        public static final int qamaster_trash_icon = 0x7f080069;

        public static final int qamaster_welcome_screen_confirm = 0x7f08006a;

        public static final int qamaster_welcome_screen_header = 0x7f08006b;

        public static final int qamaster_welcome_screen_temp_text = 0x7f08006c;

        public static final int qamaster_wrong_manifest = 0x7f08006d;

        public static final int reason = 0x7f08013d;

        public static final int recommend = 0x7f0801ef;

        public static final int reference_price = 0x7f08014d;

        public static final int remark = 0x7f08013c;

        public static final int remark_not_in_list = 0x7f08021d;

        public static final int remark_not_there = 0x7f08021c;

        public static final int remember_It = 0x7f0800dd;

        public static final int select_state = 0x7f08013e;

        public static final int selected = 0x7f0801f0;

        public static final int selected_customers = 0x7f08020b;

        public static final int selected_insurance = 0x7f080205;

        public static final int setting_fromCity = 0x7f0800ed;

        public static final int setting_liveCity = 0x7f0800ee;

        public static final int show_more_hotel = 0x7f080175;

        public static final int single_route = 0x7f08011c;

        public static final int sorry = 0x7f0801f6;

        public static final int sort_dateAsc = 0x7f080081;

        public static final int sort_dateDesc = 0x7f080080;

        public static final int sort_priceAsc = 0x7f080083;

        public static final int sort_priceDesc = 0x7f080082;

        public static final int special_equirement_addBed = 0x7f08016b;

        public static final int special_equirement_bedType = 0x7f080168;

        public static final int special_equirement_breakfast = 0x7f08016a;

        public static final int special_equirement_smoke = 0x7f080169;

        public static final int startOn = 0x7f080072;

        public static final int tax = 0x7f0801ea;

        public static final int taxes = 0x7f0801f2;

        public static final int title_addInfo_flight = 0x7f080095;

        public static final int title_airline = 0x7f08008f;

        public static final int title_backFlight = 0x7f080091;

        public static final int title_choiceDocument = 0x7f080096;

        public static final int title_city = 0x7f08008e;

        public static final int title_claimApp = 0x7f0800bb;

        public static final int title_claimDetail = 0x7f0800bc;

        public static final int title_creditCard = 0x7f0800a9;

        public static final int title_creditCard_period = 0x7f0800a6;

        public static final int title_flightCabin = 0x7f080092;

        public static final int title_flightCheapest = 0x7f080093;

        public static final int title_flightDetail = 0x7f080094;

        public static final int title_flight_board = 0x7f0800ad;

        public static final int title_flight_reason = 0x7f080097;

        public static final int title_flight_travelCard = 0x7f080098;

        public static final int title_goFlight = 0x7f080090;

        public static final int title_guarantee = 0x7f0800a5;

        public static final int title_hotel_book = 0x7f0800a0;

        public static final int title_hotel_detail = 0x7f08009d;

        public static final int title_hotel_image = 0x7f0800a2;

        public static final int title_hotel_info = 0x7f0800a1;

        public static final int title_hotel_keyword = 0x7f08009f;

        public static final int title_hotel_map = 0x7f0800a3;

        public static final int title_hotel_position = 0x7f08009e;

        public static final int title_hotel_select = 0x7f08009b;

        public static final int title_landmark = 0x7f0800b5;

        public static final int title_myTrip_list = 0x7f0800aa;

        public static final int title_orderManage_detail = 0x7f0800ab;

        public static final int title_orderManage_submit_approval = 0x7f0800ac;

        public static final int title_orderManage_travel_detail = 0x7f0800a8;

        public static final int title_other_cruise = 0x7f0800af;

        public static final int title_other_dinner = 0x7f0800b2;

        public static final int title_other_meeting = 0x7f0800b1;

        public static final int title_other_rail = 0x7f0800b0;

        public static final int title_other_select = 0x7f0800ae;

        public static final int title_paymentBank = 0x7f0800b8;

        public static final int title_paymentDetail = 0x7f0800b7;

        public static final int title_paymentPayer = 0x7f0800b9;

        public static final int title_policy = 0x7f0800a7;

        public static final int title_price = 0x7f08009a;

        public static final int title_priceStar = 0x7f0800b3;

        public static final int title_region = 0x7f0800b4;

        public static final int title_reimbursement = 0x7f0800bd;

        public static final int title_remark = 0x7f080099;

        public static final int title_special_equirement = 0x7f0800a4;

        public static final int title_starLevel = 0x7f08009c;

        public static final int title_train = 0x7f08021e;

        public static final int title_trainList = 0x7f0800b6;

        public static final int title_tripApp = 0x7f0800ba;

        public static final int tourist_class = 0x7f0801e6;

        public static final int travelCard_back = 0x7f08013a;

        public static final int travelCard_go = 0x7f080139;

        public static final int travel_card = 0x7f08013b;

        public static final int year = 0x7f0801da;

        public static final int yes = 0x7f0800e0;

        public static final int yuan = 0x7f08006f;
    }

    public static final class style {

        public static final int AnimBottom = 0x7f09000b;

        public static final int AnimFade = 0x7f090008;

        public static final int Anim_style = 0x7f090009;

        public static final int AppBaseTheme = 0x7f09000d;

        public static final int AppTheme = 0x7f09000e;

        public static final int MyDialogStyle = 0x7f090007;

        public static final int MyDialogStyleBottom = 0x7f09000a;

        public static final int customProgressBar = 0x7f09000f;

        public static final int dialog = 0x7f090010;

        public static final int list_dialog = 0x7f09000c;

        public static final int qamaster_alert_dialog = 0x7f090000;

        public static final int qamaster_blue_rating_bar = 0x7f090001;

        public static final int qamaster_button = 0x7f090002;

        public static final int qamaster_dialog = 0x7f090003;

        public static final int qamaster_editor_button = 0x7f090004;

        public static final int qamaster_input = 0x7f090005;

        public static final int qamaster_or_text_divider = 0x7f090006;
    }

    public static final class styleable {

        public static final int GalleryStyle_android_galleryItemBackground = 0;

        public static final int GifImageView_gif_src = 0;

        public static final int LabelView_text = 0;

        public static final int LabelView_textColor = 1;

        public static final int LabelView_textSize = 2;

        public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;

        public static final int[] GalleryStyle = {
                16842828
        };

        public static final int[] GifImageView = {
                0x7f010000
        };

        public static final int[] LabelView = {
                0x7f010001, 0x7f010002, 0x7f010003
        };

        public static final int[] TogglePrefAttrs = {
                16842900
        };
    }
}
