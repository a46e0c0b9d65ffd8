/*
 * Names int values through public static final fields and holds no other state. Most fields are
 * set inline, so they are compile-time constants that javac copies into each class reading them,
 * and a changed value reaches those classes only when they are recompiled. Seven sdk_ fields are
 * blank finals set in the static block, so they are read from this class at run time.
 */
package com.personal.adsdk;

public final class AnimRes {

    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    /**
     * Values rise with the names but skip here: abc_tooltip_exit is 2130771979 and this field is
     * 2130771985, so no field holds the five values between.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771987;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;

    public static final int design_bottom_sheet_slide_in = 2130771998;

    public static final int design_bottom_sheet_slide_out = 2130771999;

    public static final int design_snackbar_in = 2130772000;

    public static final int design_snackbar_out = 2130772001;

    public static final int fragment_fast_out_extra_slow_in = 2130772006;

    public static final int mtrl_bottom_sheet_slide_in = 2130772007;

    public static final int mtrl_bottom_sheet_slide_out = 2130772008;

    public static final int mtrl_card_lowers_interpolator = 2130772009;

    /**
     * Blank final: the class compiles only because the static block assigns it exactly once. Being
     * non-constant, it cannot serve as a switch case label.
     */
    public static final int sdk_fade_in;

    /**
     * This field (2130772020) and sdk_slide_up_dialog (2130772025) are inline, while the blank
     * finals take 2130772019, 2130772021 to 2130772024 and 2130772026 to 2130772027, so the sdk_
     * values still run in name order.
     */
    public static final int sdk_slide_bottom = 2130772020;

    public static final int sdk_slide_in_left;

    public static final int sdk_slide_in_right;

    public static final int sdk_slide_out_left;

    public static final int sdk_slide_out_right;

    public static final int sdk_slide_up_dialog = 2130772025;

    public static final int sdk_zoom_in;

    public static final int sdk_zoom_out;

    static {
        // Runs once, when the class first initialises, which happens on the first read of a
        // non-constant field. Reads of inline fields elsewhere use copied values and do not
        // trigger it.
        sdk_fade_in = 2130772019;
        sdk_slide_in_left = 2130772021;
        sdk_slide_in_right = 2130772022;
        sdk_slide_out_left = 2130772023;
        sdk_slide_out_right = 2130772024;
        sdk_zoom_in = 2130772026;
        sdk_zoom_out = 2130772027;
    }
}
