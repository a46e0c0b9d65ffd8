/*
 * Maps names to int values through public static final fields only, with no other state. Most
 * fields are set inline, so they are compile-time constants that javac copies into every class
 * that reads them, and a changed value reaches those classes only after they are recompiled.
 * Twenty fields are blank finals assigned in the static block. They are read from this class at
 * run time, trigger its initialisation on first access, and cannot be switch case labels or
 * annotation values.
 */
package com.personal.adsdk;

public final class LayoutRes {

    /**
     * From here through abc_tooltip the values run without a gap, 2131558401 to 2131558428, one
     * per field in name order.
     */
    public static final int abc_action_bar_title_item = 2131558401;

    public static final int abc_action_bar_up_container = 2131558402;

    public static final int abc_action_menu_item_layout = 2131558403;

    public static final int abc_action_menu_layout = 2131558404;

    public static final int abc_action_mode_bar = 2131558405;

    public static final int abc_action_mode_close_item_material = 2131558406;

    public static final int abc_activity_chooser_view = 2131558407;

    public static final int abc_activity_chooser_view_list_item = 2131558408;

    public static final int abc_alert_dialog_button_bar_material = 2131558409;

    public static final int abc_alert_dialog_material = 2131558410;

    public static final int abc_alert_dialog_title_material = 2131558411;

    public static final int abc_cascading_menu_item_layout = 2131558412;

    public static final int abc_dialog_title_material = 2131558413;

    public static final int abc_expanded_menu_layout = 2131558414;

    public static final int abc_list_menu_item_checkbox = 2131558415;

    public static final int abc_list_menu_item_icon = 2131558416;

    public static final int abc_list_menu_item_layout = 2131558417;

    public static final int abc_list_menu_item_radio = 2131558418;

    public static final int abc_popup_menu_header_item_layout = 2131558419;

    public static final int abc_popup_menu_item_layout = 2131558420;

    public static final int abc_screen_content_include = 2131558421;

    public static final int abc_screen_simple = 2131558422;

    public static final int abc_screen_simple_overlay_action_mode = 2131558423;

    public static final int abc_screen_toolbar = 2131558424;

    public static final int abc_search_dropdown_item_icons_2line = 2131558425;

    public static final int abc_search_view = 2131558426;

    public static final int abc_select_dialog_material = 2131558427;

    public static final int abc_tooltip = 2131558428;

    /**
     * The five ad_unit_admob fields are blank finals. The static block gives them 2131558465 to
     * 2131558469, which falls between abc_tooltip (2131558428) and ads_nb_fb (2131558470), so the
     * value order follows the names even though these fields are set elsewhere.
     */
    public static final int ad_unit_admob_bannerad;

    public static final int ad_unit_admob_exit;

    public static final int ad_unit_admob_med;

    public static final int ad_unit_admob_small;

    public static final int ad_unit_admob_small_banner;

    public static final int ads_nb_fb = 2131558470;

    public static final int browser_actions_context_menu_page = 2131558472;

    public static final int browser_actions_context_menu_row = 2131558473;

    /**
     * The cust_ values run unbroken from 2131558477 to 2131558486 across both kinds of field. For
     * example, cust_appopen_qureka (2131558478, blank final) sits next to cust_banner (2131558479,
     * inline), so the kind of field does not follow the value order.
     */
    public static final int cust_appopen;

    public static final int cust_appopen_qureka;

    public static final int cust_banner = 2131558479;

    public static final int cust_exit_native;

    /**
     * cust_int, cust_int1 and cust_int2 take consecutive values 2131558481 to 2131558483. Because
     * they are not compile-time constants, a switch cannot use them as case labels, unlike
     * cust_banner.
     */
    public static final int cust_int;

    public static final int cust_int1;

    public static final int cust_int2;

    public static final int cust_med_native;

    public static final int cust_native_banner = 2131558485;

    public static final int cust_small_native = 2131558486;

    public static final int custom_dialog = 2131558487;

