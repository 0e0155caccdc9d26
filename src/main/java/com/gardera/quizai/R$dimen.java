/*
 * Holds the integer IDs of dimension resources, one constant per resource, with no code or state.
 * A caller turns an ID into a size through Resources, where getDimension returns a float in
 * pixels, getDimensionPixelSize rounds to an int and getDimensionPixelOffset truncates.
 */
package com.gardera.quizai;

/**
 * For a dimension that resolves to 10.6 px, getDimensionPixelSize gives 11 and
 * getDimensionPixelOffset gives 10, so the getter chosen can shift a layout by a pixel.
 */
public final class R$dimen {
  /**
   * The four F_ names take entries 0x0000 to 0x0003 because uppercase F (70) sorts before every
   * lowercase first letter; F_Max precedes F_Mini since a is below i.
   */
  public static final int F_Large = 0x7f070000;

  public static final int F_Max = 0x7f070001;

  public static final int F_Mini = 0x7f070002;

  public static final int F_Small = 0x7f070003;

  /**
   * Digits in names such as avatar_med24 or uxc_font_size_10 are part of the name only; the
   * constant holds just an ID, and the size comes from Resources at run time.
   */
  public static final int avatar_max = 0x7f0700b9;

  public static final int avatar_med24 = 0x7f0700ba;

  public static final int avatar_med36 = 0x7f0700bb;

  public static final int avatar_med40 = 0x7f0700bc;

  public static final int avatar_med52 = 0x7f0700bd;

  public static final int avatar_med60 = 0x7f0700be;

  /**
   * avatar_mini (0x0bf) follows the avatar_med entries because i sorts after e, so related names
   * need not sit next to their siblings.
   */
  public static final int avatar_mini = 0x7f0700bf;

  public static final int bottom_interval_space = 0x7f0700c0;

  public static final int bottom_interval_title_h = 0x7f0700c1;

  public static final int bottom_interval_title_size_12 = 0x7f0700c2;

  /**
   * IDs skip numbers, as 0x0c2 jumps to 0x0c5 here, so no dimension ID should be computed from a
   * neighbour's value.
   */
  public static final int camera_bottom_space_height = 0x7f0700c5;

  public static final int chat_network_offline_padding = 0x7f0700c9;

  public static final int chat_no_padding = 0x7f0700ca;

  public static final int common_dialog_bn_corner_radius = 0x7f0700dc;

  public static final int common_dialog_padding = 0x7f0700dd;

  public static final int common_photo_crop_line_width = 0x7f0700de;

  public static final int common_photo_crop_select_width = 0x7f0700df;

  public static final int common_pop_layer_corner_radius = 0x7f0700e0;

  public static final int common_text_size_20 = 0x7f0700e1;

  public static final int common_text_size_23 = 0x7f0700e2;

  /**
   * common_text_size_n_28 follows common_text_size_23 because lowercase n (110) is above the digit
   * 2 (50).
   */
  public static final int common_text_size_n_28 = 0x7f0700e3;

  public static final int common_title_bar_height = 0x7f0700e4;

  public static final int common_ui_center_none_text_size_18 = 0x7f0700e5;

  public static final int common_ui_dialog_button_width = 0x7f0700e6;

  public static final int common_ui_dialog_close_icon_margin = 0x7f0700e7;

  public static final int common_ui_dialog_layout_button_margin = 0x7f0700e8;

  public static final int common_ui_dialog_layout_margin = 0x7f0700e9;

  public static final int common_ui_dialog_title_margin_bottom = 0x7f0700ea;

  public static final int common_ui_dialog_width = 0x7f0700eb;

  public static final int common_ui_photo_button_size = 0x7f0700ec;

  public static final int common_ui_picker_region_height = 0x7f0700ed;

  public static final int common_ui_titlebar_botton_line_heigh = 0x7f0700ee;

  public static final int common_ui_titlebar_button_text_size = 0x7f0700ef;

  public static final int common_ui_titlebar_default_heigh = 0x7f0700f0;

  public static final int common_ui_titlebar_layout_text_size = 0x7f0700f1;

  public static final int design_bottom_navigation_height = 0x7f070100;

  public static final int dialog_btn_height = 0x7f07012b;

  public static final int dialog_btn_width = 0x7f07012c;

  public static final int dialog_text_large_size = 0x7f07012d;

  public static final int dialog_text_normal_size = 0x7f07012e;

  public static final int dialog_text_small_size = 0x7f07012f;

  public static final int divider_height = 0x7f070132;

  public static final int divider_height_surface = 0x7f070133;

  public static final int divider_height_surface_2 = 0x7f070134;

  /**
   * l1 (0x145) precedes l_50 (0x146) because digit 1 (49) is below underscore (95), which in turn
   * is below the a of layout_01 (0x148).
   */
  public static final int l1 = 0x7f070145;

  public static final int l_50 = 0x7f070146;

  public static final int l_75 = 0x7f070147;

  public static final int layout_01 = 0x7f070148;

  public static final int layout_02 = 0x7f070149;

  public static final int layout_03 = 0x7f07014a;

  public static final int layout_04 = 0x7f07014b;

  public static final int layout_05 = 0x7f07014c;

  public static final int layout_06 = 0x7f07014d;

  public static final int line_height_dialog_message = 0x7f07014e;

