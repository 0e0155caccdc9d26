/*
 * Resolves a data-binding object for an inflated, tagged view. A layout id is first turned into a
 * dense index from 1 to 58 through layoutIdMap. getDataBinder checks that the view carries a tag,
 * then picks a group of 50 indices. Indices 1 to 50 are handled in its own switch, and 51 to 58
 * are handed to createBinding. Each case accepts only one exact tag string and constructs the
 * matching binding class. The two inner lookup classes answer the reverse questions: tag string to
 * layout id, and binding-variable id to variable name.
 */
package com.gardera.quizai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.databinding.ActivityMainMd2BindingImpl;
import com.gardera.quizai.databinding.ActivityViewPhotoBindingImpl;
import com.gardera.quizai.databinding.DialogChatMessageMenuBindingImpl;
import com.gardera.quizai.databinding.DialogChatMoreBindingImpl;
import com.gardera.quizai.databinding.DialogDebugAdPlatformBindingImpl;
import com.gardera.quizai.databinding.DialogDebugEnvBindingImpl;
import com.gardera.quizai.databinding.DialogDebugFeBaseUrlBindingImpl;
import com.gardera.quizai.databinding.DialogDebugRealtimeNlogBindingImpl;
import com.gardera.quizai.databinding.DialogQuestionAiBaseBindingImpl;
import com.gardera.quizai.databinding.DialogRewardVideoBindingImpl;
import com.gardera.quizai.databinding.EnGradeSelectorFlowLayoutBindingImpl;
import com.gardera.quizai.databinding.FlowSubTvContentBindingImpl;
import com.gardera.quizai.databinding.FlowTvContentBindingImpl;
import com.gardera.quizai.databinding.FragmentAdBindingImpl;
import com.gardera.quizai.databinding.FragmentCameraBindingImpl;
import com.gardera.quizai.databinding.FragmentCustomAlbumBindingImpl;
import com.gardera.quizai.databinding.FragmentDebugBindingImpl;
import com.gardera.quizai.databinding.FragmentHomeBindingImpl;
import com.gardera.quizai.databinding.FragmentInitBindingImpl;
import com.gardera.quizai.databinding.FragmentLoginBindingImpl;
import com.gardera.quizai.databinding.FragmentMainChatBindingImpl;
import com.gardera.quizai.databinding.FragmentMineForPointsBindingImpl;
import com.gardera.quizai.databinding.FragmentOcrBindingImpl;
import com.gardera.quizai.databinding.FragmentPhotoCropBindingImpl;
import com.gardera.quizai.databinding.FragmentSubscribeWebBindingImpl;
import com.gardera.quizai.databinding.FragmentWebBindingImpl;
import com.gardera.quizai.databinding.InGradeSelectorFlowLayoutBindingImpl;
import com.gardera.quizai.databinding.ItemChatMessageMenuItemBindingImpl;
import com.gardera.quizai.databinding.ItemChatMessageMenuItemDislikeBindingImpl;
import com.gardera.quizai.databinding.ItemChatMessageMenuItemLikeBindingImpl;
import com.gardera.quizai.databinding.ItemChatMessageMenuItemMarkBindingImpl;
import com.gardera.quizai.databinding.ItemDebugBindingImpl;
import com.gardera.quizai.databinding.ItemGuideBindingImpl;
import com.gardera.quizai.databinding.ItemGuideEndBindingImpl;
import com.gardera.quizai.databinding.ItemGuideInitBindingImpl;
import com.gardera.quizai.databinding.ItemGuideQuestionnaireBindingImpl;
import com.gardera.quizai.databinding.ItemGuideSummaryBindingImpl;
import com.gardera.quizai.databinding.ItemListSingleLineBindingImpl;
import com.gardera.quizai.databinding.ItemMineBindingImpl;
import com.gardera.quizai.databinding.ItemMineEmptyBindingImpl;
import com.gardera.quizai.databinding.ItemSettingsBindingImpl;
import com.gardera.quizai.databinding.ItemSettingsSectionBindingImpl;
import com.gardera.quizai.databinding.ItemShortcut2BindingImpl;
import com.gardera.quizai.databinding.ItemShortcutBindingImpl;
import com.gardera.quizai.databinding.ItemSubscribeBindingImpl;
import com.gardera.quizai.databinding.LayoutFreeUseBannerAdBindingImpl;
import com.gardera.quizai.databinding.LayoutGuideGradeItemBindingImpl;
import com.gardera.quizai.databinding.LayoutGuideQuestionnaireItemBindingImpl;
import com.gardera.quizai.databinding.LayoutLanguageBottomSheetDialogViewBindingImpl;
import com.gardera.quizai.databinding.LayoutReportDialogViewBindingImpl;
import com.gardera.quizai.databinding.LayoutSelectGradeGuideViewBindingImpl;
import com.gardera.quizai.databinding.LayoutSelecteGradeBottomSheetDialogViewBindingImpl;
import com.gardera.quizai.databinding.LayoutSendEditBindingImpl;
import com.gardera.quizai.databinding.ViewMainCameraBottomLayoutBindingImpl;
import com.gardera.quizai.databinding.ViewMainCameraCenterLayoutBindingImpl;
import com.gardera.quizai.databinding.ViewMainCameraTopLayoutBindingImpl;
import com.gardera.quizai.databinding.ViewSecondaryCameraTopLayoutBindingImpl;
import com.gardera.quizai.databinding.WidgetWebErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the static tables, so one instance can serve every lookup. The tables are
 * filled once in static initializers and only read afterwards. Both getDataBinder overloads ignore
 * their DataBindingComponent argument, and every binding built here receives null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a dense index from 1 to 58, and that index is the case label used by the
     * switches. SparseIntArray.get returns 0 for an absent key, and callers rely on that. Any
     * index added here must be at least 1, or getDataBinder treats the layout as unknown. It must
     * also have a case with the matching tag in the right group.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // The initial capacity equals the number of put calls below, so filling the table does not
        // grow it.
        SparseIntArray sparseIntArray = new SparseIntArray(58);
        layoutIdMap = sparseIntArray;
        // Keys are inserted in ascending order. SparseIntArray keeps its keys sorted for
        // binary-search lookup, so each put appends instead of shifting earlier entries. The
        // values climb by one from 1, with no gaps or repeats, so each index names exactly one
        // layout.
        sparseIntArray.put(2131558428, 1);
        sparseIntArray.put(2131558430, 2);
        sparseIntArray.put(2131558616, 3);
        sparseIntArray.put(2131558617, 4);
        sparseIntArray.put(2131558621, 5);
        sparseIntArray.put(2131558622, 6);
        sparseIntArray.put(2131558623, 7);
        sparseIntArray.put(2131558624, 8);
        sparseIntArray.put(2131558626, 9);
        sparseIntArray.put(2131558630, 10);
        sparseIntArray.put(2131558635, 11);
        sparseIntArray.put(2131558636, 12);
        sparseIntArray.put(2131558637, 13);
        sparseIntArray.put(2131558638, 14);
        sparseIntArray.put(2131558639, 15);
        sparseIntArray.put(2131558640, 16);
        sparseIntArray.put(2131558641, 17);
        sparseIntArray.put(2131558642, 18);
        sparseIntArray.put(2131558643, 19);
        sparseIntArray.put(2131558644, 20);
        sparseIntArray.put(2131558645, 21);
        sparseIntArray.put(2131558646, 22);
        sparseIntArray.put(2131558647, 23);
        sparseIntArray.put(2131558648, 24);
        sparseIntArray.put(2131558649, 25);
        sparseIntArray.put(2131558650, 26);
        sparseIntArray.put(2131558653, 27);
        sparseIntArray.put(2131558654, 28);
        sparseIntArray.put(2131558655, 29);
        sparseIntArray.put(2131558656, 30);
        sparseIntArray.put(2131558657, 31);
        sparseIntArray.put(2131558659, 32);
        sparseIntArray.put(2131558660, 33);
        sparseIntArray.put(2131558661, 34);
        sparseIntArray.put(2131558662, 35);
        sparseIntArray.put(2131558663, 36);
        sparseIntArray.put(2131558664, 37);
        sparseIntArray.put(2131558665, 38);
        sparseIntArray.put(2131558666, 39);
        sparseIntArray.put(2131558667, 40);
        sparseIntArray.put(2131558668, 41);
        sparseIntArray.put(2131558669, 42);
        sparseIntArray.put(2131558670, 43);
        sparseIntArray.put(2131558671, 44);
        sparseIntArray.put(2131558672, 45);
        sparseIntArray.put(2131558679, 46);
        sparseIntArray.put(2131558682, 47);
        sparseIntArray.put(2131558683, 48);
        sparseIntArray.put(2131558684, 49);
        sparseIntArray.put(2131558687, 50);
        sparseIntArray.put(2131558691, 51);
        sparseIntArray.put(2131558692, 52);
        sparseIntArray.put(2131558693, 53);
        sparseIntArray.put(2131558867, 54);
        sparseIntArray.put(2131558868, 55);
        sparseIntArray.put(2131558869, 56);
        sparseIntArray.put(2131558870, 57);
        // Index 58 is the highest, which puts it in the second group of 50 (indices 51 to 100). An
        // index of 101 or more would land in group 2, and getDataBinder returns null for that
        // group. Growing past 100 layouts therefore needs another branch in the group dispatch as
        // well as new cases.
        sparseIntArray.put(2131558874, 58);
    }

    /**
     * Second-group dispatcher, reached from getDataBinder only for indices 51 to 100. i is the
     * dense index, not the layout id, and obj is the view's tag. A matching index whose tag
     * differs throws rather than returning null, so a mismatched tag surfaces at inflation time.
     * Any index outside 51 to 58 falls to the default and yields null.
     */
    public static ViewDataBinding createBinding(View view, int i, Object obj) {
        switch (i) {
            // The index picks the expected tag, and the tag must then match it exactly. For index
            // 51 only the string in this case passes. Any other tag, including one that names a
            // different known layout, reaches the throw below.
            case 51:
                // equals is called on the literal rather than on obj. A tag that is not a String,
                // or any non-matching object, simply fails the comparison and reaches the throw
                // instead of causing a cast or null error.
                if ("layout/layout_select_grade_guide_view_0".equals(obj)) {
                    return new LayoutSelectGradeGuideViewBindingImpl(null, view);
                }
                // The message includes the received tag so a mismatch between the index and the
                // view's actual tag can be read from the stack trace.
                throw new IllegalArgumentException("The tag for layout_select_grade_guide_view is invalid. Received: " + obj);
            case 52:
                if ("layout/layout_selecte_grade_bottom_sheet_dialog_view_0".equals(obj)) {
                    return new LayoutSelecteGradeBottomSheetDialogViewBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_selecte_grade_bottom_sheet_dialog_view is invalid. Received: " + obj);
            case 53:
                if ("layout/layout_send_edit_0".equals(obj)) {
                    return new LayoutSendEditBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_send_edit is invalid. Received: " + obj);
            case 54:
                if ("layout/view_main_camera_bottom_layout_0".equals(obj)) {
                    return new ViewMainCameraBottomLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for view_main_camera_bottom_layout is invalid. Received: " + obj);
            case 55:
                if ("layout/view_main_camera_center_layout_0".equals(obj)) {
                    return new ViewMainCameraCenterLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for view_main_camera_center_layout is invalid. Received: " + obj);
            case 56:
                if ("layout/view_main_camera_top_layout_0".equals(obj)) {
                    return new ViewMainCameraTopLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for view_main_camera_top_layout is invalid. Received: " + obj);
            case 57:
                if ("layout/view_secondary_camera_top_layout_0".equals(obj)) {
                    return new ViewSecondaryCameraTopLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for view_secondary_camera_top_layout is invalid. Received: " + obj);
            // Last populated case. It pairs with the highest value stored in layoutIdMap, so the
            // two must be updated together when layouts are added.
            case 58:
                if ("layout/widget_web_error_0".equals(obj)) {
                    return new WidgetWebErrorBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for widget_web_error is invalid. Received: " + obj);
            // Reached for indices 59 to 100, which layoutIdMap never produces. A direct call with
            // any other number also ends here and returns null.
            default:
                return null;
        }
    }

    /**
     * The returned list holds one further mapper from the data binding library's base adapters.
     * This lets the data binding runtime consult it alongside this mapper.
     */
    @Override
    public final List collectDependencies() {
        // Sized for the single dependency added below.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Main entry point for single-root layouts. It runs in four steps: map the layout id to an
     * index, require a view tag, choose the group of 50, then match the tag in the group's switch.
     * It returns null when the layout is unknown here. It throws when the layout is known but the
     * view is untagged or tagged for a different layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // An unknown layout id yields 0 from SparseIntArray.get, and that value drives the early
        // null return below.
        int i2 = layoutIdMap.get(i);
        // The `<= 0` test doubles as the "not registered in this mapper" check, because every
        // stored index is at least 1.
        if (i2 <= 0) {
            return null;
        }
        // The tag is read before any switch because each case compares it against a fixed string.
        // An absent tag means the view was not inflated from a layout this mapper knows how to
        // bind.
        Object tag = view.getTag();
        // Only reached for registered layouts, so an untagged view of an unknown layout still
        // returns null above instead of throwing.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are handled in groups of 50; the second group goes to createBinding
        int i3 = (i2 - 1) / 50;
        // Worked example: index 50 gives (50 - 1) / 50 = 0 and stays in the switch below. Index 51
        // gives 50 / 50 = 1 and goes to createBinding. Index 58 gives 57 / 50 = 1 as well.
        // Subtracting 1 first keeps index 50 in the first group; without it, 50 / 50 would send it
        // to createBinding, which has no case 50.
        if (i3 != 0) {
            // Group 1 forwards the index together with the tag already read, so createBinding does
            // not read the tag again. Any group above 1 returns null.
            return i3 != 1 ? null : createBinding(view, i2, tag);
        }
        // First group, indices 1 to 50. Each case checks the view's tag against one expected
        // string, then either constructs that layout's binding with a null component or throws
        // IllegalArgumentException.
        switch (i2) {
            // Index 1 pairs with the first entry of InnerLayoutIdLookup, and the following cases
            // keep that same order through index 58.
            case 1:
                // A view tagged for another layout, for example a second-group tag arriving with
                // index 1, fails this comparison and throws below instead of returning a binding
                // of the wrong type.
                if ("layout/activity_main_md2_0".equals(tag)) {
                    return new ActivityMainMd2BindingImpl(null, view);
                }
                // Throwing rather than returning null means a wrong tag is never silently treated
                // as an unbound view.
                throw new IllegalArgumentException("The tag for activity_main_md2 is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_view_photo_0".equals(tag)) {
                    return new ActivityViewPhotoBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for activity_view_photo is invalid. Received: " + tag);
            case 3:
                if ("layout/dialog_chat_message_menu_0".equals(tag)) {
                    return new DialogChatMessageMenuBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_message_menu is invalid. Received: " + tag);
            case 4:
                if ("layout/dialog_chat_more_0".equals(tag)) {
                    return new DialogChatMoreBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_more is invalid. Received: " + tag);
            case 5:
                if ("layout/dialog_debug_ad_platform_0".equals(tag)) {
                    return new DialogDebugAdPlatformBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_ad_platform is invalid. Received: " + tag);
            case 6:
                if ("layout/dialog_debug_env_0".equals(tag)) {
                    return new DialogDebugEnvBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_env is invalid. Received: " + tag);
            case 7:
                if ("layout/dialog_debug_fe_base_url_0".equals(tag)) {
                    return new DialogDebugFeBaseUrlBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_fe_base_url is invalid. Received: " + tag);
            case 8:
                if ("layout/dialog_debug_realtime_nlog_0".equals(tag)) {
                    return new DialogDebugRealtimeNlogBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_realtime_nlog is invalid. Received: " + tag);
            case 9:
                if ("layout/dialog_question_ai_base_0".equals(tag)) {
                    return new DialogQuestionAiBaseBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_question_ai_base is invalid. Received: " + tag);
            case 10:
                if ("layout/dialog_reward_video_0".equals(tag)) {
                    return new DialogRewardVideoBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reward_video is invalid. Received: " + tag);
            case 11:
                if ("layout/en_grade_selector_flow_layout_0".equals(tag)) {
                    return new EnGradeSelectorFlowLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for en_grade_selector_flow_layout is invalid. Received: " + tag);
            case 12:
                if ("layout/flow_sub_tv_content_0".equals(tag)) {
                    return new FlowSubTvContentBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for flow_sub_tv_content is invalid. Received: " + tag);
            case 13:
                if ("layout/flow_tv_content_0".equals(tag)) {
                    return new FlowTvContentBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for flow_tv_content is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_ad_0".equals(tag)) {
                    return new FragmentAdBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_camera_0".equals(tag)) {
                    return new FragmentCameraBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_custom_album_0".equals(tag)) {
                    return new FragmentCustomAlbumBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_album is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_debug_0".equals(tag)) {
                    return new FragmentDebugBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_init_0".equals(tag)) {
                    return new FragmentInitBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_init is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FragmentLoginBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_main_chat_0".equals(tag)) {
                    return new FragmentMainChatBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_chat is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_mine_for_points_0".equals(tag)) {
                    return new FragmentMineForPointsBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_for_points is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_ocr_0".equals(tag)) {
                    return new FragmentOcrBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ocr is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_photo_crop_0".equals(tag)) {
                    return new FragmentPhotoCropBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_crop is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_subscribe_web_0".equals(tag)) {
                    return new FragmentSubscribeWebBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscribe_web is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_web_0".equals(tag)) {
                    return new FragmentWebBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
            case 27:
                if ("layout/in_grade_selector_flow_layout_0".equals(tag)) {
                    return new InGradeSelectorFlowLayoutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for in_grade_selector_flow_layout is invalid. Received: " + tag);
            case 28:
                if ("layout/item_chat_message_menu_item_0".equals(tag)) {
                    return new ItemChatMessageMenuItemBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_message_menu_item is invalid. Received: " + tag);
            case 29:
                if ("layout/item_chat_message_menu_item_dislike_0".equals(tag)) {
                    return new ItemChatMessageMenuItemDislikeBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_message_menu_item_dislike is invalid. Received: " + tag);
            case 30:
                if ("layout/item_chat_message_menu_item_like_0".equals(tag)) {
                    return new ItemChatMessageMenuItemLikeBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_message_menu_item_like is invalid. Received: " + tag);
            case 31:
                if ("layout/item_chat_message_menu_item_mark_0".equals(tag)) {
                    return new ItemChatMessageMenuItemMarkBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_message_menu_item_mark is invalid. Received: " + tag);
            case 32:
                if ("layout/item_debug_0".equals(tag)) {
                    return new ItemDebugBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_debug is invalid. Received: " + tag);
            case 33:
                if ("layout/item_guide_0".equals(tag)) {
                    return new ItemGuideBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
            case 34:
                if ("layout/item_guide_end_0".equals(tag)) {
                    return new ItemGuideEndBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_end is invalid. Received: " + tag);
            case 35:
                if ("layout/item_guide_init_0".equals(tag)) {
                    return new ItemGuideInitBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_init is invalid. Received: " + tag);
            case 36:
                if ("layout/item_guide_questionnaire_0".equals(tag)) {
                    return new ItemGuideQuestionnaireBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_questionnaire is invalid. Received: " + tag);
            case 37:
                if ("layout/item_guide_summary_0".equals(tag)) {
                    return new ItemGuideSummaryBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_summary is invalid. Received: " + tag);
            case 38:
                if ("layout/item_list_single_line_0".equals(tag)) {
                    return new ItemListSingleLineBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_list_single_line is invalid. Received: " + tag);
            case 39:
                if ("layout/item_mine_0".equals(tag)) {
                    return new ItemMineBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
            case 40:
                if ("layout/item_mine_empty_0".equals(tag)) {
                    return new ItemMineEmptyBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_empty is invalid. Received: " + tag);
            case 41:
                if ("layout/item_settings_0".equals(tag)) {
                    return new ItemSettingsBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
            case 42:
                if ("layout/item_settings_section_0".equals(tag)) {
                    return new ItemSettingsSectionBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_settings_section is invalid. Received: " + tag);
            case 43:
                if ("layout/item_shortcut_0".equals(tag)) {
                    return new ItemShortcutBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_shortcut is invalid. Received: " + tag);
            case 44:
                if ("layout/item_shortcut_2_0".equals(tag)) {
                    return new ItemShortcut2BindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_shortcut_2 is invalid. Received: " + tag);
            case 45:
                if ("layout/item_subscribe_0".equals(tag)) {
                    return new ItemSubscribeBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_subscribe is invalid. Received: " + tag);
            case 46:
                if ("layout/layout_free_use_banner_ad_0".equals(tag)) {
                    return new LayoutFreeUseBannerAdBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_free_use_banner_ad is invalid. Received: " + tag);
            case 47:
                if ("layout/layout_guide_grade_item_0".equals(tag)) {
                    return new LayoutGuideGradeItemBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_guide_grade_item is invalid. Received: " + tag);
            case 48:
                if ("layout/layout_guide_questionnaire_item_0".equals(tag)) {
                    return new LayoutGuideQuestionnaireItemBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_guide_questionnaire_item is invalid. Received: " + tag);
            case 49:
                if ("layout/layout_language_bottom_sheet_dialog_view_0".equals(tag)) {
                    return new LayoutLanguageBottomSheetDialogViewBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_language_bottom_sheet_dialog_view is invalid. Received: " + tag);
            // Index 50 is the last one this switch covers. It stays in group 0 only because of the
            // subtraction in the group calculation above.
            case 50:
                if ("layout/layout_report_dialog_view_0".equals(tag)) {
                    return new LayoutReportDialogViewBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for layout_report_dialog_view is invalid. Received: " + tag);
            // Not reached for stored indices, since 1 to 50 all have cases here. It covers only
            // values below 51 that layoutIdMap never holds.
            default:
                return null;
        }
    }

    /**
     * Overload for layouts inflated as several root views. It applies the same registered-layout
     * and tag checks as the single-view form, using only the first view, but it constructs no
     * binding. Every path either throws or returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // An empty array returns null before viewArr[0] is read, so no index error can occur here.
        if (viewArr.length == 0) {
            return null;
        }
        // Both conditions must hold to throw: the layout id is registered (index at least 1) and
        // the first root view has no tag. An unregistered layout with an untagged view just
        // returns null.
        if (layoutIdMap.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Reached for registered layouts whose first view is tagged and for unregistered layouts
        // alike.
        return null;
    }

    /**
     * Reverse lookup from a view tag string to its layout id, used when only the tag is known.
     * Both a null tag and an unknown tag give 0, which matches the "unknown" value that
     * layoutIdMap lookups also treat as absent.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key, but the early return makes null behave exactly like an
        // unregistered tag.
        if (tag == null) {
            return 0;
        }
        // The tag must match the full stored key, including the "layout/" prefix and the "_0"
        // suffix. For example, "activity_main_md2" alone is not found and yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map value is a boxed Integer. The null check must come before unboxing, or a missing
        // key would throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into the variable's name. SparseArray.get returns null for ids
     * with no entry, so gaps such as 4 or 6 produce null rather than an error.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class for the id-to-name table. It is initialized separately from the outer class, on
     * first use in convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 15 equals the number of entries added below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            // Id 0 maps to "_all", the name used for the catch-all variable id.
            sKeys.put(0, "_all");
            sKeys.put(1, "chatModel");
            sKeys.put(2, "checked");
            sKeys.put(3, "data");
            // The ids are not contiguous: 4, 6, 11 to 14, 18, 20 and 22 to 24 are skipped. Any
            // lookup of those, or of any id above 25, returns null.
            sKeys.put(5, "enabled");
            sKeys.put(7, "grade");
            sKeys.put(8, "grades");
            sKeys.put(9, "handler");
            sKeys.put(10, "homeViewModel");
            sKeys.put(15, "isIndia");
            sKeys.put(16, "item");
            sKeys.put(17, "listener");
            sKeys.put(19, "model");
            sKeys.put(21, "state");
            sKeys.put(25, "viewModel");
        }
    }

    /**
     * Holder class for the tag-to-layout-id table read by getLayoutId. Like InnerBrLookup, it is
     * filled once on first use and only read afterwards.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 58 entries, one per layout that layoutIdMap registers. Each key has the form
         * "layout/<layout name>_0", the same strings the switch cases compare against.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

        static {
            // Keys here must stay in step with the tag strings in getDataBinder and createBinding.
            // Changing one without the others makes getLayoutId and getDataBinder disagree on
            // whether a tag is valid.
            sKeys.put("layout/activity_main_md2_0", com.gardera.quizai.R.layout.activity_main_md2);
            sKeys.put("layout/activity_view_photo_0", com.gardera.quizai.R.layout.activity_view_photo);
            sKeys.put("layout/dialog_chat_message_menu_0", com.gardera.quizai.R.layout.dialog_chat_message_menu);
            sKeys.put("layout/dialog_chat_more_0", com.gardera.quizai.R.layout.dialog_chat_more);
            sKeys.put("layout/dialog_debug_ad_platform_0", com.gardera.quizai.R.layout.dialog_debug_ad_platform);
            sKeys.put("layout/dialog_debug_env_0", com.gardera.quizai.R.layout.dialog_debug_env);
            sKeys.put("layout/dialog_debug_fe_base_url_0", com.gardera.quizai.R.layout.dialog_debug_fe_base_url);
            sKeys.put("layout/dialog_debug_realtime_nlog_0", com.gardera.quizai.R.layout.dialog_debug_realtime_nlog);
            sKeys.put("layout/dialog_question_ai_base_0", com.gardera.quizai.R.layout.dialog_question_ai_base);
            sKeys.put("layout/dialog_reward_video_0", com.gardera.quizai.R.layout.dialog_reward_video);
            sKeys.put("layout/en_grade_selector_flow_layout_0", com.gardera.quizai.R.layout.en_grade_selector_flow_layout);
            sKeys.put("layout/flow_sub_tv_content_0", com.gardera.quizai.R.layout.flow_sub_tv_content);
            sKeys.put("layout/flow_tv_content_0", com.gardera.quizai.R.layout.flow_tv_content);
            sKeys.put("layout/fragment_ad_0", com.gardera.quizai.R.layout.fragment_ad);
            sKeys.put("layout/fragment_camera_0", com.gardera.quizai.R.layout.fragment_camera);
            sKeys.put("layout/fragment_custom_album_0", com.gardera.quizai.R.layout.fragment_custom_album);
            sKeys.put("layout/fragment_debug_0", com.gardera.quizai.R.layout.fragment_debug);
            sKeys.put("layout/fragment_home_0", com.gardera.quizai.R.layout.fragment_home);
            sKeys.put("layout/fragment_init_0", com.gardera.quizai.R.layout.fragment_init);
            sKeys.put("layout/fragment_login_0", com.gardera.quizai.R.layout.fragment_login);
            sKeys.put("layout/fragment_main_chat_0", com.gardera.quizai.R.layout.fragment_main_chat);
            sKeys.put("layout/fragment_mine_for_points_0", com.gardera.quizai.R.layout.fragment_mine_for_points);
            sKeys.put("layout/fragment_ocr_0", com.gardera.quizai.R.layout.fragment_ocr);
            sKeys.put("layout/fragment_photo_crop_0", com.gardera.quizai.R.layout.fragment_photo_crop);
            sKeys.put("layout/fragment_subscribe_web_0", com.gardera.quizai.R.layout.fragment_subscribe_web);
            sKeys.put("layout/fragment_web_0", com.gardera.quizai.R.layout.fragment_web);
            sKeys.put("layout/in_grade_selector_flow_layout_0", com.gardera.quizai.R.layout.in_grade_selector_flow_layout);
            sKeys.put("layout/item_chat_message_menu_item_0", com.gardera.quizai.R.layout.item_chat_message_menu_item);
            sKeys.put("layout/item_chat_message_menu_item_dislike_0", com.gardera.quizai.R.layout.item_chat_message_menu_item_dislike);
            sKeys.put("layout/item_chat_message_menu_item_like_0", com.gardera.quizai.R.layout.item_chat_message_menu_item_like);
            sKeys.put("layout/item_chat_message_menu_item_mark_0", com.gardera.quizai.R.layout.item_chat_message_menu_item_mark);
            sKeys.put("layout/item_debug_0", com.gardera.quizai.R.layout.item_debug);
            sKeys.put("layout/item_guide_0", com.gardera.quizai.R.layout.item_guide);
            sKeys.put("layout/item_guide_end_0", com.gardera.quizai.R.layout.item_guide_end);
            sKeys.put("layout/item_guide_init_0", com.gardera.quizai.R.layout.item_guide_init);
            sKeys.put("layout/item_guide_questionnaire_0", com.gardera.quizai.R.layout.item_guide_questionnaire);
            sKeys.put("layout/item_guide_summary_0", com.gardera.quizai.R.layout.item_guide_summary);
            sKeys.put("layout/item_list_single_line_0", com.gardera.quizai.R.layout.item_list_single_line);
            sKeys.put("layout/item_mine_0", com.gardera.quizai.R.layout.item_mine);
            sKeys.put("layout/item_mine_empty_0", com.gardera.quizai.R.layout.item_mine_empty);
            sKeys.put("layout/item_settings_0", com.gardera.quizai.R.layout.item_settings);
            sKeys.put("layout/item_settings_section_0", com.gardera.quizai.R.layout.item_settings_section);
            sKeys.put("layout/item_shortcut_0", com.gardera.quizai.R.layout.item_shortcut);
            sKeys.put("layout/item_shortcut_2_0", com.gardera.quizai.R.layout.item_shortcut_2);
            sKeys.put("layout/item_subscribe_0", com.gardera.quizai.R.layout.item_subscribe);
            sKeys.put("layout/layout_free_use_banner_ad_0", com.gardera.quizai.R.layout.layout_free_use_banner_ad);
            sKeys.put("layout/layout_guide_grade_item_0", com.gardera.quizai.R.layout.layout_guide_grade_item);
            sKeys.put("layout/layout_guide_questionnaire_item_0", com.gardera.quizai.R.layout.layout_guide_questionnaire_item);
            sKeys.put("layout/layout_language_bottom_sheet_dialog_view_0", com.gardera.quizai.R.layout.layout_language_bottom_sheet_dialog_view);
            sKeys.put("layout/layout_report_dialog_view_0", com.gardera.quizai.R.layout.layout_report_dialog_view);
            // From here on, the entries belong to layouts whose indices fall in the second group,
            // so their tag checks live in createBinding rather than in getDataBinder.
            sKeys.put("layout/layout_select_grade_guide_view_0", com.gardera.quizai.R.layout.layout_select_grade_guide_view);
            sKeys.put("layout/layout_selecte_grade_bottom_sheet_dialog_view_0", com.gardera.quizai.R.layout.layout_selecte_grade_bottom_sheet_dialog_view);
            sKeys.put("layout/layout_send_edit_0", com.gardera.quizai.R.layout.layout_send_edit);
            sKeys.put("layout/view_main_camera_bottom_layout_0", com.gardera.quizai.R.layout.view_main_camera_bottom_layout);
            sKeys.put("layout/view_main_camera_center_layout_0", com.gardera.quizai.R.layout.view_main_camera_center_layout);
            sKeys.put("layout/view_main_camera_top_layout_0", com.gardera.quizai.R.layout.view_main_camera_top_layout);
            sKeys.put("layout/view_secondary_camera_top_layout_0", com.gardera.quizai.R.layout.view_secondary_camera_top_layout);
            // Last entry, pairing with index 58 and the final case of createBinding.
            sKeys.put("layout/widget_web_error_0", com.gardera.quizai.R.layout.widget_web_error);
        }
    }
}