    public static final int design_bottom_navigation_item = 2131558488;

    public static final int design_bottom_sheet_dialog = 2131558489;

    public static final int design_layout_snackbar = 2131558490;

    public static final int design_layout_snackbar_include = 2131558491;

    public static final int design_layout_tab_icon = 2131558492;

    public static final int design_layout_tab_text = 2131558493;

    public static final int design_menu_item_action_area = 2131558494;

    public static final int design_navigation_item = 2131558495;

    public static final int design_navigation_item_header = 2131558496;

    public static final int design_navigation_item_separator = 2131558497;

    public static final int design_navigation_item_subheader = 2131558498;

    public static final int design_navigation_menu = 2131558499;

    public static final int design_navigation_menu_item = 2131558500;

    public static final int design_text_input_end_icon = 2131558501;

    public static final int design_text_input_start_icon = 2131558502;

    public static final int dp_example = 2131558510;

    /**
     * Blank final with 2131558518, between dp_example (2131558510) and installnewappdialog
     * (2131558636); the wide gaps on both sides hold no field here.
     */
    public static final int fb_ad_progress_dialog;

    public static final int installnewappdialog = 2131558636;

    /**
     * The material_ fields run without a gap from 2131558652 to 2131558665 in name order.
     */
    public static final int material_chip_input_combo = 2131558652;

    public static final int material_clock_display = 2131558653;

    public static final int material_clock_display_divider = 2131558654;

    public static final int material_clock_period_toggle = 2131558655;

    public static final int material_clock_period_toggle_land = 2131558656;

    public static final int material_clockface_textview = 2131558657;

    public static final int material_clockface_view = 2131558658;

    public static final int material_radial_view_group = 2131558659;

    public static final int material_textinput_timepicker = 2131558660;

    public static final int material_time_chip = 2131558661;

    public static final int material_time_input = 2131558662;

    public static final int material_timepicker = 2131558663;

    public static final int material_timepicker_dialog = 2131558664;

    public static final int material_timepicker_textinput_display = 2131558665;

    /**
     * The mtrl_ fields run without a gap from 2131558691 to 2131558719, one value per field.
     */
    public static final int mtrl_alert_dialog = 2131558691;

    public static final int mtrl_alert_dialog_actions = 2131558692;

    public static final int mtrl_alert_dialog_title = 2131558693;

    public static final int mtrl_alert_select_dialog_item = 2131558694;

    public static final int mtrl_alert_select_dialog_multichoice = 2131558695;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131558696;

    public static final int mtrl_calendar_day = 2131558697;

    public static final int mtrl_calendar_day_of_week = 2131558698;

    public static final int mtrl_calendar_days_of_week = 2131558699;

    public static final int mtrl_calendar_horizontal = 2131558700;

    public static final int mtrl_calendar_month = 2131558701;

    public static final int mtrl_calendar_month_labeled = 2131558702;

    public static final int mtrl_calendar_month_navigation = 2131558703;

    public static final int mtrl_calendar_months = 2131558704;

    public static final int mtrl_calendar_vertical = 2131558705;

    public static final int mtrl_calendar_year = 2131558706;

    public static final int mtrl_layout_snackbar = 2131558707;

    public static final int mtrl_layout_snackbar_include = 2131558708;

    public static final int mtrl_navigation_rail_item = 2131558709;

    public static final int mtrl_picker_actions = 2131558710;

    public static final int mtrl_picker_dialog = 2131558711;

    public static final int mtrl_picker_fullscreen = 2131558712;

    public static final int mtrl_picker_header_dialog = 2131558713;

    public static final int mtrl_picker_header_fullscreen = 2131558714;

    public static final int mtrl_picker_header_selection_text = 2131558715;

    public static final int mtrl_picker_header_title_text = 2131558716;

    public static final int mtrl_picker_header_toggle = 2131558717;

    public static final int mtrl_picker_text_input_date = 2131558718;

