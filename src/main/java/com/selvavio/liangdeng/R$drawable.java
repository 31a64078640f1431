package com.selvavio.liangdeng;

/**
 * Holds the drawable resource IDs. Each value packs three fields as 0xPPTTEEEE: package 0x7f, type
 * 0x07 (the type shared by every constant here), and a 16-bit entry index. The int only names a
 * drawable and is not an image. Resolve it through Resources or Context, such as getDrawable,
 * against the resource table it was built with. Resource files and references elsewhere use these
 * names, typos included, so a name can't be changed here alone.
 */
public final class R$drawable {
  /**
   * Worked example: 0x7f070006 splits into package 0x7f, type 0x07 and entry 0x0006. The entry
   * indices in this class start at 6, not 0.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * Entries follow the field names in sorted order, and each index is one above the one before it.
   * So inserting or removing a drawable shifts the IDs of every later name. Never persist these
   * numbers across builds or compare them with stored values.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  public static final int abc_vector_test = 0x7f070054;

  /**
   * The add_ names follow the abc_ block purely by sort order, and the indices keep running
   * without a gap (0x0054 to 0x0055).
   */
  public static final int add_normal = 0x7f070055;

  public static final int add_selected = 0x7f070056;

  public static final int alilv_solution_tab_selected = 0x7f070057;

  public static final int alivc_barrage = 0x7f070058;

  public static final int alivc_barrage_switch_thumb = 0x7f070059;

  public static final int alivc_barrage_switch_track = 0x7f07005a;

  public static final int alivc_brightness = 0x7f07005b;

  public static final int alivc_checkbox_selector = 0x7f07005c;

  public static final int alivc_dialog_bg = 0x7f07005d;

  public static final int alivc_dialog_bg_translucent = 0x7f07005e;

  public static final int alivc_dialog_error_bg = 0x7f07005f;

  public static final int alivc_dialog_gesture_bg = 0x7f070060;

  public static final int alivc_dialog_seek_thumb = 0x7f070061;

  public static final int alivc_dialog_voice_down = 0x7f070062;

  public static final int alivc_dialog_voice_up = 0x7f070063;

  public static final int alivc_download_dialog_close = 0x7f070064;

  public static final int alivc_download_downloading = 0x7f070065;

  public static final int alivc_download_new_task = 0x7f070066;

  public static final int alivc_download_pause = 0x7f070067;

  public static final int alivc_drawable_tab_line = 0x7f070068;

  public static final int alivc_fillet_bg_shape = 0x7f070069;

  public static final int alivc_guide_center = 0x7f07006a;

  public static final int alivc_guide_left = 0x7f07006b;

  public static final int alivc_guide_right = 0x7f07006c;

  public static final int alivc_img_empty_donwload_manager = 0x7f07006d;

  public static final int alivc_info_seekbar_bg_blue = 0x7f07006e;

  public static final int alivc_info_seekbar_bg_green = 0x7f07006f;

  public static final int alivc_info_seekbar_bg_orange = 0x7f070070;

  public static final int alivc_info_seekbar_bg_red = 0x7f070071;

  public static final int alivc_info_seekbar_bg_white = 0x7f070072;

  public static final int alivc_info_seekbar_thumb_blue = 0x7f070073;

  public static final int alivc_info_seekbar_thumb_green = 0x7f070074;

  public static final int alivc_info_seekbar_thumb_orange = 0x7f070075;

  public static final int alivc_info_seekbar_thumb_red = 0x7f070076;

  public static final int alivc_infobar_bg = 0x7f070077;

  public static final int alivc_input_danmaku_icon = 0x7f070078;

  public static final int alivc_kick = 0x7f070079;

  public static final int alivc_light_down = 0x7f07007a;

  public static final int alivc_light_up = 0x7f07007b;

  public static final int alivc_list_item_selector = 0x7f07007c;

  public static final int alivc_loading_10 = 0x7f07007d;

  public static final int alivc_menu_ic = 0x7f07007e;

