/*
 * Lists the integer IDs of attribute resources that layouts and styles can set, one constant each,
 * with no code or state. A view reads the values behind these keys by putting the IDs in an int
 * array passed to obtainStyledAttributes. It then reads the returned TypedArray by position in
 * that array, not by ID.
 */
package com.gardera.quizai;

/**
 * Every constant is a compile-time constant, so javac copies its value into each class that uses
 * it; after a value here changes, classes built against the old value keep it until they are
 * recompiled.
 */
public final class R$attr {
  /**
   * This name sorts first because the IDs follow character-code order, in which uppercase R (82)
   * precedes every lowercase letter; so it takes entry 0x0000 while leftContainerMargin sits at
   * 0x036e.
   */
  public static final int RightContainerMargin = 0x7f040000;

  /**
   * backImageRes (0x7f04007c) sorts before background (0x7f04007d) because uppercase I (73) is
   * below lowercase g (103) in the fifth character.
   */
  public static final int backImageRes = 0x7f04007c;

  public static final int background = 0x7f04007d;

  public static final int backgroundColor = 0x7f04007e;

  /**
   * The background state variants follow the same pattern as the src, textColor and four
   * drawable-side families: a DisableFilter, NormalFilter and PressFilter ID, sorted so Disable
   * precedes Normal precedes Press.
   */
  public static final int backgroundDisableFilter = 0x7f04007f;

  public static final int backgroundNormalFilter = 0x7f040084;

  public static final int backgroundPressFilter = 0x7f040086;

  /**
   * Entry numbers are not consecutive: backgroundPressFilter is 0x086 and backgroundTint 0x089, so
   * no code should compute one attribute ID by adding to another.
   */
  public static final int backgroundTint = 0x7f040089;

  public static final int bannerType = 0x7f04009a;

  /**
   * The behavior_ names run from 0x0a1 to 0x0aa with gaps at 0x0a6 and 0x0a9, showing that order
   * by name is kept but spacing is not.
   */
  public static final int behavior_draggable = 0x7f0400a1;

  public static final int behavior_expandedOffset = 0x7f0400a2;

  public static final int behavior_fitToContents = 0x7f0400a3;

  public static final int behavior_halfExpandedRatio = 0x7f0400a4;

  public static final int behavior_hideable = 0x7f0400a5;

  public static final int behavior_peekHeight = 0x7f0400a7;

  public static final int behavior_saveFlags = 0x7f0400a8;

  public static final int behavior_skipCollapsed = 0x7f0400aa;

  public static final int boneCount = 0x7f0400ac;

  public static final int boneHeight = 0x7f0400ad;

  public static final int boneLeft = 0x7f0400ae;

  public static final int boneMarginHorizontal = 0x7f0400af;

  public static final int boneRight = 0x7f0400b0;

  public static final int bottomLineColor = 0x7f0400b7;

  public static final int bwflChildSpacing = 0x7f0400d9;

  /**
   * A name that extends another, as bwflChildSpacingForLastRow extends bwflChildSpacing, sorts
   * right after it here and gets the higher ID (0x0da versus 0x0d9).
   */
  public static final int bwflChildSpacingForLastRow = 0x7f0400da;

  public static final int bwflFlow = 0x7f0400db;

  public static final int bwflMaxRows = 0x7f0400dc;

  public static final int bwflMinChildSpacing = 0x7f0400dd;

  public static final int bwflRowSpacing = 0x7f0400de;

  public static final int bwflRowVerticalGravity = 0x7f0400df;

  public static final int bwflRtl = 0x7f0400e0;

  public static final int canScroll = 0x7f0400e1;

  public static final int centerCustomView = 0x7f0400f4;

  public static final int centerText = 0x7f0400f6;

  public static final int centerTextColor = 0x7f0400f7;

  public static final int centerTextSize = 0x7f0400f8;

  public static final int centerType = 0x7f0400f9;

  public static final int childDivider = 0x7f04010a;

  public static final int colorAlphaSwitch = 0x7f040144;

  public static final int colorDisabled = 0x7f04014b;

  public static final int colorDisabledVariant = 0x7f04014c;

  public static final int colorOnPrimaryVariant = 0x7f040159;

  public static final int colorOnSurfaceVariant = 0x7f040160;

