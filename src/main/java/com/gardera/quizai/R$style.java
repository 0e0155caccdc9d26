/*
 * Maps style and theme resources to int ids under the 0x7f15 prefix, for calls such as
 * Activity.setTheme or a Dialog constructor that takes a theme id. Field names replace any dot in
 * a style name with an underscore. Uppercase names sort ahead of lowercase ones, which matches the
 * ids rising from 0x7f150144 to 0x7f150503.
 */
package com.gardera.quizai;

public final class R$style {
    public static final int BottomSheetDialog = 0x7f150144;
    public static final int CommonStyleDialog = 0x7f150148;
    public static final int DividerBottom = 0x7f150149;
    public static final int DividerBottomSurface = 0x7f15014a;
    public static final int DividerBottomSurface_2 = 0x7f15014b;
    /**
     * DividerBottom_2 comes after DividerBottomSurface_2 because the underscore character sorts
     * after uppercase letters, and its id 0x7f15014c is higher to match.
     */
    public static final int DividerBottom_2 = 0x7f15014c;
    public static final int EditTextStyles = 0x7f15014d;
    public static final int GuideProgress = 0x7f15014e;
    public static final int HomeworkActivityTheme = 0x7f15014f;
    public static final int ReadingBookGuideDialog = 0x7f150198;
    public static final int RightTop2PopAnim = 0x7f150199;
    public static final int SplashTheme = 0x7f1501e7;
    /**
     * A theme id has effect only if it is applied before views are inflated, so Activity.setTheme
     * must be called ahead of setContentView. The int carries no compile-time type, so passing an
     * id of another type where a theme is expected fails only at runtime.
     */
    public static final int Theme_QuizAI = 0x7f1502ce;
    public static final int Theme_Splash = 0x7f1502cf;
    public static final int UXCButtonStyleBase = 0x7f150342;
    public static final int WebTheme = 0x7f150343;
    public static final int WidgetFoundation_Button = 0x7f1504bb;
    public static final int WidgetFoundation_NegativeButton = 0x7f1504bc;
    public static final int WidgetFoundation_PositiveButton = 0x7f1504bd;
    public static final int WindowAnimator = 0x7f1504be;
    public static final int activityAnimation = 0x7f1504bf;
    public static final int anim_bottom_dialog = 0x7f1504c0;
    public static final int anim_dialog_default = 0x7f1504c1;
    public static final int anim_input_dialog = 0x7f1504c2;
    public static final int bottomSheetStyleWrapper = 0x7f1504d1;
    public static final int bottom_normal_text = 0x7f1504d2;
    public static final int bottom_selected_text = 0x7f1504d3;
    public static final int captureSearchResultActivity = 0x7f1504d4;
    public static final int captureSearchResultNoTitleBar = 0x7f1504d5;
    public static final int capture_bottom_sheet_anim = 0x7f1504d6;
    public static final int capture_crop_view_anim = 0x7f1504d7;
    public static final int common_alert_dialog_theme = 0x7f1504fb;
    public static final int common_alert_dialog_theme_bottom_anim = 0x7f1504fc;
    public static final int common_alert_dialog_theme_transparent = 0x7f1504fd;
    public static final int common_ui_dialog_button = 0x7f1504fe;
    public static final int common_ui_dialog_content_text = 0x7f1504ff;
    public static final int common_ui_dialog_edit_text = 0x7f150500;
    public static final int common_ui_dialog_layout = 0x7f150501;
    public static final int common_ui_dialog_title = 0x7f150502;
    public static final int loadingDialogTheme = 0x7f150503;
}