  public static final int alivc_more = 0x7f07007f;

  public static final int alivc_new_download = 0x7f070080;

  public static final int alivc_playstate_large = 0x7f070081;

  public static final int alivc_playstate_large_bg = 0x7f070082;

  public static final int alivc_playstate_pause = 0x7f070083;

  public static final int alivc_playstate_play = 0x7f070084;

  public static final int alivc_rate_btn_focused_blue = 0x7f070085;

  public static final int alivc_rate_btn_focused_green = 0x7f070086;

  public static final int alivc_rate_btn_focused_orange = 0x7f070087;

  public static final int alivc_rate_btn_focused_red = 0x7f070088;

  public static final int alivc_rate_btn_nomal = 0x7f070089;

  public static final int alivc_recorder = 0x7f07008a;

  public static final int alivc_refresh_blue = 0x7f07008b;

  public static final int alivc_refresh_green = 0x7f07008c;

  public static final int alivc_refresh_orange = 0x7f07008d;

  public static final int alivc_refresh_red = 0x7f07008e;

  public static final int alivc_rr_bg_blue = 0x7f07008f;

  public static final int alivc_rr_bg_green = 0x7f070090;

  public static final int alivc_rr_bg_orange = 0x7f070091;

  public static final int alivc_rr_bg_red = 0x7f070092;

  public static final int alivc_rr_bg_white = 0x7f070093;

  public static final int alivc_screen_cast = 0x7f070094;

  public static final int alivc_screen_cast_small = 0x7f070095;

  public static final int alivc_screen_cost_pointer_red_shape = 0x7f070096;

  public static final int alivc_screen_costing_background = 0x7f070097;

  public static final int alivc_screen_lock = 0x7f070098;

  public static final int alivc_screen_mode_large = 0x7f070099;

  public static final int alivc_screen_mode_small = 0x7f07009a;

  public static final int alivc_screen_shot = 0x7f07009b;

  public static final int alivc_screen_unlock = 0x7f07009c;

  public static final int alivc_seek_forward = 0x7f07009d;

  public static final int alivc_seek_rewind = 0x7f07009e;

  public static final int alivc_seekbar_thumb_blue = 0x7f07009f;

  public static final int alivc_solution_tab_item_selector = 0x7f0700a0;

  public static final int alivc_speed_dot_blue = 0x7f0700a1;

  public static final int alivc_speed_dot_green = 0x7f0700a2;

  public static final int alivc_speed_dot_orange = 0x7f0700a3;

  public static final int alivc_speed_dot_red = 0x7f0700a4;

  public static final int alivc_switch_checked_thumb = 0x7f0700a5;

  public static final int alivc_switch_normal_thumb = 0x7f0700a6;

  public static final int alivc_titlebar_back_nomal = 0x7f0700a7;

  public static final int alivc_titlebar_back_pressed = 0x7f0700a8;

  public static final int alivc_titlebar_back_selector = 0x7f0700a9;

  public static final int alivc_titlebar_bg = 0x7f0700aa;

  public static final int alivc_trailers_bg_shape = 0x7f0700ab;

  public static final int alivc_voice = 0x7f0700ac;

  public static final int alivc_volume_img = 0x7f0700ad;

  public static final int alivc_volume_mute = 0x7f0700ae;

  public static final int alivc_volume_unmute = 0x7f0700af;

  public static final int alivc_watermark_icon = 0x7f0700b0;

  public static final int aliyun_player_tab_selected = 0x7f0700b1;

  public static final int audio_progress = 0x7f0700b2;

  public static final int avd_hide_password = 0x7f0700b3;

  public static final int avd_show_password = 0x7f0700b4;

  public static final int bg_loadingdialog = 0x7f0700b5;

  public static final int black_background = 0x7f0700b6;

  public static final int btn_checkbox_checked_mtrl = 0x7f0700b7;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700b8;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700b9;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700ba;

  public static final int btn_radio_off_mtrl = 0x7f0700bb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700bc;