  /**
   * colorSurfaceSurfaceVariant (0x17e) precedes colorSurfaceVariant (0x17f) because at the first
   * differing character uppercase S comes before uppercase V.
   */
  public static final int colorSurfaceSurfaceVariant = 0x7f04017e;

  public static final int colorSurfaceVariant = 0x7f04017f;

  /**
   * content_text and content_text2 are separate attributes with IDs 0x1ad and 0x1ae; the trailing
   * digit makes a distinct key, not an index into the first.
   */
  public static final int content_text = 0x7f0401ad;

  public static final int content_text2 = 0x7f0401ae;

  public static final int content_visible = 0x7f0401af;

  public static final int content_visible2 = 0x7f0401b0;

  public static final int corner_bottom_left_radius = 0x7f0401c1;

  public static final int corner_bottom_right_radius = 0x7f0401c2;

  /**
   * corner_radius (0x1c3) falls between the bottom and top corner entries because r sorts between
   * b and t; the five corner IDs are independent keys with no arithmetic link.
   */
  public static final int corner_radius = 0x7f0401c3;

  public static final int corner_top_left_radius = 0x7f0401c4;

  public static final int corner_top_right_radius = 0x7f0401c5;

  public static final int default_title = 0x7f0401e5;

  public static final int divider = 0x7f0401ee;

  public static final int dotsColor = 0x7f0401f6;

  public static final int dotsCornerRadius = 0x7f0401f7;

  public static final int dotsSize = 0x7f0401f8;

  public static final int dotsSpacing = 0x7f0401f9;

  public static final int dotsWidthFactor = 0x7f0401fa;

  /**
   * The drawable-side families are Bottom, Left, Right and Top, each an ID for the drawable
   * followed by its DisableFilter, NormalFilter and PressFilter IDs; drawableBottom is 0x1ff but
   * its DisableFilter is 0x201, so the state IDs are not the base ID plus 1, 2 and 3.
   */
  public static final int drawableBottom = 0x7f0401ff;

  public static final int drawableBottomDisableFilter = 0x7f040201;

  public static final int drawableBottomNormalFilter = 0x7f040202;

  public static final int drawableBottomPressFilter = 0x7f040203;

  public static final int drawableLeft = 0x7f040205;

  public static final int drawableLeftDisableFilter = 0x7f040207;

  public static final int drawableLeftNormalFilter = 0x7f040208;

  public static final int drawableLeftPressFilter = 0x7f040209;

  public static final int drawableRight = 0x7f04020a;

  public static final int drawableRightDisableFilter = 0x7f04020c;

  public static final int drawableRightNormalFilter = 0x7f04020d;

  public static final int drawableRightPressFilter = 0x7f04020e;

  public static final int drawableTop = 0x7f040213;

  public static final int drawableTopDisableFilter = 0x7f040215;

  public static final int drawableTopNormalFilter = 0x7f040216;

  public static final int drawableTopPressFilter = 0x7f040217;

  public static final int flag = 0x7f040267;

  public static final int gestureInsetBottomIgnored = 0x7f04029d;

  public static final int heavyDrawable = 0x7f0402a4;

  public static final int icon = 0x7f0402d9;

  public static final int indeterminateDrawable = 0x7f0402ec;

  public static final int inner_border_color = 0x7f0402f4;

  public static final int inner_border_width = 0x7f0402f5;

  /**
   * is_circle (0x2fb) precedes is_cover_src (0x2fc) since after is_c the next letters are i and o.
   */
  public static final int is_circle = 0x7f0402fb;

  public static final int is_cover_src = 0x7f0402fc;

  public static final int leftContainerMargin = 0x7f04036e;

  public static final int leftCustomView = 0x7f04036f;

  public static final int leftDrawable = 0x7f040370;

  public static final int leftDrawablePadding = 0x7f040371;

  public static final int leftImageResource = 0x7f040372;

  public static final int leftText = 0x7f040373;

  public static final int leftTextColor = 0x7f040374;

  public static final int leftTextSize = 0x7f040375;

  public static final int leftType = 0x7f040376;

  public static final int magicStrokeColor = 0x7f0403a3;

  public static final int margin_width = 0x7f0403a8;

  public static final int mask_color = 0x7f0403a9;

  /**
   * mhv_HeightDimen and mhv_HeightRatio sit apart from the mv_ names (0x3fc versus 0x43b) only
   * because of name order; IDs carry no grouping beyond the shared type byte 0x04.
   */
  public static final int mhv_HeightDimen = 0x7f0403fc;

