package com.selvavio.liangdeng;

/**
 * Holds the integer resource IDs, using the same 0xPPTTEEEE layout with type byte 0x09. Each
 * constant identifies a value and does not hold it. Read the actual number with
 * Resources.getInteger. Comparing the ID itself against a duration or count is always wrong.
 */
public final class R$integer {
  /**
   * Worked example: 0x7f090000 is package 0x7f, type 0x09, entry 0. Indices here start at 0 and
   * rise by one in name order, so adding a name shifts every later ID.
   */
  public static final int abc_config_activityDefaultDur = 0x7f090000;

  public static final int abc_config_activityShortDur = 0x7f090001;

  public static final int app_bar_elevation_anim_duration = 0x7f090002;

  public static final int bottom_sheet_slide_duration = 0x7f090003;

  public static final int cancel_button_image_alpha = 0x7f090004;

  public static final int config_tooltipAnimTime = 0x7f090005;

  public static final int design_snackbar_text_max_lines = 0x7f090006;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f090007;

  public static final int hide_password_duration = 0x7f090008;

  public static final int material_motion_duration_long_1 = 0x7f090009;

  public static final int material_motion_duration_long_2 = 0x7f09000a;

  public static final int material_motion_duration_medium_1 = 0x7f09000b;

  public static final int material_motion_duration_medium_2 = 0x7f09000c;

  public static final int material_motion_duration_short_1 = 0x7f09000d;

  public static final int material_motion_duration_short_2 = 0x7f09000e;

  public static final int material_motion_path = 0x7f09000f;

  public static final int mtrl_badge_max_character_count = 0x7f090010;

  public static final int mtrl_btn_anim_delay_ms = 0x7f090011;

  public static final int mtrl_btn_anim_duration_ms = 0x7f090012;

  public static final int mtrl_calendar_header_orientation = 0x7f090013;

  public static final int mtrl_calendar_selection_text_lines = 0x7f090014;

  public static final int mtrl_calendar_year_selector_span = 0x7f090015;

  public static final int mtrl_card_anim_delay_ms = 0x7f090016;

  public static final int mtrl_card_anim_duration_ms = 0x7f090017;

  public static final int mtrl_chip_anim_duration = 0x7f090018;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f090019;

  public static final int show_password_duration = 0x7f09001a;

  /**
   * This is the last entry, 0x1b (27). With indices 0 through 27, the class holds 28 IDs. Like the
   * drawable IDs, they are compile-time constants inlined into callers.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f09001b;

  /**
   * The private constructor blocks instantiation. The class only groups the constants.
   */
  private R$integer() {}
}