  public static final int btn_radio_on_mtrl = 0x7f0700bd;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700be;

  public static final int btn_round_bkg = 0x7f0700bf;

  public static final int calling_control_bg = 0x7f0700c0;

  public static final int default_art = 0x7f0700c1;

  public static final int default_scroll_handle_bottom = 0x7f0700c2;

  public static final int default_scroll_handle_left = 0x7f0700c3;

  public static final int default_scroll_handle_right = 0x7f0700c4;

  public static final int default_scroll_handle_top = 0x7f0700c5;

  public static final int design_fab_background = 0x7f0700c6;

  public static final int design_ic_visibility = 0x7f0700c7;

  public static final int design_ic_visibility_off = 0x7f0700c8;

  public static final int design_password_eye = 0x7f0700c9;

  public static final int design_snackbar_background = 0x7f0700ca;

  public static final int edit_round_bkg = 0x7f0700cb;

  public static final int edit_round_rect_focused = 0x7f0700cc;

  public static final int edit_round_rect_unfocused = 0x7f0700cd;

  /**
   * Each field is a static final int with a constant initializer, so Java inlines the number into
   * every class compiled against it, and it can serve as a switch case label. If the IDs change,
   * callers compiled earlier keep the old numbers until they are recompiled.
   */
  public static final int exo_media_action_repeat_all = 0x7f0700ce;

  public static final int exo_media_action_repeat_off = 0x7f0700cf;

  public static final int exo_media_action_repeat_one = 0x7f0700d0;

  public static final int gray_radius = 0x7f0700d1;

  public static final int ic_arrow_right = 0x7f0700d2;

  public static final int ic_back = 0x7f0700d3;

  public static final int ic_back_light = 0x7f0700d4;

  public static final int ic_clock_black_24dp = 0x7f0700d5;

  public static final int ic_delete = 0x7f0700d6;

  public static final int ic_edit_clear = 0x7f0700d7;

  public static final int ic_keyboard_black_24dp = 0x7f0700d8;

  public static final int ic_mtrl_checked_circle = 0x7f0700d9;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700da;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700db;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700dc;

  public static final int ic_notification = 0x7f0700dd;

  public static final int ic_pause_white_24dp = 0x7f0700de;

  public static final int ic_play_arrow_white_24dp = 0x7f0700df;

  public static final int ic_qrcode = 0x7f0700e0;

  public static final int ic_skip_next_white_24dp = 0x7f0700e1;

  public static final int ic_skip_previous_white_24dp = 0x7f0700e2;

  public static final int icon_delete_normal = 0x7f0700e3;

  public static final int icon_delete_selected = 0x7f0700e4;

  public static final int icon_delete_tips = 0x7f0700e5;

  public static final int icon_donwload = 0x7f0700e6;

  public static final int icon_download_checkbox_checked = 0x7f0700e7;

  public static final int icon_download_checkbox_uncheck = 0x7f0700e8;

  public static final int img_update_app = 0x7f0700e9;

  public static final int img_welcome = 0x7f0700ea;

  public static final int img_welcome_1 = 0x7f0700eb;

  public static final int img_welcome_2 = 0x7f0700ec;

  public static final int img_welcome_3 = 0x7f0700ed;

  public static final int img_welcome_4 = 0x7f0700ee;

  public static final int indicator_normal = 0x7f0700ef;

  public static final int indicator_selected = 0x7f0700f0;

  public static final int indicator_unselected = 0x7f0700f1;

  public static final int jpush_btn_bg_green_playable = 0x7f0700f2;

  public static final int jpush_ic_action_cancle = 0x7f0700f3;

  public static final int jpush_ic_action_close = 0x7f0700f4;

  public static final int jpush_ic_action_close2 = 0x7f0700f5;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f0700f6;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0700f7;

  public static final int jpush_richpush_btn_selector = 0x7f0700f8;

  public static final int jpush_richpush_progressbar = 0x7f0700f9;