  public static final int mhv_HeightRatio = 0x7f0403fd;

  public static final int mv_backgroundColor = 0x7f04043b;

  public static final int mv_cornerRadius = 0x7f04043c;

  public static final int mv_isRadiusHalfHeight = 0x7f04043d;

  public static final int mv_isWidthHeightEqual = 0x7f04043e;

  public static final int mv_strokeColor = 0x7f04043f;

  public static final int mv_strokeWidth = 0x7f040440;

  public static final int paddingBottomSystemWindowInsets = 0x7f040459;

  public static final int paddingLeftSystemWindowInsets = 0x7f04045b;

  public static final int paddingRightSystemWindowInsets = 0x7f04045c;

  public static final int paddingTopSystemWindowInsets = 0x7f04045f;

  public static final int progressDrawable = 0x7f040488;

  public static final int progressMode = 0x7f040489;

  /**
   * r_border_color (0x490) precedes readingToolContent (0x49b) because underscore (95) is below
   * lowercase e (101).
   */
  public static final int r_border_color = 0x7f040490;

  public static final int r_border_width = 0x7f040491;

  public static final int readingToolContent = 0x7f04049b;

  public static final int readingToolIcon = 0x7f04049c;

  public static final int readingToolTitle = 0x7f04049d;

  public static final int resize_bitmap = 0x7f0404a4;

  public static final int rightCustomView = 0x7f0404a7;

  public static final int rightDrawable = 0x7f0404a8;

  public static final int rightDrawablePadding = 0x7f0404a9;

  public static final int rightImageResource = 0x7f0404aa;

  public static final int rightText = 0x7f0404ab;

  public static final int rightTextColor = 0x7f0404ac;

  public static final int rightTextSize = 0x7f0404ad;

  public static final int rightType = 0x7f0404ae;

  public static final int rl_mode = 0x7f0404b0;

  public static final int rl_radius = 0x7f0404b1;

  public static final int rl_transBg = 0x7f0404b2;

  /**
   * The sb_ names hold twenty IDs from 0x4b8 to 0x4cb with no gaps, so here the entries happen to
   * be consecutive; code should still name each one rather than count from sb_background.
   */
  public static final int sb_background = 0x7f0404b8;

  public static final int sb_border_width = 0x7f0404b9;

  public static final int sb_button_color = 0x7f0404ba;

  public static final int sb_checked = 0x7f0404bb;

  public static final int sb_checked_color = 0x7f0404bc;

  public static final int sb_checkedbutton_color = 0x7f0404bd;

  public static final int sb_checkline_color = 0x7f0404be;

  public static final int sb_checkline_width = 0x7f0404bf;

  public static final int sb_effect_duration = 0x7f0404c0;

  public static final int sb_enable_effect = 0x7f0404c1;

  public static final int sb_shadow_color = 0x7f0404c2;

  public static final int sb_shadow_effect = 0x7f0404c3;

  public static final int sb_shadow_offset = 0x7f0404c4;

  public static final int sb_shadow_radius = 0x7f0404c5;

  public static final int sb_show_indicator = 0x7f0404c6;

  /**
   * sb_uncheck_color (0x4c7) precedes sb_uncheckbutton_color (0x4c8) because underscore (95) sorts
   * below b (98).
   */
  public static final int sb_uncheck_color = 0x7f0404c7;

  public static final int sb_uncheckbutton_color = 0x7f0404c8;

  public static final int sb_uncheckcircle_color = 0x7f0404c9;

  public static final int sb_uncheckcircle_radius = 0x7f0404ca;

  public static final int sb_uncheckcircle_width = 0x7f0404cb;

  /**
   * selectTextColor (0x4d9) sorts before selectedDotColor (0x4dc) because uppercase T precedes
   * lowercase e.
   */
  public static final int selectTextColor = 0x7f0404d9;

  public static final int selectedDotColor = 0x7f0404dc;

  public static final int shadowAlpha = 0x7f0404e0;

  public static final int shadowRlRadius = 0x7f0404e1;

  public static final int shapeAppearance = 0x7f0404e2;

  public static final int shapeAppearanceOverlay = 0x7f0404ea;

  public static final int shapeDrawable = 0x7f0404ed;

