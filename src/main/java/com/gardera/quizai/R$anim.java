/*
 * Holds the integer IDs of the app's animation resources, one public static final constant per
 * resource, with no methods or state; a caller passes a constant to any Android API that takes an
 * anim resource ID.
 */
package com.gardera.quizai;

/**
 * Each value has the Android resource ID layout 0xPPTTEEEE: for 0x7f01000c the package byte is
 * 0x7f, the type byte 0x01 and the entry index 0x000c, which is 12.
 */
public final class R$anim {
  public static final int activity_anim_no = 0x7f01000c;

  public static final int activity_bottom_in = 0x7f01000d;

  public static final int activity_bottom_out = 0x7f01000e;

  public static final int anim_chat_fish_bone_slide = 0x7f01000f;

  public static final int anim_image_show = 0x7f010010;

  /**
   * IDs here rise with the names in character-code order but skip numbers, as 0x7f010010 jumps to
   * 0x7f010020, so one ID can never be derived from its neighbour.
   */
  public static final int camera_shutter_fade_in = 0x7f010020;

  public static final int camera_shutter_fade_out = 0x7f010021;

  public static final int capture_crop_fade_in_anim = 0x7f010022;

  public static final int capture_crop_fade_out_anim = 0x7f010023;

  public static final int capture_search_result_fade_in_anim = 0x7f010024;

  public static final int capture_search_result_fade_out_anim = 0x7f010025;

  public static final int common_activity_slide_in_left = 0x7f010026;

  public static final int common_activity_slide_in_right = 0x7f010027;

  public static final int common_activity_slide_out_left = 0x7f010028;

  public static final int common_activity_slide_out_right = 0x7f010029;

  public static final int common_dialog_cycle_interpolator = 0x7f01002a;

  public static final int dialog_bottom_enter = 0x7f010030;

  public static final int dialog_bottom_exit = 0x7f010031;

  public static final int focusing = 0x7f010032;

  public static final int fragment_alpha_enter = 0x7f010033;

  public static final int fragment_alpha_exit = 0x7f010034;

  public static final int fragment_bottom_enter = 0x7f010035;

  public static final int fragment_bottom_exit_pop = 0x7f010036;

  public static final int fragment_enter = 0x7f010037;

  public static final int fragment_enter_pop = 0x7f010038;

  public static final int fragment_exit = 0x7f010039;

  public static final int fragment_exit_pop = 0x7f01003a;

  public static final int fragment_right_enter = 0x7f01003c;

  public static final int fragment_right_exit_pop = 0x7f01003d;

  public static final int input_dialog_bottom_enter = 0x7f01003e;

  public static final int input_dialog_bottom_exit = 0x7f01003f;

  public static final int right_top_in_2 = 0x7f010055;

  public static final int right_top_out_2 = 0x7f010056;
}