  public static final int list_avatar_med36 = 0x7f07014f;

  public static final int pic_many_touch_image_left_and_right = 0x7f0703de;

  public static final int radius_great = 0x7f0703df;

  /**
   * radius_great20 (0x3e0) sorts between radius_great and radius_greatest because the digit 2 (50)
   * is below lowercase e (101).
   */
  public static final int radius_great20 = 0x7f0703e0;

  public static final int radius_greatest = 0x7f0703e1;

  public static final int radius_normal = 0x7f0703e2;

  public static final int radius_small = 0x7f0703e3;

  public static final int simple_alert_width = 0x7f0703e4;

  public static final int text_large_size = 0x7f0703f1;

  /**
   * text_large_size is 0x3f1 and text_mini_size 0x3f3, a gap of two, although the names sit next
   * to each other in the class.
   */
  public static final int text_mini_size = 0x7f0703f3;

  public static final int text_normal_size = 0x7f0703f4;

  public static final int text_small_size = 0x7f0703f5;

  public static final int title_h_01 = 0x7f0703f6;

  public static final int toolbar_height = 0x7f0703f7;

  /**
   * The uxc_ entries run from 0x400 to 0x432 with no gaps, 51 IDs in all, ordered by name rather
   * than by any size written in their names.
   */
  public static final int uxc_avatar_icon_boarder_size_f = 0x7f070400;

  public static final int uxc_avatar_icon_round_size_a = 0x7f070401;

  public static final int uxc_button_boarder = 0x7f070402;

  public static final int uxc_button_height_21 = 0x7f070403;

  public static final int uxc_button_height_24 = 0x7f070404;

  public static final int uxc_button_height_28 = 0x7f070405;

  public static final int uxc_button_height_32 = 0x7f070406;

  public static final int uxc_button_height_36 = 0x7f070407;

  public static final int uxc_button_height_40 = 0x7f070408;

  public static final int uxc_button_height_44 = 0x7f070409;

  public static final int uxc_button_radius = 0x7f07040a;

  public static final int uxc_button_text_size_10 = 0x7f07040b;

  public static final int uxc_button_text_size_12 = 0x7f07040c;

  public static final int uxc_button_text_size_12s = 0x7f07040d;

  /**
   * uxc_button_text_size_12s is a separate ID (0x40d) from uxc_button_text_size_12 (0x40c); it
   * sorts right after because a name that extends another follows it.
   */
  public static final int uxc_button_text_size_14 = 0x7f07040e;

  public static final int uxc_button_text_size_16 = 0x7f07040f;

  public static final int uxc_font_size_10 = 0x7f070410;

  public static final int uxc_font_size_11 = 0x7f070411;

  public static final int uxc_font_size_12 = 0x7f070412;

  public static final int uxc_font_size_13 = 0x7f070413;

  public static final int uxc_font_size_14 = 0x7f070414;

  public static final int uxc_font_size_15 = 0x7f070415;

  public static final int uxc_font_size_16 = 0x7f070416;

  public static final int uxc_font_size_17 = 0x7f070417;

  public static final int uxc_font_size_18 = 0x7f070418;

  public static final int uxc_font_size_20 = 0x7f070419;

  public static final int uxc_font_size_22 = 0x7f07041a;

  public static final int uxc_font_size_24 = 0x7f07041b;

  public static final int uxc_font_size_28 = 0x7f07041c;

  public static final int uxc_font_size_30 = 0x7f07041d;

  public static final int uxc_guide_height_a = 0x7f07041e;

  public static final int uxc_guide_padding_a = 0x7f07041f;

  public static final int uxc_guide_radius_size_a = 0x7f070420;

  public static final int uxc_guide_trigon_height = 0x7f070421;

  public static final int uxc_guide_trigon_offset = 0x7f070422;

  public static final int uxc_guide_trigon_width = 0x7f070423;

  /**
   * uxc_landlord_1080_size precedes the 520 and 720 entries because names compare character by
   * character, so 1 beats 5 and 7 whatever the full number.
   */
  public static final int uxc_landlord_1080_size = 0x7f070424;

  public static final int uxc_landlord_520_size = 0x7f070425;

  public static final int uxc_landlord_720_size = 0x7f070426;

  public static final int uxc_menu_padding = 0x7f070427;

  public static final int uxc_picker_region_padding = 0x7f070428;

  public static final int uxc_pull_down_trigon_offset = 0x7f070429;

  public static final int uxc_share_from_1080_size = 0x7f07042a;

  public static final int uxc_share_from_720_size = 0x7f07042b;

  /**
   * uxc_tab_bar_height (0x42c) precedes the uxc_tag_ entries because b sorts before g; the last
   * entry, uxc_tag_height_20, is 0x432, which is 1074 in decimal.
   */
  public static final int uxc_tab_bar_height = 0x7f07042c;

  public static final int uxc_tag_font_size_10 = 0x7f07042d;

  public static final int uxc_tag_font_size_12 = 0x7f07042e;

  public static final int uxc_tag_height_14 = 0x7f07042f;

  public static final int uxc_tag_height_16 = 0x7f070430;

  public static final int uxc_tag_height_18 = 0x7f070431;

  public static final int uxc_tag_height_20 = 0x7f070432;
}
