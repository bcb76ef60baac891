/*
 * Table of int color resource ids held as public constants, with no behavior of its own. Most
 * fields are compile-time constants set inline. Eight dialog title entries are blank finals filled
 * in by the static block, so the two kinds act differently for callers. Entries are in name order,
 * not value order, and the values are distinct but leave gaps.
 */
package com.privenex.taflib;

public final class ColorIds {

    /**
     * The abc_ dark and light pairs are sometimes adjacent (2131493055 and 2131493056) but not in
     * general. abc_search_url_text_normal is 2131492865 while abc_search_url_text is 2131493061,
     * so no id may be derived from another by an offset.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131493055;
    public static final int abc_background_cache_hint_selector_material_light = 2131493056;
    public static final int abc_input_method_navigation_guard = 2131492864;
    public static final int abc_primary_text_disable_only_material_dark = 2131493057;
    public static final int abc_primary_text_disable_only_material_light = 2131493058;
    public static final int abc_primary_text_material_dark = 2131493059;
    public static final int abc_primary_text_material_light = 2131493060;
    public static final int abc_search_url_text = 2131493061;
    public static final int abc_search_url_text_normal = 2131492865;
    public static final int abc_search_url_text_pressed = 2131492866;
    public static final int abc_search_url_text_selected = 2131492867;
    public static final int abc_secondary_text_material_dark = 2131493062;
    public static final int abc_secondary_text_material_light = 2131493063;
    /**
     * From here to the taf_ block the values fall in scattered runs. For example, 2131492869 is
     * followed by 2131492871 and 2131492870 is skipped, so a value range is not fully covered by
     * this table.
     */
    public static final int accent_material_dark = 2131492868;
    public static final int accent_material_light = 2131492869;
    public static final int background_floating_material_dark = 2131492871;
    public static final int background_floating_material_light = 2131492872;
    public static final int background_material_dark = 2131492873;
    public static final int background_material_light = 2131492874;
    public static final int bright_foreground_disabled_material_dark = 2131492875;
    public static final int bright_foreground_disabled_material_light = 2131492876;
    public static final int bright_foreground_inverse_material_dark = 2131492877;
    public static final int bright_foreground_inverse_material_light = 2131492878;
    public static final int bright_foreground_material_dark = 2131492879;
    public static final int bright_foreground_material_light = 2131492880;
    public static final int button_material_dark = 2131492881;
    public static final int button_material_light = 2131492882;
    public static final int dim_foreground_disabled_material_dark = 2131492887;
    public static final int dim_foreground_disabled_material_light = 2131492888;
    public static final int dim_foreground_material_dark = 2131492889;
    public static final int dim_foreground_material_light = 2131492890;
    public static final int highlighted_text_material_dark = 2131492897;
    public static final int highlighted_text_material_light = 2131492898;
    public static final int hint_foreground_material_dark = 2131492899;
    public static final int hint_foreground_material_light = 2131492900;
    /**
     * The hotspot_selector suffixes keep their mixed case; Java identifiers are case-sensitive, so
     * references must match this exact spelling.
     */
    public static final int hotspot_bc = 2131492901;
    public static final int hotspot_selector_ActiveColor = 2131492902;
    public static final int hotspot_selector_normalColor = 2131492903;
    public static final int link_text_material_dark = 2131492970;
    public static final int link_text_material_light = 2131492971;
    public static final int material_blue_grey_800 = 2131492972;
    public static final int material_blue_grey_900 = 2131492973;
    public static final int material_blue_grey_950 = 2131492974;
    public static final int material_deep_teal_200 = 2131492975;
    public static final int material_deep_teal_500 = 2131492976;
    public static final int primary_dark_material_dark = 2131492982;
    public static final int primary_dark_material_light = 2131492983;
    public static final int primary_material_dark = 2131492984;
    public static final int primary_material_light = 2131492985;
    public static final int primary_text_default_material_dark = 2131492986;
    public static final int primary_text_default_material_light = 2131492987;
    public static final int primary_text_disabled_material_dark = 2131492988;
    public static final int primary_text_disabled_material_light = 2131492989;
    public static final int ripple_material_dark = 2131492993;
    public static final int ripple_material_light = 2131492994;
    public static final int secondary_text_default_material_dark = 2131492997;
    public static final int secondary_text_default_material_light = 2131492998;
    public static final int secondary_text_disabled_material_dark = 2131492999;
    public static final int secondary_text_disabled_material_light = 2131493000;
    public static final int switch_thumb_disabled_material_dark = 2131493001;
    public static final int switch_thumb_disabled_material_light = 2131493002;
    /**
     * These two hold 2131493065 and 2131493066, the highest values here, though by name they sit
     * among values near 2131493000. Code comparing ids must not rely on field position.
     */
    public static final int switch_thumb_material_dark = 2131493065;
    public static final int switch_thumb_material_light = 2131493066;
    public static final int switch_thumb_normal_material_dark = 2131493003;
    public static final int switch_thumb_normal_material_light = 2131493004;
    /**
     * The taf_ entries run consecutively from 2131493005 to 2131493054 in declaration order. The
     * eight blank finals below supply 2131493020 to 2131493027 in the middle of that run.
     */
    public static final int taf_actionIcon_bc = 2131493005;
    public static final int taf_actionIcon_blink_fc = 2131493006;
    public static final int taf_actionIcon_fc = 2131493007;
    public static final int taf_btn_dark_tc = 2131493008;
    public static final int taf_btn_light_tc = 2131493009;
    public static final int taf_btn_normal_end_bc = 2131493010;
    public static final int taf_btn_normal_start_bc = 2131493011;
    public static final int taf_btn_normal_tc = 2131493012;
    public static final int taf_btn_pressed_end_bc = 2131493013;
    public static final int taf_btn_pressed_start_bc = 2131493014;
    public static final int taf_btn_pressed_tc = 2131493015;
    public static final int taf_devApps_description_tc = 2131493016;
    public static final int taf_devApps_dialog_title_tc = 2131493017;
    public static final int taf_devApps_installBtn_bc = 2131493018;
    public static final int taf_devApps_title_tc = 2131493019;
    /**
     * These eight have no initializer and are assigned only in the static block, so they are not
     * constant variables. Callers read them at run time, which initializes this class first, and
     * they cannot be switch case labels. The inline-initialized fields, by contrast, are copied by
     * the compiler into the classes that reference them.
     */
    public static final int taf_dialogError_titleDivider;
    public static final int taf_dialogError_title_tc;
    public static final int taf_dialogInfo_titleDivider;
    public static final int taf_dialogInfo_title_tc;
    public static final int taf_dialogSuccess_titleDivider;
    public static final int taf_dialogSuccess_title_tc;
    public static final int taf_dialogWarning_titleDivider;
    public static final int taf_dialogWarning_title_tc;
    /**
     * A changed inline value reaches other classes only after they are recompiled, because their
     * copies of the constant are fixed at compile time.
     */
    public static final int taf_resmsg_moreinfo_tc = 2131493028;
    public static final int taf_resmsg_msg_tc = 2131493029;
    public static final int taf_seekBarPref_textColor = 2131493030;
    /**
     * The dark and light dialog groups list the same twelve suffixes in the same order, and each
     * light value is the dark value plus 12 (2131493031 and 2131493043). That holds only for these
     * values, so each id should still be read by name.
     */
    public static final int taf_themeDark_dialog_bc = 2131493031;
    public static final int taf_themeDark_dialog_buttonDivider = 2131493032;
    public static final int taf_themeDark_dialog_buttonPanelDivider = 2131493033;
    public static final int taf_themeDark_dialog_buttonPanel_bc = 2131493034;
    public static final int taf_themeDark_dialog_button_focused_bc = 2131493035;
    public static final int taf_themeDark_dialog_button_normal_bc = 2131493036;
    public static final int taf_themeDark_dialog_button_pressed_bc = 2131493037;
    public static final int taf_themeDark_dialog_button_tc = 2131493038;
    public static final int taf_themeDark_dialog_message_tc = 2131493039;
    public static final int taf_themeDark_dialog_titleDivider = 2131493040;
    public static final int taf_themeDark_dialog_title_bc = 2131493041;
    public static final int taf_themeDark_dialog_title_tc = 2131493042;
    public static final int taf_themeLight_dialog_bc = 2131493043;
    public static final int taf_themeLight_dialog_buttonDivider = 2131493044;
    public static final int taf_themeLight_dialog_buttonPanelDivider = 2131493045;
    public static final int taf_themeLight_dialog_buttonPanel_bc = 2131493046;
    public static final int taf_themeLight_dialog_button_focused_bc = 2131493047;
    public static final int taf_themeLight_dialog_button_normal_bc = 2131493048;
    public static final int taf_themeLight_dialog_button_pressed_bc = 2131493049;
    public static final int taf_themeLight_dialog_button_tc = 2131493050;
    public static final int taf_themeLight_dialog_message_tc = 2131493051;
    public static final int taf_themeLight_dialog_titleDivider = 2131493052;
    public static final int taf_themeLight_dialog_title_bc = 2131493053;
    public static final int taf_themeLight_dialog_title_tc = 2131493054;

    static {
        // Each blank final must be assigned exactly once here, or the Java compiler rejects the
        // class. The values fill the gap between taf_devApps_title_tc at 2131493019 and
        // taf_resmsg_moreinfo_tc at 2131493028.
        taf_dialogError_titleDivider = 2131493020;
        taf_dialogError_title_tc = 2131493021;
        taf_dialogInfo_titleDivider = 2131493022;
        taf_dialogInfo_title_tc = 2131493023;
        taf_dialogSuccess_titleDivider = 2131493024;
        taf_dialogSuccess_title_tc = 2131493025;
        taf_dialogWarning_titleDivider = 2131493026;
        taf_dialogWarning_title_tc = 2131493027;
    }
}