  public static final int loading_rotate = 0x7f0700fa;

  public static final int material_cursor_drawable = 0x7f0700fb;

  public static final int material_ic_calendar_black_24dp = 0x7f0700fc;

  public static final int material_ic_clear_black_24dp = 0x7f0700fd;

  public static final int material_ic_edit_black_24dp = 0x7f0700fe;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700ff;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070100;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070101;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070102;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070103;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070104;

  public static final int mtrl_dialog_background = 0x7f070105;

  public static final int mtrl_dropdown_arrow = 0x7f070106;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070107;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070108;

  public static final int mtrl_ic_cancel = 0x7f070109;

  public static final int mtrl_ic_error = 0x7f07010a;

  public static final int mtrl_navigation_bar_item_background = 0x7f07010b;

  public static final int mtrl_popupmenu_background = 0x7f07010c;

  public static final int mtrl_popupmenu_background_dark = 0x7f07010d;

  public static final int mtrl_tabs_default_indicator = 0x7f07010e;

  public static final int navigation_empty_icon = 0x7f07010f;

  public static final int no_banner = 0x7f070110;

  public static final int notification_action_background = 0x7f070111;

  public static final int notification_bg = 0x7f070112;

  public static final int notification_bg_low = 0x7f070113;

  public static final int notification_bg_low_normal = 0x7f070114;

  public static final int notification_bg_low_pressed = 0x7f070115;

  public static final int notification_bg_normal = 0x7f070116;

  public static final int notification_bg_normal_pressed = 0x7f070117;

  public static final int notification_icon_background = 0x7f070118;

  public static final int notification_template_icon_bg = 0x7f070119;

  public static final int notification_template_icon_low_bg = 0x7f07011a;

  public static final int notification_tile_bg = 0x7f07011b;

  public static final int notify_panel_notification_icon_bg = 0x7f07011c;

  public static final int progress_audio = 0x7f07011d;

  public static final int progress_horizontal = 0x7f07011e;

  public static final int rate_dialog_bkg = 0x7f07011f;

  public static final int round_bkg_s = 0x7f070120;

  public static final int round_bkg_selector = 0x7f070121;

  public static final int round_bkg_us = 0x7f070122;

  public static final int round_rect_pressed = 0x7f070123;

  public static final int round_rect_unpressed = 0x7f070124;

  public static final int select_bg_custom_dialog = 0x7f070125;

  public static final int select_btn = 0x7f070126;

  public static final int select_btn_16 = 0x7f070127;

  public static final int select_btn_2 = 0x7f070128;

  public static final int select_btn_20 = 0x7f070129;

  public static final int select_btn_4 = 0x7f07012a;

  public static final int select_btn_8 = 0x7f07012b;

  public static final int select_btn_advisory = 0x7f07012c;

  public static final int select_btn_gray_20 = 0x7f07012d;

  public static final int select_btn_sendcode = 0x7f07012e;

  public static final int select_btn_teacher = 0x7f07012f;

  public static final int select_btn_toast = 0x7f070130;

  public static final int select_btn_toast_other = 0x7f070131;

  public static final int select_btn_white_16 = 0x7f070132;

  public static final int select_btn_white_8 = 0x7f070133;

  public static final int select_gray = 0x7f070134;

  public static final int selector_btn_protocol_1 = 0x7f070135;

  public static final int selector_btn_protocol_2 = 0x7f070136;

  public static final int selector_checkbox = 0x7f070137;

  public static final int selector_checkbox1 = 0x7f070138;

  public static final int selector_checkbox2 = 0x7f070139;

  public static final int selector_et_sms = 0x7f07013a;

  public static final int selector_filter_date_time = 0x7f07013b;

  public static final int selector_tab_home = 0x7f07013c;

  public static final int selector_tab_learn = 0x7f07013d;

  public static final int selector_tab_mine = 0x7f07013e;

  public static final int selector_tab_wx = 0x7f07013f;

  public static final int selector_tablayout_item = 0x7f070140;

