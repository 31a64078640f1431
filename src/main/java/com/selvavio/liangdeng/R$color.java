package com.selvavio.liangdeng;

/**
 * Integer IDs for the app's color resources, laid out in the Android 0xPPTTEEEE form: 0x7f in the
 * top byte, 0x05 in the next byte, and a 16-bit entry index below that. The numbers must match the
 * resource table packaged with the app. Editing a value here by hand makes it point at a different
 * color, or at none.
 */
public final class R$color {
    /**
     * Entries are sorted by character code and numbered from 0 in that order. The underscore
     * (0x5F) sorts before every lowercase letter, so this name gets entry 0x0000.
     */
    public static final int _F5F5F5 = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050003;
    public static final int abc_btn_colored_text_material = 0x7f050004;
    public static final int abc_color_highlight_material = 0x7f050005;
    public static final int abc_decor_view_status_guard = 0x7f050006;
    public static final int abc_decor_view_status_guard_light = 0x7f050007;
    public static final int abc_hint_foreground_material_dark = 0x7f050008;
    public static final int abc_hint_foreground_material_light = 0x7f050009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000b;
    public static final int abc_primary_text_material_dark = 0x7f05000c;
    public static final int abc_primary_text_material_light = 0x7f05000d;
    public static final int abc_search_url_text = 0x7f05000e;
    public static final int abc_search_url_text_normal = 0x7f05000f;
    public static final int abc_search_url_text_pressed = 0x7f050010;
    public static final int abc_search_url_text_selected = 0x7f050011;
    public static final int abc_secondary_text_material_dark = 0x7f050012;
    public static final int abc_secondary_text_material_light = 0x7f050013;
    public static final int abc_tint_btn_checkable = 0x7f050014;
    public static final int abc_tint_default = 0x7f050015;
    public static final int abc_tint_edittext = 0x7f050016;
    public static final int abc_tint_seek_thumb = 0x7f050017;
    public static final int abc_tint_spinner = 0x7f050018;
    public static final int abc_tint_switch_track = 0x7f050019;
    public static final int accent_material_dark = 0x7f05001a;
    public static final int accent_material_light = 0x7f05001b;
    public static final int alivc_common_bg_black = 0x7f05001c;
    public static final int alivc_common_bg_black_alpha_30 = 0x7f05001d;
    public static final int alivc_common_bg_black_alpha_40 = 0x7f05001e;
    public static final int alivc_common_bg_black_alpha_50 = 0x7f05001f;
    public static final int alivc_common_bg_black_alpha_60 = 0x7f050020;
    public static final int alivc_common_bg_black_alpha_70 = 0x7f050021;
    public static final int alivc_common_bg_black_alpha_80 = 0x7f050022;
    public static final int alivc_common_bg_black_alpha_90 = 0x7f050023;
    public static final int alivc_common_bg_cyan = 0x7f050024;
    public static final int alivc_common_bg_cyan_light = 0x7f050025;
    public static final int alivc_common_bg_gray_bright = 0x7f050026;
    public static final int alivc_common_bg_gray_darker = 0x7f050027;
    public static final int alivc_common_bg_gray_light = 0x7f050028;
    public static final int alivc_common_bg_orange = 0x7f050029;
    public static final int alivc_common_bg_pink = 0x7f05002a;
    public static final int alivc_common_bg_red = 0x7f05002b;
    public static final int alivc_common_bg_transparent = 0x7f05002c;
    public static final int alivc_common_bg_white = 0x7f05002d;
    public static final int alivc_common_bg_white_alpha_10 = 0x7f05002e;
    public static final int alivc_common_bg_white_alpha_15 = 0x7f05002f;
    public static final int alivc_common_bg_white_alpha_20 = 0x7f050030;
    public static final int alivc_common_bg_white_alpha_30 = 0x7f050031;
    public static final int alivc_common_bg_white_alpha_40 = 0x7f050032;
    public static final int alivc_common_bg_white_alpha_50 = 0x7f050033;
    public static final int alivc_common_bg_white_alpha_60 = 0x7f050034;
    public static final int alivc_common_bg_white_bright = 0x7f050035;
    public static final int alivc_common_cyan_light = 0x7f050036;
    public static final int alivc_common_font_black = 0x7f050037;
    public static final int alivc_common_font_black_alpha_30 = 0x7f050038;
    public static final int alivc_common_font_black_alpha_70 = 0x7f050039;
    public static final int alivc_common_font_cyan_light = 0x7f05003a;
    public static final int alivc_common_font_gray_333 = 0x7f05003b;
    public static final int alivc_common_font_gray_75 = 0x7f05003c;
    public static final int alivc_common_font_gray_darker = 0x7f05003d;
    public static final int alivc_common_font_gray_light = 0x7f05003e;
    public static final int alivc_common_font_red = 0x7f05003f;
    public static final int alivc_common_font_white = 0x7f050040;
    public static final int alivc_common_font_white_alpha_50 = 0x7f050041;
    public static final int alivc_common_font_white_light = 0x7f050042;
    public static final int alivc_common_gray_999 = 0x7f050043;
    public static final int alivc_common_line_cyan_light = 0x7f050044;
    public static final int alivc_common_line_gray_bright = 0x7f050045;
    public static final int alivc_common_line_gray_darker = 0x7f050046;
    public static final int alivc_common_line_gray_light = 0x7f050047;
    public static final int alivc_common_line_red = 0x7f050048;
    public static final int alivc_common_line_white_alpha_30 = 0x7f050049;
    public static final int alivc_common_theme_primary = 0x7f05004a;
    public static final int alivc_common_theme_primary_alpha_50 = 0x7f05004b;
    public static final int alivc_common_theme_primary_dark = 0x7f05004c;
    public static final int alivc_common_theme_primary_darker = 0x7f05004d;
    public static final int alivc_common_theme_primary_light = 0x7f05004e;
    public static final int alivc_common_theme_primary_light_alpha_90 = 0x7f05004f;
    public static final int alivc_common_white = 0x7f050050;
    public static final int alivc_player_bg_action_list_dialog = 0x7f050051;
    public static final int alivc_player_bg_barrage_switch = 0x7f050052;
    public static final int alivc_player_font_info_duration = 0x7f050053;
    public static final int alivc_player_font_speed_blue = 0x7f050054;
    public static final int alivc_player_font_speed_green = 0x7f050055;
    public static final int alivc_player_font_speed_orange = 0x7f050056;
    public static final int alivc_player_font_speed_red = 0x7f050057;
    public static final int alivc_player_list_item_press = 0x7f050058;
    public static final int alivc_player_speed_text = 0x7f050059;
    public static final int alivc_player_theme_blue = 0x7f05005a;
    public static final int alivc_player_theme_green = 0x7f05005b;
    public static final int alivc_player_theme_orange = 0x7f05005c;
    public static final int alivc_player_theme_red = 0x7f05005d;
    public static final int androidx_core_ripple_material_light = 0x7f05005e;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f05005f;
    /**
     * Uppercase letters sort before the underscore. That is why backgroundColor (0x60) comes
     * before background_floating_material_dark (0x61).
     */
    public static final int backgroundColor = 0x7f050060;
    public static final int background_floating_material_dark = 0x7f050061;
    public static final int background_floating_material_light = 0x7f050062;
    public static final int background_material_dark = 0x7f050063;
    public static final int background_material_light = 0x7f050064;
    public static final int black = 0x7f050065;
    public static final int blue = 0x7f050066;
    public static final int bright_foreground_disabled_material_dark = 0x7f050067;
    public static final int bright_foreground_disabled_material_light = 0x7f050068;
    public static final int bright_foreground_inverse_material_dark = 0x7f050069;
    public static final int bright_foreground_inverse_material_light = 0x7f05006a;
    public static final int bright_foreground_material_dark = 0x7f05006b;
    public static final int bright_foreground_material_light = 0x7f05006c;
    public static final int button_material_dark = 0x7f05006d;
    public static final int button_material_light = 0x7f05006e;
    public static final int cardview_dark_background = 0x7f05006f;
    public static final int cardview_light_background = 0x7f050070;
    public static final int cardview_shadow_end_color = 0x7f050071;
    public static final int cardview_shadow_start_color = 0x7f050072;
    public static final int checkbox_themeable_attribute_color = 0x7f050073;
    /**
     * Digits sort before uppercase letters, and uppercase before the underscore. So color333
     * through colorPrimaryDark (0x74 to 0x7a) all come before color_audio_speed (0x7b).
     */
    public static final int color333 = 0x7f050074;
    public static final int color666 = 0x7f050075;
    public static final int color999 = 0x7f050076;
    /**
     * Worked example: the low 16 bits of 0x7f050077 are 0x77 = 119, so colorAccent is the 120th
     * entry counting from _F5F5F5 at 0.
     */
    public static final int colorAccent = 0x7f050077;
    public static final int colorLoading = 0x7f050078;
    public static final int colorPrimary = 0x7f050079;
    public static final int colorPrimaryDark = 0x7f05007a;
    public static final int color_audio_speed = 0x7f05007b;
    public static final int color_blue_3a9efb = 0x7f05007c;
    public static final int color_btn = 0x7f05007d;
    public static final int color_course_play_title = 0x7f05007e;
    public static final int color_filter_date = 0x7f05007f;
    public static final int color_filter_title = 0x7f050080;
    public static final int color_send_code = 0x7f050081;
    public static final int courseAudioBg = 0x7f050082;
    public static final int coursePlaying = 0x7f050083;
    public static final int default_head = 0x7f050084;
    public static final int design_bottom_navigation_shadow_color = 0x7f050085;
    public static final int design_box_stroke_color = 0x7f050086;
    public static final int design_dark_default_color_background = 0x7f050087;
    public static final int design_dark_default_color_error = 0x7f050088;
    public static final int design_dark_default_color_on_background = 0x7f050089;
    public static final int design_dark_default_color_on_error = 0x7f05008a;
    public static final int design_dark_default_color_on_primary = 0x7f05008b;
    public static final int design_dark_default_color_on_secondary = 0x7f05008c;
    public static final int design_dark_default_color_on_surface = 0x7f05008d;
    public static final int design_dark_default_color_primary = 0x7f05008e;
    public static final int design_dark_default_color_primary_dark = 0x7f05008f;
    public static final int design_dark_default_color_primary_variant = 0x7f050090;
    public static final int design_dark_default_color_secondary = 0x7f050091;
    public static final int design_dark_default_color_secondary_variant = 0x7f050092;
    public static final int design_dark_default_color_surface = 0x7f050093;
    public static final int design_default_color_background = 0x7f050094;
    public static final int design_default_color_error = 0x7f050095;
    public static final int design_default_color_on_background = 0x7f050096;
    public static final int design_default_color_on_error = 0x7f050097;
    public static final int design_default_color_on_primary = 0x7f050098;
    public static final int design_default_color_on_secondary = 0x7f050099;
    public static final int design_default_color_on_surface = 0x7f05009a;
    public static final int design_default_color_primary = 0x7f05009b;
    public static final int design_default_color_primary_dark = 0x7f05009c;
    public static final int design_default_color_primary_variant = 0x7f05009d;
    public static final int design_default_color_secondary = 0x7f05009e;
    public static final int design_default_color_secondary_variant = 0x7f05009f;
    public static final int design_default_color_surface = 0x7f0500a0;
    public static final int design_error = 0x7f0500a1;
    public static final int design_fab_shadow_end_color = 0x7f0500a2;
    public static final int design_fab_shadow_mid_color = 0x7f0500a3;
    public static final int design_fab_shadow_start_color = 0x7f0500a4;
    public static final int design_fab_stroke_end_inner_color = 0x7f0500a5;
    public static final int design_fab_stroke_end_outer_color = 0x7f0500a6;
    public static final int design_fab_stroke_top_inner_color = 0x7f0500a7;
    public static final int design_fab_stroke_top_outer_color = 0x7f0500a8;
    public static final int design_icon_tint = 0x7f0500a9;
    public static final int design_snackbar_background_color = 0x7f0500aa;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500ab;
    public static final int dim_foreground_disabled_material_light = 0x7f0500ac;
    public static final int dim_foreground_material_dark = 0x7f0500ad;
    public static final int dim_foreground_material_light = 0x7f0500ae;
    /**
     * The sort compares text, not numbers. As a result, gray_1, gray_10 and gray_7 take
     * consecutive IDs 0xaf, 0xb0 and 0xb1 in that order.
     */
    public static final int emui_color_gray_1 = 0x7f0500af;
    public static final int emui_color_gray_10 = 0x7f0500b0;
    public static final int emui_color_gray_7 = 0x7f0500b1;
    public static final int error_color_material_dark = 0x7f0500b2;
    public static final int error_color_material_light = 0x7f0500b3;
    /**
     * Same letters as _F5F5F5 but a separate entry. Names differing only in case or a leading
     * underscore are different resources here.
     */
    public static final int f5f5f5 = 0x7f0500b4;
    public static final int filterNormal = 0x7f0500b5;
    public static final int filterSelected = 0x7f0500b6;
    public static final int foreground_material_dark = 0x7f0500b7;
    public static final int foreground_material_light = 0x7f0500b8;
    public static final int gray = 0x7f0500b9;
    public static final int highlighted_text_material_dark = 0x7f0500ba;
    public static final int highlighted_text_material_light = 0x7f0500bb;
    public static final int hot = 0x7f0500bc;
    public static final int hot1 = 0x7f0500bd;
    public static final int hot2 = 0x7f0500be;
    public static final int hot3 = 0x7f0500bf;
    public static final int line = 0x7f0500c0;
    public static final int material_blue_grey_800 = 0x7f0500c1;
    public static final int material_blue_grey_900 = 0x7f0500c2;
    public static final int material_blue_grey_950 = 0x7f0500c3;
    public static final int material_cursor_color = 0x7f0500c4;
    public static final int material_deep_teal_200 = 0x7f0500c5;
    public static final int material_deep_teal_500 = 0x7f0500c6;
    public static final int material_grey_100 = 0x7f0500c7;
    public static final int material_grey_300 = 0x7f0500c8;
    public static final int material_grey_50 = 0x7f0500c9;
    public static final int material_grey_600 = 0x7f0500ca;
    public static final int material_grey_800 = 0x7f0500cb;
    public static final int material_grey_850 = 0x7f0500cc;
    public static final int material_grey_900 = 0x7f0500cd;
    public static final int material_on_background_disabled = 0x7f0500ce;
    public static final int material_on_background_emphasis_high_type = 0x7f0500cf;
    public static final int material_on_background_emphasis_medium = 0x7f0500d0;
    public static final int material_on_primary_disabled = 0x7f0500d1;
    public static final int material_on_primary_emphasis_high_type = 0x7f0500d2;
    public static final int material_on_primary_emphasis_medium = 0x7f0500d3;
    public static final int material_on_surface_disabled = 0x7f0500d4;
    public static final int material_on_surface_emphasis_high_type = 0x7f0500d5;
    public static final int material_on_surface_emphasis_medium = 0x7f0500d6;
    public static final int material_on_surface_stroke = 0x7f0500d7;
    public static final int material_slider_active_tick_marks_color = 0x7f0500d8;
    public static final int material_slider_active_track_color = 0x7f0500d9;
    public static final int material_slider_halo_color = 0x7f0500da;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0500db;
    public static final int material_slider_inactive_track_color = 0x7f0500dc;
    public static final int material_slider_thumb_color = 0x7f0500dd;
    public static final int material_timepicker_button_background = 0x7f0500de;
    public static final int material_timepicker_button_stroke = 0x7f0500df;
    public static final int material_timepicker_clock_text_color = 0x7f0500e0;
    public static final int material_timepicker_clockface = 0x7f0500e1;
    public static final int material_timepicker_modebutton_tint = 0x7f0500e2;
    /**
     * Inside each md_ group the same text ordering holds: 100, 200, 300, 400, then 50, then 500
     * through 900, then the A-prefixed names. "50" is shorter than "500" and shares its prefix, so
     * it sorts first. The numbers in the names do not set the order of the IDs.
     */
    public static final int md_amber_100 = 0x7f0500e3;
    public static final int md_amber_200 = 0x7f0500e4;
    public static final int md_amber_300 = 0x7f0500e5;
    public static final int md_amber_400 = 0x7f0500e6;
    public static final int md_amber_50 = 0x7f0500e7;
    public static final int md_amber_500 = 0x7f0500e8;
    public static final int md_amber_600 = 0x7f0500e9;
    public static final int md_amber_700 = 0x7f0500ea;
    public static final int md_amber_800 = 0x7f0500eb;
    public static final int md_amber_900 = 0x7f0500ec;
    public static final int md_amber_A100 = 0x7f0500ed;
    public static final int md_amber_A200 = 0x7f0500ee;
    public static final int md_amber_A400 = 0x7f0500ef;
    public static final int md_amber_A700 = 0x7f0500f0;
    public static final int md_black_1000 = 0x7f0500f1;
    public static final int md_blue_100 = 0x7f0500f2;
    public static final int md_blue_200 = 0x7f0500f3;
    public static final int md_blue_300 = 0x7f0500f4;
    public static final int md_blue_400 = 0x7f0500f5;
    public static final int md_blue_50 = 0x7f0500f6;
    public static final int md_blue_500 = 0x7f0500f7;
    public static final int md_blue_600 = 0x7f0500f8;
    public static final int md_blue_700 = 0x7f0500f9;
    public static final int md_blue_800 = 0x7f0500fa;
    public static final int md_blue_900 = 0x7f0500fb;
    public static final int md_blue_A100 = 0x7f0500fc;
    public static final int md_blue_A200 = 0x7f0500fd;
    public static final int md_blue_A400 = 0x7f0500fe;
    /**
     * The entry index goes past one byte here: 0x7f0500ff is followed by 0x7f050100. The entry
     * field is 16 bits wide, so the type byte 0x05 stays the same. Code that takes only the low
     * byte as the index would wrap back to 0 at this point.
     */
    public static final int md_blue_A700 = 0x7f0500ff;
    /**
     * Entry 0x100 = 256. The numbering simply continues from the line above with no gap.
     */
    public static final int md_blue_grey_100 = 0x7f050100;
    public static final int md_blue_grey_200 = 0x7f050101;
    public static final int md_blue_grey_300 = 0x7f050102;
    public static final int md_blue_grey_400 = 0x7f050103;
    public static final int md_blue_grey_50 = 0x7f050104;
    public static final int md_blue_grey_500 = 0x7f050105;
    public static final int md_blue_grey_600 = 0x7f050106;
    public static final int md_blue_grey_700 = 0x7f050107;
    public static final int md_blue_grey_800 = 0x7f050108;
    public static final int md_blue_grey_900 = 0x7f050109;
    public static final int md_brown_100 = 0x7f05010a;
    public static final int md_brown_200 = 0x7f05010b;
    public static final int md_brown_300 = 0x7f05010c;
    public static final int md_brown_400 = 0x7f05010d;
    public static final int md_brown_50 = 0x7f05010e;
    public static final int md_brown_500 = 0x7f05010f;
    public static final int md_brown_600 = 0x7f050110;
    public static final int md_brown_700 = 0x7f050111;
    public static final int md_brown_800 = 0x7f050112;
    public static final int md_brown_900 = 0x7f050113;
    public static final int md_cyan_100 = 0x7f050114;
    public static final int md_cyan_200 = 0x7f050115;
    public static final int md_cyan_300 = 0x7f050116;
    public static final int md_cyan_400 = 0x7f050117;
    public static final int md_cyan_50 = 0x7f050118;
    public static final int md_cyan_500 = 0x7f050119;
    public static final int md_cyan_600 = 0x7f05011a;
    public static final int md_cyan_700 = 0x7f05011b;
    public static final int md_cyan_800 = 0x7f05011c;
    public static final int md_cyan_900 = 0x7f05011d;
    public static final int md_cyan_A100 = 0x7f05011e;
    public static final int md_cyan_A200 = 0x7f05011f;
    public static final int md_cyan_A400 = 0x7f050120;
    public static final int md_cyan_A700 = 0x7f050121;
    public static final int md_deep_orange_100 = 0x7f050122;
    public static final int md_deep_orange_200 = 0x7f050123;
    public static final int md_deep_orange_300 = 0x7f050124;
    public static final int md_deep_orange_400 = 0x7f050125;
    public static final int md_deep_orange_50 = 0x7f050126;
    public static final int md_deep_orange_500 = 0x7f050127;
    public static final int md_deep_orange_600 = 0x7f050128;
    public static final int md_deep_orange_700 = 0x7f050129;
    public static final int md_deep_orange_800 = 0x7f05012a;
    public static final int md_deep_orange_900 = 0x7f05012b;
    public static final int md_deep_orange_A100 = 0x7f05012c;
    public static final int md_deep_orange_A200 = 0x7f05012d;
    public static final int md_deep_orange_A400 = 0x7f05012e;
    public static final int md_deep_orange_A700 = 0x7f05012f;
    public static final int md_deep_purple_100 = 0x7f050130;
    public static final int md_deep_purple_200 = 0x7f050131;
    public static final int md_deep_purple_300 = 0x7f050132;
    public static final int md_deep_purple_400 = 0x7f050133;
    public static final int md_deep_purple_50 = 0x7f050134;
    public static final int md_deep_purple_500 = 0x7f050135;
    public static final int md_deep_purple_600 = 0x7f050136;
    public static final int md_deep_purple_700 = 0x7f050137;
    public static final int md_deep_purple_800 = 0x7f050138;
    public static final int md_deep_purple_900 = 0x7f050139;
    public static final int md_deep_purple_A100 = 0x7f05013a;
    public static final int md_deep_purple_A200 = 0x7f05013b;
    public static final int md_deep_purple_A400 = 0x7f05013c;
    public static final int md_deep_purple_A700 = 0x7f05013d;
    public static final int md_green_100 = 0x7f05013e;
    public static final int md_green_200 = 0x7f05013f;
    public static final int md_green_300 = 0x7f050140;
    public static final int md_green_400 = 0x7f050141;
    public static final int md_green_50 = 0x7f050142;
    public static final int md_green_500 = 0x7f050143;
    public static final int md_green_600 = 0x7f050144;
    public static final int md_green_700 = 0x7f050145;
    public static final int md_green_800 = 0x7f050146;
    public static final int md_green_900 = 0x7f050147;
    public static final int md_green_A100 = 0x7f050148;
    public static final int md_green_A200 = 0x7f050149;
    public static final int md_green_A400 = 0x7f05014a;
    public static final int md_green_A700 = 0x7f05014b;
    public static final int md_grey_100 = 0x7f05014c;
    public static final int md_grey_200 = 0x7f05014d;
    public static final int md_grey_300 = 0x7f05014e;
    public static final int md_grey_400 = 0x7f05014f;
    public static final int md_grey_50 = 0x7f050150;
    public static final int md_grey_500 = 0x7f050151;
    public static final int md_grey_600 = 0x7f050152;
    public static final int md_grey_700 = 0x7f050153;
    public static final int md_grey_800 = 0x7f050154;
    public static final int md_grey_900 = 0x7f050155;
    public static final int md_indigo_100 = 0x7f050156;
    public static final int md_indigo_200 = 0x7f050157;
    public static final int md_indigo_300 = 0x7f050158;
    public static final int md_indigo_400 = 0x7f050159;
    public static final int md_indigo_50 = 0x7f05015a;
    public static final int md_indigo_500 = 0x7f05015b;
    public static final int md_indigo_600 = 0x7f05015c;
    public static final int md_indigo_700 = 0x7f05015d;
    public static final int md_indigo_800 = 0x7f05015e;
    public static final int md_indigo_900 = 0x7f05015f;
    public static final int md_indigo_A100 = 0x7f050160;
    public static final int md_indigo_A200 = 0x7f050161;
    public static final int md_indigo_A400 = 0x7f050162;
    public static final int md_indigo_A700 = 0x7f050163;
    public static final int md_light_blue_100 = 0x7f050164;
    public static final int md_light_blue_200 = 0x7f050165;
    public static final int md_light_blue_300 = 0x7f050166;
    public static final int md_light_blue_400 = 0x7f050167;
    public static final int md_light_blue_50 = 0x7f050168;
    public static final int md_light_blue_500 = 0x7f050169;
    public static final int md_light_blue_600 = 0x7f05016a;
    public static final int md_light_blue_700 = 0x7f05016b;
    public static final int md_light_blue_800 = 0x7f05016c;
    public static final int md_light_blue_900 = 0x7f05016d;
    public static final int md_light_blue_A100 = 0x7f05016e;
    public static final int md_light_blue_A200 = 0x7f05016f;
    public static final int md_light_blue_A400 = 0x7f050170;
    public static final int md_light_blue_A700 = 0x7f050171;
    public static final int md_light_green_100 = 0x7f050172;
    public static final int md_light_green_200 = 0x7f050173;
    public static final int md_light_green_300 = 0x7f050174;
    public static final int md_light_green_400 = 0x7f050175;
    public static final int md_light_green_50 = 0x7f050176;
    public static final int md_light_green_500 = 0x7f050177;
    public static final int md_light_green_600 = 0x7f050178;
    public static final int md_light_green_700 = 0x7f050179;
    public static final int md_light_green_800 = 0x7f05017a;
    public static final int md_light_green_900 = 0x7f05017b;
    public static final int md_light_green_A100 = 0x7f05017c;
    public static final int md_light_green_A200 = 0x7f05017d;
    public static final int md_light_green_A400 = 0x7f05017e;
    public static final int md_light_green_A700 = 0x7f05017f;
    public static final int md_lime_100 = 0x7f050180;
    public static final int md_lime_200 = 0x7f050181;
    public static final int md_lime_300 = 0x7f050182;
    public static final int md_lime_400 = 0x7f050183;
    public static final int md_lime_50 = 0x7f050184;
    public static final int md_lime_500 = 0x7f050185;
    public static final int md_lime_600 = 0x7f050186;
    public static final int md_lime_700 = 0x7f050187;
    public static final int md_lime_800 = 0x7f050188;
    public static final int md_lime_900 = 0x7f050189;
    public static final int md_lime_A100 = 0x7f05018a;
    public static final int md_lime_A200 = 0x7f05018b;
    public static final int md_lime_A400 = 0x7f05018c;
    public static final int md_lime_A700 = 0x7f05018d;
    public static final int md_orange_100 = 0x7f05018e;
    public static final int md_orange_200 = 0x7f05018f;
    public static final int md_orange_300 = 0x7f050190;
    public static final int md_orange_400 = 0x7f050191;
    public static final int md_orange_50 = 0x7f050192;
    public static final int md_orange_500 = 0x7f050193;
    public static final int md_orange_600 = 0x7f050194;
    public static final int md_orange_700 = 0x7f050195;
    public static final int md_orange_800 = 0x7f050196;
    public static final int md_orange_900 = 0x7f050197;
    public static final int md_orange_A100 = 0x7f050198;
    public static final int md_orange_A200 = 0x7f050199;
    public static final int md_orange_A400 = 0x7f05019a;
    public static final int md_orange_A700 = 0x7f05019b;
    public static final int md_pink_100 = 0x7f05019c;
    public static final int md_pink_200 = 0x7f05019d;
    public static final int md_pink_300 = 0x7f05019e;
    public static final int md_pink_400 = 0x7f05019f;
    public static final int md_pink_50 = 0x7f0501a0;
    public static final int md_pink_500 = 0x7f0501a1;
    public static final int md_pink_600 = 0x7f0501a2;
    public static final int md_pink_700 = 0x7f0501a3;
    public static final int md_pink_800 = 0x7f0501a4;
    public static final int md_pink_900 = 0x7f0501a5;
    public static final int md_pink_A100 = 0x7f0501a6;
    public static final int md_pink_A200 = 0x7f0501a7;
    public static final int md_pink_A400 = 0x7f0501a8;
    public static final int md_pink_A700 = 0x7f0501a9;
    public static final int md_purple_100 = 0x7f0501aa;
    public static final int md_purple_200 = 0x7f0501ab;
    public static final int md_purple_300 = 0x7f0501ac;
    public static final int md_purple_400 = 0x7f0501ad;
    public static final int md_purple_50 = 0x7f0501ae;
    public static final int md_purple_500 = 0x7f0501af;
    public static final int md_purple_600 = 0x7f0501b0;
    public static final int md_purple_700 = 0x7f0501b1;
    public static final int md_purple_800 = 0x7f0501b2;
    public static final int md_purple_900 = 0x7f0501b3;
    public static final int md_purple_A100 = 0x7f0501b4;
    public static final int md_purple_A200 = 0x7f0501b5;
    public static final int md_purple_A400 = 0x7f0501b6;
    public static final int md_purple_A700 = 0x7f0501b7;
    public static final int md_red_100 = 0x7f0501b8;
    /**
     * With this naming pattern, a name with a number always sorts after the same name with a
     * prefix of that number. For example, md_red_50 (0x1bc) sorts after md_red_400 (0x1bb), and
     * md_red_500 (0x1bd) sorts after md_red_50.
     */
    public static final int md_red_200 = 0x7f0501b9;
    public static final int md_red_300 = 0x7f0501ba;
    public static final int md_red_400 = 0x7f0501bb;
    public static final int md_red_50 = 0x7f0501bc;
    public static final int md_red_500 = 0x7f0501bd;
    public static final int md_red_600 = 0x7f0501be;
    public static final int md_red_700 = 0x7f0501bf;
    public static final int md_red_800 = 0x7f0501c0;
    public static final int md_red_900 = 0x7f0501c1;
    public static final int md_red_A100 = 0x7f0501c2;
    public static final int md_red_A200 = 0x7f0501c3;
    public static final int md_red_A400 = 0x7f0501c4;
    public static final int md_red_A700 = 0x7f0501c5;
    public static final int md_teal_100 = 0x7f0501c6;
    public static final int md_teal_200 = 0x7f0501c7;
    public static final int md_teal_300 = 0x7f0501c8;
    public static final int md_teal_400 = 0x7f0501c9;
    public static final int md_teal_50 = 0x7f0501ca;
    public static final int md_teal_500 = 0x7f0501cb;
    public static final int md_teal_600 = 0x7f0501cc;
    public static final int md_teal_700 = 0x7f0501cd;
    public static final int md_teal_800 = 0x7f0501ce;
    public static final int md_teal_900 = 0x7f0501cf;
    public static final int md_teal_A100 = 0x7f0501d0;
    public static final int md_teal_A200 = 0x7f0501d1;
    public static final int md_teal_A400 = 0x7f0501d2;
    public static final int md_teal_A700 = 0x7f0501d3;
    public static final int md_white_1000 = 0x7f0501d4;
    public static final int md_yellow_100 = 0x7f0501d5;
    public static final int md_yellow_200 = 0x7f0501d6;
    public static final int md_yellow_300 = 0x7f0501d7;
    public static final int md_yellow_400 = 0x7f0501d8;
    public static final int md_yellow_50 = 0x7f0501d9;
    public static final int md_yellow_500 = 0x7f0501da;
    public static final int md_yellow_600 = 0x7f0501db;
    public static final int md_yellow_700 = 0x7f0501dc;
    public static final int md_yellow_800 = 0x7f0501dd;
    public static final int md_yellow_900 = 0x7f0501de;
    public static final int md_yellow_A100 = 0x7f0501df;
    public static final int md_yellow_A200 = 0x7f0501e0;
    public static final int md_yellow_A400 = 0x7f0501e1;
    public static final int md_yellow_A700 = 0x7f0501e2;
    /**
     * From here the names leave the md_ prefix. The indices still rise by exactly 1 per line, so
     * any entry's ID equals 0x7f050000 plus its position in the sorted list.
     */
    public static final int meeting_background = 0x7f0501e3;
    public static final int mtrl_btn_bg_color_selector = 0x7f0501e4;
    public static final int mtrl_btn_ripple_color = 0x7f0501e5;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0501e6;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0501e7;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0501e8;
    public static final int mtrl_btn_text_color_disabled = 0x7f0501e9;
    public static final int mtrl_btn_text_color_selector = 0x7f0501ea;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0501eb;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0501ec;
    public static final int mtrl_calendar_selected_range = 0x7f0501ed;
    public static final int mtrl_card_view_foreground = 0x7f0501ee;
    public static final int mtrl_card_view_ripple = 0x7f0501ef;
    public static final int mtrl_chip_background_color = 0x7f0501f0;
    public static final int mtrl_chip_close_icon_tint = 0x7f0501f1;
    public static final int mtrl_chip_surface_color = 0x7f0501f2;
    public static final int mtrl_chip_text_color = 0x7f0501f3;
    public static final int mtrl_choice_chip_background_color = 0x7f0501f4;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0501f5;
    public static final int mtrl_choice_chip_text_color = 0x7f0501f6;
    public static final int mtrl_error = 0x7f0501f7;
    public static final int mtrl_fab_bg_color_selector = 0x7f0501f8;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0501f9;
    public static final int mtrl_fab_ripple_color = 0x7f0501fa;
    public static final int mtrl_filled_background_color = 0x7f0501fb;
    public static final int mtrl_filled_icon_tint = 0x7f0501fc;
    public static final int mtrl_filled_stroke_color = 0x7f0501fd;
    public static final int mtrl_indicator_text_color = 0x7f0501fe;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0501ff;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f050200;
    public static final int mtrl_navigation_bar_item_tint = 0x7f050201;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f050202;
    public static final int mtrl_navigation_item_background_color = 0x7f050203;
    public static final int mtrl_navigation_item_icon_tint = 0x7f050204;
    public static final int mtrl_navigation_item_text_color = 0x7f050205;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f050206;
    public static final int mtrl_on_surface_ripple_color = 0x7f050207;
    public static final int mtrl_outlined_icon_tint = 0x7f050208;
    public static final int mtrl_outlined_stroke_color = 0x7f050209;
    public static final int mtrl_popupmenu_overlay_color = 0x7f05020a;
    public static final int mtrl_scrim_color = 0x7f05020b;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f05020c;
    public static final int mtrl_tabs_icon_color_selector = 0x7f05020d;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f05020e;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f05020f;
    public static final int mtrl_tabs_ripple_color = 0x7f050210;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050211;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050212;
    public static final int mtrl_textinput_disabled_color = 0x7f050213;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050214;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f050215;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f050216;
    public static final int notification_action_color_filter = 0x7f050217;
    public static final int notification_icon_bg_color = 0x7f050218;
    public static final int notification_material_background_media_default_color = 0x7f050219;
    public static final int primary_dark_material_dark = 0x7f05021a;
    public static final int primary_dark_material_light = 0x7f05021b;
    public static final int primary_material_dark = 0x7f05021c;
    public static final int primary_material_light = 0x7f05021d;
    public static final int primary_text_default_material_dark = 0x7f05021e;
    public static final int primary_text_default_material_light = 0x7f05021f;
    public static final int primary_text_disabled_material_dark = 0x7f050220;
    public static final int primary_text_disabled_material_light = 0x7f050221;
    public static final int radiobutton_themeable_attribute_color = 0x7f050222;
    public static final int red = 0x7f050223;
    public static final int ripple_material_dark = 0x7f050224;
    public static final int ripple_material_light = 0x7f050225;
    public static final int secondary_text_default_material_dark = 0x7f050226;
    public static final int secondary_text_default_material_light = 0x7f050227;
    public static final int secondary_text_disabled_material_dark = 0x7f050228;
    public static final int secondary_text_disabled_material_light = 0x7f050229;
    public static final int switch_thumb_disabled_material_dark = 0x7f05022a;
    public static final int switch_thumb_disabled_material_light = 0x7f05022b;
    public static final int switch_thumb_material_dark = 0x7f05022c;
    public static final int switch_thumb_material_light = 0x7f05022d;
    public static final int switch_thumb_normal_material_dark = 0x7f05022e;
    public static final int switch_thumb_normal_material_light = 0x7f05022f;
    /**
     * These entries are ordinary IDs like the rest and sit in the same numbering. Removing one
     * would shift the index of every later name.
     */
    public static final int test_mtrl_calendar_day = 0x7f050230;
    public static final int test_mtrl_calendar_day_selected = 0x7f050231;
    /**
     * textPrimary, textSecondary and titleTextColor sort after test_ because 'x' and 'i' come
     * after 's' in the third letter. Their IDs are 0x232, 0x233 and 0x234.
     */
    public static final int textPrimary = 0x7f050232;
    public static final int textSecondary = 0x7f050233;
    public static final int titleTextColor = 0x7f050234;
    public static final int toastColor = 0x7f050235;
    public static final int toastTextColor = 0x7f050236;
    public static final int tooltip_background_dark = 0x7f050237;
    public static final int tooltip_background_light = 0x7f050238;
    /**
     * Same text ordering as the gray entries above: gray_1, gray_10, then gray_7 at 0x239, 0x23a
     * and 0x23b.
     */
    public static final int upsdk_color_gray_1 = 0x7f050239;
    public static final int upsdk_color_gray_10 = 0x7f05023a;
    public static final int upsdk_color_gray_7 = 0x7f05023b;
    /**
     * Last entry, index 0x23c = 572. Because numbering starts at 0 with no gaps, the class holds
     * 573 color IDs in all.
     */
    public static final int white = 0x7f05023c;

    /**
     * Private constructor with no other constructor. The class is only a holder of constants and
     * cannot be instantiated from outside. Being final, it cannot be subclassed either.
     */
    private R$color() {
    }
}
