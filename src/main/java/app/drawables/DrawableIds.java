/*
 * Holds named int constants, one per drawable-style name, so other code can refer to each value by
 * field name instead of by literal. Most fields get an int literal where they are declared, which
 * makes them compile-time constants that javac copies into any class that reads them. Eight fields
 * are blank finals that the static initializer assigns, so reads of those go through the field and
 * first initialize this class. The values rise with declaration order, and no two fields share a
 * value.
 */
package app.drawables;

/**
 * Final, so it cannot be subclassed. With no declared constructor it keeps Java's default public
 * one, but every member is static, so an instance carries nothing. Callers read the fields through
 * the class name.
 */
public final class DrawableIds {
  /**
   * Values start at 2131230750 and rise by exactly one per field through
   * abc_spinner_textfield_background_material at 2131230812. That is 63 fields covering 63
   * consecutive values. A field inserted inside this run needs a value not already taken here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha =
                                                      2131230750;
  public static final int abc_action_bar_item_background_material =
                                                      2131230751;
  public static final int abc_btn_borderless_material =
                                                      2131230752;
  public static final int abc_btn_check_material =
                                                      2131230753;
  public static final int abc_btn_check_material_anim =
                                                      2131230754;
  public static final int abc_btn_check_to_on_mtrl_000 =
                                                      2131230755;
  public static final int abc_btn_check_to_on_mtrl_015 =
                                                      2131230756;
  public static final int abc_btn_colored_material =
                                                      2131230757;
  public static final int abc_btn_default_mtrl_shape =
                                                      2131230758;
  public static final int abc_btn_radio_material =
                                                      2131230759;
  public static final int abc_btn_radio_material_anim =
                                                      2131230760;
  public static final int abc_btn_radio_to_on_mtrl_000 =
                                                      2131230761;
  public static final int abc_btn_radio_to_on_mtrl_015 =
                                                      2131230762;
  public static final int abc_btn_switch_to_on_mtrl_00001 =
                                                      2131230763;
  public static final int abc_btn_switch_to_on_mtrl_00012 =
                                                      2131230764;
  public static final int abc_cab_background_internal_bg =
                                                      2131230765;
  public static final int abc_cab_background_top_material =
                                                      2131230766;
  public static final int abc_cab_background_top_mtrl_alpha =
                                                      2131230767;
  public static final int abc_control_background_material =
                                                      2131230768;
  public static final int abc_dialog_material_background =
                                                      2131230769;
  public static final int abc_edit_text_material =
                                                      2131230770;
  public static final int abc_ic_ab_back_material =
                                                      2131230771;
  public static final int abc_ic_arrow_drop_right_black_24dp =
                                                      2131230772;
  public static final int abc_ic_clear_material =
                                                      2131230773;
  public static final int abc_ic_commit_search_api_mtrl_alpha =
                                                      2131230774;
  public static final int abc_ic_go_search_api_material =
                                                      2131230775;
  public static final int abc_ic_menu_copy_mtrl_am_alpha =
                                                      2131230776;
  public static final int abc_ic_menu_cut_mtrl_alpha =
                                                      2131230777;
  public static final int abc_ic_menu_overflow_material =
                                                      2131230778;
  public static final int abc_ic_menu_paste_mtrl_am_alpha =
                                                      2131230779;
  public static final int abc_ic_menu_selectall_mtrl_alpha =
                                                      2131230780;
  public static final int abc_ic_menu_share_mtrl_alpha =
                                                      2131230781;
  public static final int abc_ic_search_api_material =
                                                      2131230782;
  public static final int abc_ic_voice_search_api_material =
                                                      2131230783;
  public static final int abc_item_background_holo_dark =
                                                      2131230784;
  public static final int abc_item_background_holo_light =
                                                      2131230785;
  public static final int abc_list_divider_material =
                                                      2131230786;
  public static final int abc_list_divider_mtrl_alpha =
                                                      2131230787;
  public static final int abc_list_focused_holo =
                                                      2131230788;
  public static final int abc_list_longpressed_holo =
                                                      2131230789;
  public static final int abc_list_pressed_holo_dark =
                                                      2131230790;
  public static final int abc_list_pressed_holo_light =
                                                      2131230791;
  public static final int abc_list_selector_background_transition_holo_dark =
                                                      2131230792;
  public static final int abc_list_selector_background_transition_holo_light =
                                                      2131230793;
  public static final int abc_list_selector_disabled_holo_dark =
                                                      2131230794;
  public static final int abc_list_selector_disabled_holo_light =
                                                      2131230795;
  public static final int abc_list_selector_holo_dark =
                                                      2131230796;
  public static final int abc_list_selector_holo_light =
                                                      2131230797;
  public static final int abc_menu_hardkey_panel_mtrl_mult =
                                                      2131230798;
  public static final int abc_popup_background_mtrl_mult =
                                                      2131230799;
  public static final int abc_ratingbar_indicator_material =
                                                      2131230800;
  public static final int abc_ratingbar_material =
                                                      2131230801;
  public static final int abc_ratingbar_small_material =
                                                      2131230802;
  public static final int abc_scrubber_control_off_mtrl_alpha =
                                                      2131230803;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 =
                                                      2131230804;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 =
                                                      2131230805;
  public static final int abc_scrubber_primary_mtrl_alpha =
                                                      2131230806;
  public static final int abc_scrubber_track_mtrl_alpha =
                                                      2131230807;
  public static final int abc_seekbar_thumb_material =
                                                      2131230808;
  public static final int abc_seekbar_tick_mark_material =
                                                      2131230809;
  public static final int abc_seekbar_track_material =
                                                      2131230810;
  public static final int abc_spinner_mtrl_am_alpha =
                                                      2131230811;
  public static final int abc_spinner_textfield_background_material =
                                                      2131230812;
  /**
   * The run breaks here. 2131230813 and 2131230814 are skipped, and no field in this class holds
   * either value.
   */
  public static final int abc_switch_thumb_material =
                                                      2131230815;
  public static final int abc_switch_track_mtrl_alpha =
                                                      2131230816;
  public static final int abc_tab_indicator_material =
                                                      2131230817;
  public static final int abc_tab_indicator_mtrl_alpha =
                                                      2131230818;
  public static final int abc_text_cursor_material =
                                                      2131230819;
  /**
   * Another break: 2131230820 to 2131230822 are unused by this class, so the sequence goes from
   * 2131230819 straight to 2131230823.
   */
  public static final int abc_textfield_activated_mtrl_alpha =
                                                      2131230823;
  public static final int abc_textfield_default_mtrl_alpha =
                                                      2131230824;
  public static final int abc_textfield_search_activated_mtrl_alpha =
                                                      2131230825;
  public static final int abc_textfield_search_default_mtrl_alpha =
                                                      2131230826;
  public static final int abc_textfield_search_material =
                                                      2131230827;
  /**
   * This is the last value of the abc_ group, 2131230828. The next field jumps to 2131230910, and
   * nothing here lies in between.
   */
  public static final int abc_vector_test =           2131230828;
  public static final int avd_hide_password =         2131230910;
  public static final int avd_show_password =         2131230911;
  /**
   * The checkbox and radio fields take the eight consecutive values 2131230942 to 2131230949 in
   * declaration order.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230942;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
                                                      2131230943;
  public static final int btn_checkbox_unchecked_mtrl =
                                                      2131230944;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
                                                      2131230945;
  public static final int btn_radio_off_mtrl =        2131230946;
  public static final int btn_radio_off_to_on_mtrl_animation =
                                                      2131230947;
  public static final int btn_radio_on_mtrl =         2131230948;
  public static final int btn_radio_on_to_off_mtrl_animation =
                                                      2131230949;
  /**
   * The design_ fields span 2131231007 to 2131231011. The middle value, 2131231010, belongs to
   * design_password_eye, which is set in the static block rather than here. The full run stays
   * gap-free only when both places are read together.
   */
  public static final int design_fab_background =     2131231007;
  public static final int design_ic_visibility =      2131231008;
  public static final int design_ic_visibility_off =  2131231009;
  /**
   * This is a blank final with no initializer, so Java requires exactly one assignment in a static
   * initializer, or the class will not compile. Because it is not a constant expression, it cannot
   * serve as a switch case label or an annotation element value, unlike its literal-initialized
   * neighbours.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background =
                                                      2131231011;
  /**
   * From here the values skip widely: 2131231370, then 2131231406, then 2131231417. Only the
   * ordering holds, not adjacency.
   */
  public static final int ic_clock_black_24dp =       2131231370;
  public static final int ic_keyboard_black_24dp =    2131231406;
  public static final int ic_mtrl_checked_circle =    2131231417;
  public static final int ic_mtrl_chip_checked_black =
                                                      2131231418;
  public static final int ic_mtrl_chip_checked_circle =
                                                      2131231419;
  public static final int ic_mtrl_chip_close_circle =
                                                      2131231420;
  public static final int material_cursor_drawable =  2131231513;
  /**
   * Like design_password_eye, this field is assigned at class initialization. Its value,
   * 2131231514, sits between material_cursor_drawable (2131231513) and
   * material_ic_clear_black_24dp (2131231515).
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp =
                                                      2131231515;
  /**
   * This field is assigned 2131231516 in the static block, the one value between the clear
   * (2131231515) and keyboard_arrow_left (2131231517) fields.
   */
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp =
                                                      2131231517;
  public static final int material_ic_keyboard_arrow_next_black_24dp =
                                                      2131231518;
  public static final int material_ic_keyboard_arrow_previous_black_24dp =
                                                      2131231519;
  public static final int material_ic_keyboard_arrow_right_black_24dp =
                                                      2131231520;
  public static final int material_ic_menu_arrow_down_black_24dp =
                                                      2131231521;
  public static final int material_ic_menu_arrow_up_black_24dp =
                                                      2131231522;
  /**
   * The mtrl_ fields cover 2131231538 to 2131231547 with no gaps once both sources are combined.
   * For example, 2131231538 and 2131231541 are declared here, while 2131231539 and 2131231540 come
   * from the static block. Check both places before reusing any value in this range.
   */
  public static final int mtrl_dialog_background =    2131231538;
  /**
   * mtrl_dropdown_arrow and mtrl_ic_arrow_drop_down are both blank finals. The static block gives
   * them 2131231539 and 2131231540, the two values between mtrl_dialog_background and
   * mtrl_ic_arrow_drop_up.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up =     2131231541;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error =             2131231543;
  /**
   * This field is assigned 2131231544 in the static block. That fits it between mtrl_ic_error
   * (2131231543) and mtrl_popupmenu_background (2131231545).
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 2131231545;
  public static final int mtrl_popupmenu_background_dark =
                                                      2131231546;
  public static final int mtrl_tabs_default_indicator =
                                                      2131231547;
  /**
   * The static block sets this field to 2131231557, which lies in the gap between
   * mtrl_tabs_default_indicator (2131231547) and notification_action_background (2131231569).
   */
  public static final int navigation_empty_icon;
  /**
   * The notification fields take the twelve consecutive values 2131231569 to 2131231580 in
   * declaration order.
   */
  public static final int notification_action_background =
                                                      2131231569;
  public static final int notification_bg =           2131231570;
  public static final int notification_bg_low =       2131231571;
  public static final int notification_bg_low_normal =
                                                      2131231572;
  public static final int notification_bg_low_pressed =
                                                      2131231573;
  public static final int notification_bg_normal =    2131231574;
  public static final int notification_bg_normal_pressed =
                                                      2131231575;
  public static final int notification_icon_background =
                                                      2131231576;
  public static final int notification_template_icon_bg =
                                                      2131231577;
  public static final int notification_template_icon_low_bg =
                                                      2131231578;
  public static final int notification_tile_bg =      2131231579;
  public static final int notify_panel_notification_icon_bg =
                                                      2131231580;
  /**
   * These three are the largest values in the class. tooltip_frame_light, at 2131231693, leaves
   * 16251954 below Integer.MAX_VALUE, so adding more than that to any of these values wraps to a
   * negative int.
   */
  public static final int test_custom_background =    2131231688;
  public static final int tooltip_frame_dark =        2131231692;
  public static final int tooltip_frame_light =       2131231693;

  // Assigned at class initialization, not as compile-time constants.
  static {
    // The block runs once, when the class is first initialized, and assigns each of the eight
    // blank finals exactly once. Reading a literal-initialized field elsewhere does not trigger
    // this, because its value is already copied into the reader. Reading any of these eight fields
    // does trigger it. Dropping an assignment here, or adding an initializer to one of these
    // declarations, stops the class from compiling.
    design_password_eye =                             2131231010;
    material_ic_calendar_black_24dp =                 2131231514;
    material_ic_edit_black_24dp =                     2131231516;
    mtrl_dropdown_arrow =                             2131231539;
    mtrl_ic_arrow_drop_down =                         2131231540;
    mtrl_ic_cancel =                                  2131231542;
    mtrl_navigation_bar_item_background =             2131231544;
    // These eight values are read at run time, so changing one here takes effect without
    // recompiling the classes that read it. Changing a literal-initialized field above needs those
    // readers recompiled, because they hold their own copy of the old value.
    navigation_empty_icon =                           2131231557;
  }
}
