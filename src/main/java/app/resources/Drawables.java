/*
 * Declares a final class of public static int constants mapping names to integer identifiers, in
 * the same form as Dimens but with its own number range. Every value here is greater than every
 * value in Dimens, so no number appears in both classes. All fields except previewseekbar_morph
 * are compile-time constants inlined into the classes that read them, so changing one requires
 * recompiling those readers. previewseekbar_morph is a blank final assigned in the trailing static
 * initializer, so it is read at run time and its first read triggers class initialization.
 */
package app.resources;

/**
 * No constructor is declared, so a public default one exists, but an instance holds no state
 * because every member is static.
 */
public final class Drawables {


    /**
     * Values rise strictly from 2131230750 here to 2131231693 at the end, so each name has its own
     * number within this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230750;

    public static final int abc_action_bar_item_background_material = 2131230751;

    public static final int abc_btn_borderless_material = 2131230752;

    /**
     * The next field skips a value: 2131230753 here is followed by 2131230755, so neighbours
     * cannot be assumed to differ by one.
     */
    public static final int abc_btn_check_material = 2131230753;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230755;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230756;

    public static final int abc_btn_colored_material = 2131230757;

    public static final int abc_btn_default_mtrl_shape = 2131230758;

    /**
     * The same skip of one value happens here: 2131230759 is followed by 2131230761.
     */
    public static final int abc_btn_radio_material = 2131230759;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230761;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230762;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230763;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230764;

    public static final int abc_cab_background_internal_bg = 2131230765;

    public static final int abc_cab_background_top_material = 2131230766;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230767;

    public static final int abc_control_background_material = 2131230768;

    public static final int abc_dialog_material_background = 2131230769;

    public static final int abc_edit_text_material = 2131230770;

    public static final int abc_ic_ab_back_material = 2131230771;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230772;

    public static final int abc_ic_clear_material = 2131230773;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230774;

    public static final int abc_ic_go_search_api_material = 2131230775;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230776;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230777;

    public static final int abc_ic_menu_overflow_material = 2131230778;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230779;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230780;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230781;

    public static final int abc_ic_search_api_material = 2131230782;

    public static final int abc_ic_voice_search_api_material = 2131230783;

    public static final int abc_item_background_holo_dark = 2131230784;

    /**
     * 2131230785 here is followed by 2131230787 on the next field.
     */
    public static final int abc_item_background_holo_light = 2131230785;


    public static final int abc_list_divider_mtrl_alpha = 2131230787;

    public static final int abc_list_focused_holo = 2131230788;

    public static final int abc_list_longpressed_holo = 2131230789;

    public static final int abc_list_pressed_holo_dark = 2131230790;

    public static final int abc_list_pressed_holo_light = 2131230791;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230792;

    public static final int abc_list_selector_background_transition_holo_light = 2131230793;

    public static final int abc_list_selector_disabled_holo_dark = 2131230794;

    public static final int abc_list_selector_disabled_holo_light = 2131230795;

    public static final int abc_list_selector_holo_dark = 2131230796;

    public static final int abc_list_selector_holo_light = 2131230797;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230798;

    public static final int abc_popup_background_mtrl_mult = 2131230799;

    public static final int abc_ratingbar_indicator_material = 2131230800;

    public static final int abc_ratingbar_material = 2131230801;

    public static final int abc_ratingbar_small_material = 2131230802;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230803;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230804;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230805;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230806;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230807;

    public static final int abc_seekbar_thumb_material = 2131230808;

    public static final int abc_seekbar_tick_mark_material = 2131230809;

    public static final int abc_seekbar_track_material = 2131230810;

    public static final int abc_spinner_mtrl_am_alpha = 2131230811;

    /**
     * The sequence jumps by three here: 2131230812 is followed by 2131230815.
     */
    public static final int abc_spinner_textfield_background_material = 2131230812;

    public static final int abc_switch_thumb_material = 2131230815;

    public static final int abc_switch_track_mtrl_alpha = 2131230816;

    public static final int abc_tab_indicator_material = 2131230817;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230818;

    /**
     * 2131230819 here is followed by 2131230823, a jump of four.
     */
    public static final int abc_text_cursor_material = 2131230819;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230823;

    public static final int abc_textfield_default_mtrl_alpha = 2131230824;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230825;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230826;

    public static final int abc_textfield_search_material = 2131230827;

    /**
     * The largest jump in the class follows: 2131230828 here, then 2131231569 for the first
     * notification field.
     */
    public static final int abc_vector_test = 2131230828;

    public static final int notification_action_background = 2131231569;

    public static final int notification_bg = 2131231570;

    public static final int notification_bg_low = 2131231571;

    public static final int notification_bg_low_normal = 2131231572;

    public static final int notification_bg_low_pressed = 2131231573;

    public static final int notification_bg_normal = 2131231574;

    public static final int notification_bg_normal_pressed = 2131231575;

    public static final int notification_icon_background = 2131231576;

    public static final int notification_template_icon_bg = 2131231577;

    public static final int notification_template_icon_low_bg = 2131231578;

    public static final int notification_tile_bg = 2131231579;

    public static final int notify_panel_notification_icon_bg = 2131231580;

    /**
     * A blank final with no initializer, so unlike the other fields it is not a constant variable
     * and cannot be a switch case label; its value, 2131231599, lies between
     * notify_panel_notification_icon_bg (2131231580) and tooltip_frame_dark (2131231692).
     */
    public static final int previewseekbar_morph;



    /**
     * Constant variable again; from here the values continue upward to 2131231693 on the next
     * line.
     */
    public static final int tooltip_frame_dark = 2131231692;

    public static final int tooltip_frame_light = 2131231693;

    // Assigned at class initialization, so the value is not inlined as a compile-time constant.
    static {
        // Java requires exactly one assignment of this blank final before initialization
        // completes; removing it or assigning twice is a compile error.
        previewseekbar_morph = 2131231599;
    }
}
