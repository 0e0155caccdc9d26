/*
 * Maps each layout resource of the app to the int id the Android resource table gives it, so code
 * can pass R$layout.name to APIs such as setContentView or LayoutInflater.inflate instead of a
 * file name. Every value shares the 0x7f0d prefix. By the standard packing, the top byte 0x7f
 * marks the app's own package, the next byte 0x0d marks the layout type, and the low 16 bits index
 * the entry. The fields hold no state and need no call order, since they are read-only
 * compile-time constants.
 */
package com.gardera.quizai;

/**
 * Declared final with only static fields, it acts just as a namespace. javac copies each constant
 * into any class that reads it, so a changed value takes effect there only after that class is
 * recompiled.
 */
public final class R$layout {
    /**
     * As an example of the packing, 0x7f0d001c splits into package 0x7f, type 0x0d and entry
     * 0x001c, which is decimal 2131558428. Because the top byte is below 0x80, the sign bit is
     * clear, so every id here is a positive int and never the 0 that Android treats as no
     * resource.
     */
    public static final int activity_main_md2 = 0x7f0d001c;
    public static final int activity_view_photo = 0x7f0d001e;
    /**
     * Each value must equal the id in the packaged resource table. A hand-edited number makes the
     * lookup fail with Resources.NotFoundException, or inflate whatever other resource owns that
     * id.
     */
    public static final int common_alert_dialog_custom = 0x7f0d00bb;
    public static final int common_alert_dialog_select = 0x7f0d00bc;
    public static final int common_alert_dialog_select_item = 0x7f0d00bd;
    public static final int common_alert_dialog_select_item_multichoice = 0x7f0d00be;
    public static final int common_alert_dialog_select_item_singlechoice = 0x7f0d00bf;
    public static final int common_alert_dialog_select_nonavi_item = 0x7f0d00c0;
    public static final int common_alert_dialog_waiting = 0x7f0d00c1;
    public static final int common_title_bar_new = 0x7f0d00c2;
    public static final int common_transient_toast = 0x7f0d00c3;
    public static final int common_ui_design_bottom_sheet = 0x7f0d00c4;
    public static final int common_ui_dialog_bottom_sheet_view = 0x7f0d00c5;
    public static final int common_ui_titlebar_view = 0x7f0d00c6;
    /**
     * Fields are ordered by name and the ids rise with them, as here from dialog_chat_message_menu
     * at 0x7f0d00d8 to dialog_video_vip_benefit at 0x7f0d00ea. The order has no meaning at
     * runtime, since each lookup uses one field's value alone.
     */
    public static final int dialog_chat_message_menu = 0x7f0d00d8;
    public static final int dialog_chat_more = 0x7f0d00d9;
    public static final int dialog_clipboard_content = 0x7f0d00da;
    public static final int dialog_custom = 0x7f0d00db;
    public static final int dialog_custom_without_title = 0x7f0d00dc;
    public static final int dialog_debug_ad_platform = 0x7f0d00dd;
    public static final int dialog_debug_env = 0x7f0d00de;
    public static final int dialog_debug_fe_base_url = 0x7f0d00df;
    public static final int dialog_debug_realtime_nlog = 0x7f0d00e0;
    public static final int dialog_input = 0x7f0d00e1;
    public static final int dialog_question_ai_base = 0x7f0d00e2;
    public static final int dialog_redeem_code_benefit = 0x7f0d00e3;
    public static final int dialog_res_pos = 0x7f0d00e4;
    public static final int dialog_res_pos_2 = 0x7f0d00e5;
    public static final int dialog_reward_video = 0x7f0d00e6;
    public static final int dialog_subscribe = 0x7f0d00e7;
    public static final int dialog_text_books_scan_result = 0x7f0d00e8;
    public static final int dialog_upgrade = 0x7f0d00e9;
    public static final int dialog_video_vip_benefit = 0x7f0d00ea;
    public static final int en_grade_selector_flow_layout = 0x7f0d00eb;
    public static final int flow_sub_tv_content = 0x7f0d00ec;
    public static final int flow_tv_content = 0x7f0d00ed;
    /**
     * An inflater given an id from this class parses the compiled layout XML it names. The int
     * itself says nothing about which views that layout creates.
     */
    public static final int fragment_ad = 0x7f0d00ee;
    public static final int fragment_camera = 0x7f0d00ef;
    public static final int fragment_custom_album = 0x7f0d00f0;
    public static final int fragment_debug = 0x7f0d00f1;
    public static final int fragment_home = 0x7f0d00f2;
    public static final int fragment_init = 0x7f0d00f3;
    public static final int fragment_login = 0x7f0d00f4;
    public static final int fragment_main_chat = 0x7f0d00f5;
    public static final int fragment_mine_for_points = 0x7f0d00f6;
    public static final int fragment_ocr = 0x7f0d00f7;
    public static final int fragment_photo_crop = 0x7f0d00f8;
    public static final int fragment_subscribe_web = 0x7f0d00f9;
    public static final int fragment_web = 0x7f0d00fa;
    public static final int h5_base_compat_activity = 0x7f0d00fb;
    public static final int hybrid_cache_web_layout = 0x7f0d00fc;
    public static final int in_grade_selector_flow_layout = 0x7f0d00fd;
    public static final int item_chat_message_menu_item = 0x7f0d00fe;
    public static final int item_chat_message_menu_item_dislike = 0x7f0d00ff;
    public static final int item_chat_message_menu_item_like = 0x7f0d0100;
    public static final int item_chat_message_menu_item_mark = 0x7f0d0101;
    public static final int item_custom_album = 0x7f0d0102;
    public static final int item_debug = 0x7f0d0103;
    public static final int item_guide = 0x7f0d0104;
    public static final int item_guide_end = 0x7f0d0105;
    public static final int item_guide_init = 0x7f0d0106;
    public static final int item_guide_questionnaire = 0x7f0d0107;
    public static final int item_guide_summary = 0x7f0d0108;
    public static final int item_list_single_line = 0x7f0d0109;
    public static final int item_mine = 0x7f0d010a;
    public static final int item_mine_empty = 0x7f0d010b;
    public static final int item_settings = 0x7f0d010c;
    public static final int item_settings_section = 0x7f0d010d;
    public static final int item_shortcut = 0x7f0d010e;
    public static final int item_shortcut_2 = 0x7f0d010f;
    public static final int item_subscribe = 0x7f0d0110;
    public static final int layout_app_bar_center = 0x7f0d0111;
    public static final int layout_app_bar_left = 0x7f0d0112;
    public static final int layout_app_bar_right = 0x7f0d0113;
    public static final int layout_chat_fish_bone = 0x7f0d0114;
    public static final int layout_edit_msg_dialog = 0x7f0d0115;
    public static final int layout_free_use_banner = 0x7f0d0116;
    public static final int layout_free_use_banner_ad = 0x7f0d0117;
    public static final int layout_grade_item = 0x7f0d0118;
    public static final int layout_guide = 0x7f0d0119;
    public static final int layout_guide_grade_item = 0x7f0d011a;
    public static final int layout_guide_questionnaire_item = 0x7f0d011b;
    public static final int layout_language_bottom_sheet_dialog_view = 0x7f0d011c;
    public static final int layout_language_item = 0x7f0d011d;
    public static final int layout_rating_bottom_sheet_dialog_view = 0x7f0d011e;
    public static final int layout_report_dialog_view = 0x7f0d011f;
    public static final int layout_report_item_select_item = 0x7f0d0120;
    public static final int layout_resouce_pos_chat_banner = 0x7f0d0121;
    public static final int layout_select_grade_bottom_sheet_dialog_view = 0x7f0d0122;
    public static final int layout_select_grade_guide_view = 0x7f0d0123;
    public static final int layout_selecte_grade_bottom_sheet_dialog_view = 0x7f0d0124;
    public static final int layout_send_edit = 0x7f0d0125;
    public static final int layout_share_bottom_sheet_dialog_view = 0x7f0d0126;
    public static final int layout_share_item = 0x7f0d0127;
    public static final int layout_title_bar = 0x7f0d0128;
    public static final int layout_toast = 0x7f0d0129;
    /**
     * Entry numbers are not contiguous: after layout_toast at 0x7f0d0129 this field jumps to
     * 0x7f0d01b2. Code must therefore never work out an id by adding an offset to another one.
     */
    public static final int no_skin_common_alert_dialog_select_item = 0x7f0d01b2;
    public static final int no_skin_common_alert_dialog_select_item_singlechoice = 0x7f0d01b3;
    public static final int no_skin_common_alert_dialog_select_nonavi_item = 0x7f0d01b4;
    public static final int pic_search_single_indicator_item_view = 0x7f0d01c5;
    public static final int tab_center_select_item_view = 0x7f0d01cc;
    public static final int tab_center_select_view = 0x7f0d01cd;
    public static final int uxc_toast_text_layout = 0x7f0d01d2;
    public static final int view_main_camera_bottom_layout = 0x7f0d01d3;
    public static final int view_main_camera_center_layout = 0x7f0d01d4;
    public static final int view_main_camera_top_layout = 0x7f0d01d5;
    public static final int view_secondary_camera_top_layout = 0x7f0d01d6;
    /**
     * Each field is a plain int rather than an enum, so the Java compiler cannot stop a layout id
     * being passed where a string, drawable or style id is expected. Such a mismatch only shows at
     * runtime.
     */
    public static final int widget_loading_progress = 0x7f0d01d7;
    public static final int widget_loading_progress_indeterminately = 0x7f0d01d8;
    public static final int widget_loading_web = 0x7f0d01d9;
    public static final int widget_web_error = 0x7f0d01da;
}