  public static final int shadow = 0x7f070141;

  public static final int shape_bg_4 = 0x7f070142;

  public static final int shape_bg_advisory_half = 0x7f070143;

  public static final int shape_bg_advisory_help = 0x7f070144;

  public static final int shape_bg_advisory_help_title = 0x7f070145;

  public static final int shape_bg_advisory_listen = 0x7f070146;

  public static final int shape_bg_audio_speed = 0x7f070147;

  public static final int shape_bg_book_audio = 0x7f070148;

  public static final int shape_bg_book_buy = 0x7f070149;

  public static final int shape_bg_course_buy1 = 0x7f07014a;

  public static final int shape_bg_course_buy2 = 0x7f07014b;

  public static final int shape_bg_course_buy3 = 0x7f07014c;

  public static final int shape_bg_course_buy4 = 0x7f07014d;

  public static final int shape_bg_course_buy5 = 0x7f07014e;

  public static final int shape_bg_course_item_free = 0x7f07014f;

  public static final int shape_bg_home_teacher = 0x7f070150;

  public static final int shape_bg_home_teacher_item = 0x7f070151;

  public static final int shape_bg_last_play = 0x7f070152;

  public static final int shape_bg_mine = 0x7f070153;

  public static final int shape_bg_mine_head = 0x7f070154;

  public static final int shape_bg_mine_invite = 0x7f070155;

  public static final int shape_bg_mine_ld = 0x7f070156;

  public static final int shape_bg_mine_vip = 0x7f070157;

  public static final int shape_bg_mine_vip_shadow = 0x7f070158;

  public static final int shape_bg_share = 0x7f070159;

  public static final int shape_bg_sheet_dialog = 0x7f07015a;

  public static final int shape_bg_sms_timer = 0x7f07015b;

  public static final int shape_bg_toast = 0x7f07015c;

  public static final int shape_book = 0x7f07015d;

  public static final int shape_filter_date_normal = 0x7f07015e;

  public static final int shape_filter_date_selected = 0x7f07015f;

  public static final int shape_filter_normal = 0x7f070160;

  public static final int shape_filter_selected = 0x7f070161;

  public static final int shape_guide = 0x7f070162;

  public static final int shape_item_home_course = 0x7f070163;

  public static final int shape_jump = 0x7f070164;

  public static final int shape_logout = 0x7f070165;

  public static final int shape_product_tag = 0x7f070166;

  public static final int shape_search = 0x7f070167;

  public static final int shape_search_history = 0x7f070168;

  public static final int shape_search_stroke = 0x7f070169;

  public static final int shape_search_tab = 0x7f07016a;

  public static final int shape_share = 0x7f07016b;

  public static final int shape_teacher_tag = 0x7f07016c;

  public static final int shape_update_app = 0x7f07016d;

  public static final int shape_update_app_later = 0x7f07016e;

  public static final int shape_update_app_now = 0x7f07016f;

  public static final int stat_sys_third_app_notify = 0x7f070170;

  public static final int test_custom_background = 0x7f070171;

  public static final int text_underline = 0x7f070172;

  public static final int tooltip_frame_dark = 0x7f070173;

  public static final int tooltip_frame_light = 0x7f070174;

  public static final int upsdk_cancel_bg = 0x7f070175;

  public static final int upsdk_cancel_normal = 0x7f070176;

  public static final int upsdk_cancel_pressed_bg = 0x7f070177;

  public static final int upsdk_third_download_bg = 0x7f070178;

  public static final int utils_toast_bg = 0x7f070179;

  public static final int video_progress = 0x7f07017a;

  public static final int video_thumb = 0x7f07017b;

  /**
   * This is the last entry, 0x017c (380). With indices 6 through 380, the class holds 375 drawable
   * IDs.
   */
  public static final int white_radius = 0x7f07017c;

  /**
   * The private constructor means the class can never be instantiated. It only serves as a
   * namespace for the constants.
   */
  private R$drawable() {}
}