  /**
   * showBottomLine (0x4f2) precedes show_mode (0x4f9) because uppercase B (66) is below underscore
   * (95); the same rule puts titleBarHeight before title_color.
   */
  public static final int showBottomLine = 0x7f0404f2;

  public static final int show_mode = 0x7f0404f9;

  public static final int show_page = 0x7f0404fa;

  public static final int show_style = 0x7f0404fb;

  public static final int src = 0x7f04051d;

  public static final int srcDisableFilter = 0x7f04051f;

  public static final int srcNormalFilter = 0x7f040520;

  public static final int srcPressFilter = 0x7f040521;

  public static final int starCount = 0x7f040524;

  public static final int starEmpty = 0x7f040525;

  public static final int starFill = 0x7f040526;

  public static final int starImageSize = 0x7f040527;

  public static final int state_hidden = 0x7f040535;

  /**
   * The ten tag_ IDs run consecutively from 0x571 to 0x57a, with tag_corner_radius placed between
   * the bottom and top corner entries by name order, as corner_radius is above.
   */
  public static final int tag_bg_color = 0x7f040571;

  public static final int tag_bind_type = 0x7f040572;

  public static final int tag_corner_bottom_left_radius = 0x7f040573;

  public static final int tag_corner_bottom_right_radius = 0x7f040574;

  public static final int tag_corner_radius = 0x7f040575;

  public static final int tag_corner_top_left_radius = 0x7f040576;

  public static final int tag_corner_top_right_radius = 0x7f040577;

  public static final int tag_name = 0x7f040578;

  public static final int tag_stroke_color = 0x7f040579;

  public static final int tag_stroke_width = 0x7f04057a;

  public static final int textColor = 0x7f0405ab;

  public static final int textColorDisableFilter = 0x7f0405ad;

  public static final int textColorHint = 0x7f0405ae;

  public static final int textColorNormalFilter = 0x7f0405af;

  public static final int textColorPressFilter = 0x7f0405b0;

  public static final int thumb = 0x7f0405c8;

  public static final int titleBarColor = 0x7f0405e1;

  public static final int titleBarHeight = 0x7f0405e2;

  public static final int title_color = 0x7f0405f1;

  public static final int title_text = 0x7f0405f2;

  public static final int title_text2 = 0x7f0405f3;

  public static final int title_width = 0x7f0405f4;

  public static final int title_width2 = 0x7f0405f5;

  /**
   * The tl_ names span 0x5f6 to 0x60e without gaps, 25 IDs; tl_textsize is last because lowercase
   * s follows the uppercase A, B, S and U of the other tl_text names.
   */
  public static final int tl_bar_color = 0x7f0405f6;

  public static final int tl_bar_corner_radius = 0x7f0405f7;

  public static final int tl_bar_stroke_color = 0x7f0405f8;

  public static final int tl_bar_stroke_width = 0x7f0405f9;

  public static final int tl_divider_color = 0x7f0405fa;

  public static final int tl_divider_padding = 0x7f0405fb;

  public static final int tl_divider_width = 0x7f0405fc;

  public static final int tl_indicator_anim_duration = 0x7f0405fd;

  public static final int tl_indicator_anim_enable = 0x7f0405fe;

  public static final int tl_indicator_bounce_enable = 0x7f0405ff;

  public static final int tl_indicator_color = 0x7f040600;

  public static final int tl_indicator_corner_radius = 0x7f040601;

  public static final int tl_indicator_height = 0x7f040602;

  public static final int tl_indicator_margin_bottom = 0x7f040603;

  public static final int tl_indicator_margin_left = 0x7f040604;

  public static final int tl_indicator_margin_right = 0x7f040605;

  public static final int tl_indicator_margin_top = 0x7f040606;

  public static final int tl_tab_padding = 0x7f040607;

  public static final int tl_tab_space_equal = 0x7f040608;

  public static final int tl_tab_width = 0x7f040609;

  public static final int tl_textAllCaps = 0x7f04060a;

  public static final int tl_textBold = 0x7f04060b;

  public static final int tl_textSelectColor = 0x7f04060c;

  public static final int tl_textUnselectColor = 0x7f04060d;

  public static final int tl_textsize = 0x7f04060e;

  public static final int type = 0x7f040632;

  /**
   * unselectTextColor has the highest entry here, 0x633, which is 1587 in decimal; an attribute ID
   * is only a key, and the value it names comes from the layout or style being read.
   */
  public static final int unselectTextColor = 0x7f040633;
}
