/*
 * Maps each string resource name to an integer identifier through public static final int
 * constants, and nothing in the class computes or changes them.
 */
package com.google.firebase.perf;

public final class R$string {
    /**
     * The abc_ ids run one apart from 0x7F14001C to 0x7F140036, so these 27 fields fill that span
     * with no gaps. Each value is a constant expression, so Java copies it into any class that
     * uses it when that class is built, and editing a value here leaves already-built callers
     * holding the old number.
     */
    public static final int abc_action_bar_home_description = 0x7F14001C;
    public static final int abc_action_bar_up_description = 0x7F14001D;
    public static final int abc_action_menu_overflow_description = 0x7F14001E;
    public static final int abc_action_mode_done = 0x7F14001F;
    public static final int abc_activity_chooser_view_see_all = 0x7F140020;
    public static final int abc_activitychooserview_choose_application = 0x7F140021;
    public static final int abc_capital_off = 0x7F140022;
    public static final int abc_capital_on = 0x7F140023;
    public static final int abc_menu_alt_shortcut_label = 0x7F140024;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F140025;
    public static final int abc_menu_delete_shortcut_label = 0x7F140026;
    public static final int abc_menu_enter_shortcut_label = 0x7F140027;
    public static final int abc_menu_function_shortcut_label = 0x7F140028;
    public static final int abc_menu_meta_shortcut_label = 0x7F140029;
    public static final int abc_menu_shift_shortcut_label = 0x7F14002A;
    public static final int abc_menu_space_shortcut_label = 0x7F14002B;
    public static final int abc_menu_sym_shortcut_label = 0x7F14002C;
    public static final int abc_prepend_shortcut_label = 0x7F14002D;
    public static final int abc_search_hint = 0x7F14002E;
    public static final int abc_searchview_description_clear = 0x7F14002F;
    public static final int abc_searchview_description_query = 0x7F140030;
    public static final int abc_searchview_description_search = 0x7F140031;
    public static final int abc_searchview_description_submit = 0x7F140032;
    public static final int abc_searchview_description_voice = 0x7F140033;
    public static final int abc_shareactionprovider_share_with = 0x7F140034;
    public static final int abc_shareactionprovider_share_with_application = 0x7F140035;
    public static final int abc_toolbar_collapse_description = 0x7F140036;
    /**
     * From here the values skip ahead, each still larger than the one before, but no longer one
     * apart.
     */
    public static final int common_google_play_services_unknown_issue = 0x7F1402BB;
    public static final int search_menu_title = 0x7F1403F3;
    public static final int status_bar_notification_info_overflow = 0x7F140415;

    /**
     * This constructor does nothing, and all members are static, so an instance carries no state.
     */
    public R$string() {
    }
}