    public static final int mtrl_picker_text_input_date_range = 2131558719;

    /**
     * Unlike the runs above, the notification_ values skip: 2131558721, 2131558722, then
     * 2131558729, 2131558730, then 2131558734, 2131558735.
     */
    public static final int notification_action = 2131558721;

    public static final int notification_action_tombstone = 2131558722;

    public static final int notification_template_custom_big = 2131558729;

    public static final int notification_template_icon_group = 2131558730;

    public static final int notification_template_part_chronometer = 2131558734;

    public static final int notification_template_part_time = 2131558735;

    /**
     * From retry_layout (2131558743) to sdp_example (2131558757) the values are consecutive, while
     * inline and blank final fields alternate. For example, sdk_blog_anim_header (745) is blank
     * final and sdk_dialog_app_open (746) is inline.
     */
    public static final int retry_layout;

    public static final int sdk_activity_giftdata = 2131558744;

    public static final int sdk_blog_anim_header;

    public static final int sdk_dialog_app_open = 2131558746;

    public static final int sdk_elight_logo_view;

    public static final int sdk_exit_dailog_native;

    public static final int sdk_gif_anim_header = 2131558749;

    public static final int sdk_gift_list_item = 2131558750;

    public static final int sdk_preadchamp_header_back = 2131558751;

    public static final int sdk_qureka_anim = 2131558752;

    public static final int sdk_qureka_anim_header;

    public static final int sdk_qureka_view;

    public static final int sdk_rate_dailog_native;

    public static final int sdk_skip_list_item = 2131558756;

    public static final int sdp_example = 2131558757;

    public static final int select_dialog_item_material = 2131558759;

    public static final int select_dialog_multichoice_material = 2131558760;

    public static final int select_dialog_singlechoice_material = 2131558761;

    public static final int support_simple_spinner_dropdown_item = 2131558766;

    /**
     * The test_ and text_view_ fields share one unbroken run from 2131558771 to 2131558785, all
     * inline.
     */
    public static final int test_action_chip = 2131558771;

    public static final int test_chip_zero_corner_radius = 2131558772;

    public static final int test_design_checkbox = 2131558773;

    public static final int test_design_radiobutton = 2131558774;

    public static final int test_navigation_bar_item_layout = 2131558775;

    public static final int test_reflow_chipgroup = 2131558776;

    public static final int test_toolbar = 2131558777;

    public static final int test_toolbar_custom_background = 2131558778;

    public static final int test_toolbar_elevation = 2131558779;

    public static final int test_toolbar_surface = 2131558780;

    public static final int text_view_with_line_height_from_appearance = 2131558781;

    public static final int text_view_with_line_height_from_layout = 2131558782;

    public static final int text_view_with_line_height_from_style = 2131558783;

    public static final int text_view_with_theme_line_height = 2131558784;

    public static final int text_view_without_line_height = 2131558785;

    static {
        // Gives each of the twenty blank finals its single value when the class initialises.
        // Removing or duplicating any assignment stops the class from compiling.
        ad_unit_admob_bannerad = 2131558465;
        ad_unit_admob_exit = 2131558466;
        ad_unit_admob_med = 2131558467;
        ad_unit_admob_small = 2131558468;
        ad_unit_admob_small_banner = 2131558469;
        cust_appopen = 2131558477;
        cust_appopen_qureka = 2131558478;
        cust_exit_native = 2131558480;
        cust_int = 2131558481;
        cust_int1 = 2131558482;
        cust_int2 = 2131558483;
        cust_med_native = 2131558484;
        fb_ad_progress_dialog = 2131558518;
        retry_layout = 2131558743;
        sdk_blog_anim_header = 2131558745;
        sdk_elight_logo_view = 2131558747;
        sdk_exit_dailog_native = 2131558748;
        sdk_qureka_anim_header = 2131558753;
        sdk_qureka_view = 2131558754;
        sdk_rate_dailog_native = 2131558755;
    }
}
