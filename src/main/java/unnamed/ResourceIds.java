/*
 * Holds fixed integer handles for two kinds of resource, drawable images and text strings. They
 * are grouped as public static final int constants in the nested DrawableRes and StringRes
 * classes. There are no methods and no mutable state: callers read a constant by name, such as
 * ResourceIds.DrawableRes.mr_button_dark, and pass the number wherever an id is expected. Every
 * DrawableRes value has the upper 16 bits 0x7f07 and every StringRes value has 0x7f0e, so the two
 * sets never overlap. Within each class the low 16 bits rise with the ASCII order of the names,
 * with jumps between some name groups.
 */
package unnamed;

/**
 * Declares no fields of its own and serves only as the outer name for the two id tables, which are
 * reached statically through the nested classes.
 */
public final class ResourceIds {
    /**
     * Each field here is a compile-time constant, being static final int with a literal
     * initializer. javac therefore copies the number into every class that reads it, and changing
     * a value here without recompiling those classes leaves them holding the old number. The same
     * property lets these fields be used as case labels in a switch.
     */
    public static final class DrawableRes {
        /**
         * The low halves start at 0x0001 and run without a break to 0x0053 on the last abc_ entry,
         * one step per constant, 83 constants in all. Placing a new name in the middle of this run
         * while keeping the alphabetical numbering would shift every later value by one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070001;
        public static final int abc_action_bar_item_background_material = 0x7f070002;
        public static final int abc_btn_borderless_material = 0x7f070003;
        public static final int abc_btn_check_material = 0x7f070004;
        /**
         * Suffixes compare as characters, not as numbers. _000 precedes _015 because '0' < '1' at
         * the first differing character, which gives 0x7f070005 and 0x7f070006.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070005;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070006;
        public static final int abc_btn_colored_material = 0x7f070007;
        public static final int abc_btn_default_mtrl_shape = 0x7f070008;
        public static final int abc_btn_radio_material = 0x7f070009;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000a;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000b;
        /**
         * _00001 and _00012 likewise first differ at the fourth digit ('0' < '1'), so 00001 gets
         * 0x0c and 00012 gets 0x0d.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000c;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000d;
        public static final int abc_cab_background_internal_bg = 0x7f07000e;
        public static final int abc_cab_background_top_material = 0x7f07000f;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070010;
        public static final int abc_control_background_material = 0x7f070011;
        public static final int abc_dialog_material_background = 0x7f070012;
        public static final int abc_edit_text_material = 0x7f070013;
        public static final int abc_ic_ab_back_material = 0x7f070014;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070015;
        public static final int abc_ic_clear_material = 0x7f070016;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070017;
        public static final int abc_ic_go_search_api_material = 0x7f070018;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070019;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001a;
        public static final int abc_ic_menu_overflow_material = 0x7f07001b;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001c;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001d;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001e;
        public static final int abc_ic_search_api_material = 0x7f07001f;
        /**
         * Sizes order by their first digit (16dp, 36dp, 48dp). Every star_black entry comes before
         * star_half because 'b' < 'h', so the six star ids run from 0x20 to 0x25.
         */
        public static final int abc_ic_star_black_16dp = 0x7f070020;
        public static final int abc_ic_star_black_36dp = 0x7f070021;
        public static final int abc_ic_star_black_48dp = 0x7f070022;
        public static final int abc_ic_star_half_black_16dp = 0x7f070023;
        public static final int abc_ic_star_half_black_36dp = 0x7f070024;
        public static final int abc_ic_star_half_black_48dp = 0x7f070025;
        public static final int abc_ic_voice_search_api_material = 0x7f070026;
        /**
         * A dark/light pair lands on adjacent values only when nothing else in the name differs:
         * holo_dark (0x27) precedes holo_light (0x28) since 'd' < 'l'.
         */
        public static final int abc_item_background_holo_dark = 0x7f070027;
        public static final int abc_item_background_holo_light = 0x7f070028;
        public static final int abc_list_divider_mtrl_alpha = 0x7f070029;
        public static final int abc_list_focused_holo = 0x7f07002a;
        public static final int abc_list_longpressed_holo = 0x7f07002b;
        public static final int abc_list_pressed_holo_dark = 0x7f07002c;
        public static final int abc_list_pressed_holo_light = 0x7f07002d;
        /**
         * Names with a shared stem still follow character order. selector_background precedes
         * selector_disabled, and both precede selector_holo, which gives 0x2e through 0x33 for the
         * six selector entries.
         */
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002e;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f07002f;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070030;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070031;
        public static final int abc_list_selector_holo_dark = 0x7f070032;
        public static final int abc_list_selector_holo_light = 0x7f070033;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070034;
        public static final int abc_popup_background_mtrl_mult = 0x7f070035;
        public static final int abc_ratingbar_indicator_material = 0x7f070036;
        public static final int abc_ratingbar_material = 0x7f070037;
        public static final int abc_ratingbar_small_material = 0x7f070038;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070039;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003a;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003b;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003c;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003d;
        public static final int abc_seekbar_thumb_material = 0x7f07003e;
        public static final int abc_seekbar_tick_mark_material = 0x7f07003f;
        public static final int abc_seekbar_track_material = 0x7f070040;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070041;
        public static final int abc_spinner_textfield_background_material = 0x7f070042;
        public static final int abc_switch_thumb_material = 0x7f070043;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070044;
        public static final int abc_tab_indicator_material = 0x7f070045;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f070046;
        /**
         * text_cursor and the text_select_handle entries sort before textfield because '_' (0x5F)
         * is lower than 'f' (0x66). That is why the text_ ids 0x47 to 0x4d come before the
         * textfield ids 0x4e to 0x52.
         */
        public static final int abc_text_cursor_material = 0x7f070047;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070048;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f070049;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004a;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004b;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004c;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004d;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004e;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f07004f;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070050;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070051;
        public static final int abc_textfield_search_material = 0x7f070052;
        public static final int abc_vector_test = 0x7f070053;

        /**
         * The low half jumps here from 0x0053 to 0x00b0, and no constant in this class takes a
         * value in between. An id on one side of this boundary cannot be reached from one on the
         * other side by adding a fixed step.
         */
        public static final int ic_audiotrack_dark = 0x7f0700b0;
        public static final int ic_audiotrack_light = 0x7f0700b1;
        public static final int ic_dialog_close_dark = 0x7f0700b2;
        public static final int ic_dialog_close_light = 0x7f0700b3;
        /**
         * Sixteen collapse frames, _00 to _15, occupy 0x7f0700b4 through 0x7f0700c3. Their
         * zero-padded two-digit suffixes make character order equal numeric order, so frame n sits
         * at 0xb4 + n in the low half; for frame 10, 0xb4 + 10 = 0xbe, matching
         * ic_group_collapse_10.
         */
        public static final int ic_group_collapse_00 = 0x7f0700b4;
        public static final int ic_group_collapse_01 = 0x7f0700b5;
        public static final int ic_group_collapse_02 = 0x7f0700b6;
        public static final int ic_group_collapse_03 = 0x7f0700b7;
        public static final int ic_group_collapse_04 = 0x7f0700b8;
        public static final int ic_group_collapse_05 = 0x7f0700b9;
        public static final int ic_group_collapse_06 = 0x7f0700ba;
        public static final int ic_group_collapse_07 = 0x7f0700bb;
        public static final int ic_group_collapse_08 = 0x7f0700bc;
        public static final int ic_group_collapse_09 = 0x7f0700bd;
        public static final int ic_group_collapse_10 = 0x7f0700be;
        public static final int ic_group_collapse_11 = 0x7f0700bf;
        public static final int ic_group_collapse_12 = 0x7f0700c0;
        public static final int ic_group_collapse_13 = 0x7f0700c1;
        public static final int ic_group_collapse_14 = 0x7f0700c2;
        public static final int ic_group_collapse_15 = 0x7f0700c3;
        /**
         * The sixteen expand frames follow directly at 0x7f0700c4 through 0x7f0700d3, so expand
         * frame n is collapse frame n plus 0x10. For example, expand_05 = 0xb9 + 0x10 = 0xc9.
         */
        public static final int ic_group_expand_00 = 0x7f0700c4;
        public static final int ic_group_expand_01 = 0x7f0700c5;
        public static final int ic_group_expand_02 = 0x7f0700c6;
        public static final int ic_group_expand_03 = 0x7f0700c7;
        public static final int ic_group_expand_04 = 0x7f0700c8;
        public static final int ic_group_expand_05 = 0x7f0700c9;
        public static final int ic_group_expand_06 = 0x7f0700ca;
        public static final int ic_group_expand_07 = 0x7f0700cb;
        public static final int ic_group_expand_08 = 0x7f0700cc;
        public static final int ic_group_expand_09 = 0x7f0700cd;
        public static final int ic_group_expand_10 = 0x7f0700ce;
        public static final int ic_group_expand_11 = 0x7f0700cf;
        public static final int ic_group_expand_12 = 0x7f0700d0;
        public static final int ic_group_expand_13 = 0x7f0700d1;
        public static final int ic_group_expand_14 = 0x7f0700d2;
        public static final int ic_group_expand_15 = 0x7f0700d3;
        /**
         * Values skip from 0x00d3 to 0x00d6 here; no constant in this class uses the two values in
         * between.
         */
        public static final int ic_media_pause_dark = 0x7f0700d6;
        public static final int ic_media_pause_light = 0x7f0700d7;
        public static final int ic_media_play_dark = 0x7f0700d8;
        public static final int ic_media_play_light = 0x7f0700d9;
        public static final int ic_media_stop_dark = 0x7f0700da;
        public static final int ic_media_stop_light = 0x7f0700db;
        /**
         * Connected frames 00 to 30 come in dark/light pairs, 62 constants from 0x7f0700dc to
         * 0x7f070119. Dark always lands on the even value and light on the next odd one, so frame
         * n dark is 0xdc + 2n in the low half; for frame 18, 0xdc + 36 = 0x100, matching
         * ic_mr_button_connected_18_dark.
         */
        public static final int ic_mr_button_connected_00_dark = 0x7f0700dc;
        public static final int ic_mr_button_connected_00_light = 0x7f0700dd;
        public static final int ic_mr_button_connected_01_dark = 0x7f0700de;
        public static final int ic_mr_button_connected_01_light = 0x7f0700df;
        public static final int ic_mr_button_connected_02_dark = 0x7f0700e0;
        public static final int ic_mr_button_connected_02_light = 0x7f0700e1;
        public static final int ic_mr_button_connected_03_dark = 0x7f0700e2;
        public static final int ic_mr_button_connected_03_light = 0x7f0700e3;
        public static final int ic_mr_button_connected_04_dark = 0x7f0700e4;
        public static final int ic_mr_button_connected_04_light = 0x7f0700e5;
        public static final int ic_mr_button_connected_05_dark = 0x7f0700e6;
        public static final int ic_mr_button_connected_05_light = 0x7f0700e7;
        public static final int ic_mr_button_connected_06_dark = 0x7f0700e8;
        public static final int ic_mr_button_connected_06_light = 0x7f0700e9;
        public static final int ic_mr_button_connected_07_dark = 0x7f0700ea;
        public static final int ic_mr_button_connected_07_light = 0x7f0700eb;
        public static final int ic_mr_button_connected_08_dark = 0x7f0700ec;
        public static final int ic_mr_button_connected_08_light = 0x7f0700ed;
        public static final int ic_mr_button_connected_09_dark = 0x7f0700ee;
        public static final int ic_mr_button_connected_09_light = 0x7f0700ef;
        public static final int ic_mr_button_connected_10_dark = 0x7f0700f0;
        public static final int ic_mr_button_connected_10_light = 0x7f0700f1;
        public static final int ic_mr_button_connected_11_dark = 0x7f0700f2;
        public static final int ic_mr_button_connected_11_light = 0x7f0700f3;
        public static final int ic_mr_button_connected_12_dark = 0x7f0700f4;
        public static final int ic_mr_button_connected_12_light = 0x7f0700f5;
        public static final int ic_mr_button_connected_13_dark = 0x7f0700f6;
        public static final int ic_mr_button_connected_13_light = 0x7f0700f7;
        public static final int ic_mr_button_connected_14_dark = 0x7f0700f8;
        public static final int ic_mr_button_connected_14_light = 0x7f0700f9;
        public static final int ic_mr_button_connected_15_dark = 0x7f0700fa;
        public static final int ic_mr_button_connected_15_light = 0x7f0700fb;
        public static final int ic_mr_button_connected_16_dark = 0x7f0700fc;
        public static final int ic_mr_button_connected_16_light = 0x7f0700fd;
        public static final int ic_mr_button_connected_17_dark = 0x7f0700fe;
        public static final int ic_mr_button_connected_17_light = 0x7f0700ff;
        public static final int ic_mr_button_connected_18_dark = 0x7f070100;
        public static final int ic_mr_button_connected_18_light = 0x7f070101;
        public static final int ic_mr_button_connected_19_dark = 0x7f070102;
        public static final int ic_mr_button_connected_19_light = 0x7f070103;
        public static final int ic_mr_button_connected_20_dark = 0x7f070104;
        public static final int ic_mr_button_connected_20_light = 0x7f070105;
        public static final int ic_mr_button_connected_21_dark = 0x7f070106;
        public static final int ic_mr_button_connected_21_light = 0x7f070107;
        public static final int ic_mr_button_connected_22_dark = 0x7f070108;
        public static final int ic_mr_button_connected_22_light = 0x7f070109;
        public static final int ic_mr_button_connected_23_dark = 0x7f07010a;
        public static final int ic_mr_button_connected_23_light = 0x7f07010b;
        public static final int ic_mr_button_connected_24_dark = 0x7f07010c;
        public static final int ic_mr_button_connected_24_light = 0x7f07010d;
        public static final int ic_mr_button_connected_25_dark = 0x7f07010e;
        public static final int ic_mr_button_connected_25_light = 0x7f07010f;
        public static final int ic_mr_button_connected_26_dark = 0x7f070110;
        public static final int ic_mr_button_connected_26_light = 0x7f070111;
        public static final int ic_mr_button_connected_27_dark = 0x7f070112;
        public static final int ic_mr_button_connected_27_light = 0x7f070113;
        public static final int ic_mr_button_connected_28_dark = 0x7f070114;
        public static final int ic_mr_button_connected_28_light = 0x7f070115;
        public static final int ic_mr_button_connected_29_dark = 0x7f070116;
        public static final int ic_mr_button_connected_29_light = 0x7f070117;
        public static final int ic_mr_button_connected_30_dark = 0x7f070118;
        public static final int ic_mr_button_connected_30_light = 0x7f070119;
        /**
         * Connecting frames repeat that layout starting at 0x7f07011a: frame n dark is 0x11a + 2n
         * and its light twin one higher. The run ends with frame 30 at 0x156 and 0x157, 62
         * constants in all.
         */
        public static final int ic_mr_button_connecting_00_dark = 0x7f07011a;
        public static final int ic_mr_button_connecting_00_light = 0x7f07011b;
        public static final int ic_mr_button_connecting_01_dark = 0x7f07011c;
        public static final int ic_mr_button_connecting_01_light = 0x7f07011d;
        public static final int ic_mr_button_connecting_02_dark = 0x7f07011e;
        public static final int ic_mr_button_connecting_02_light = 0x7f07011f;
        public static final int ic_mr_button_connecting_03_dark = 0x7f070120;
        public static final int ic_mr_button_connecting_03_light = 0x7f070121;
        public static final int ic_mr_button_connecting_04_dark = 0x7f070122;
        public static final int ic_mr_button_connecting_04_light = 0x7f070123;
        public static final int ic_mr_button_connecting_05_dark = 0x7f070124;
        public static final int ic_mr_button_connecting_05_light = 0x7f070125;
        public static final int ic_mr_button_connecting_06_dark = 0x7f070126;
        public static final int ic_mr_button_connecting_06_light = 0x7f070127;
        public static final int ic_mr_button_connecting_07_dark = 0x7f070128;
        public static final int ic_mr_button_connecting_07_light = 0x7f070129;
        public static final int ic_mr_button_connecting_08_dark = 0x7f07012a;
        public static final int ic_mr_button_connecting_08_light = 0x7f07012b;
        public static final int ic_mr_button_connecting_09_dark = 0x7f07012c;
        public static final int ic_mr_button_connecting_09_light = 0x7f07012d;
        public static final int ic_mr_button_connecting_10_dark = 0x7f07012e;
        public static final int ic_mr_button_connecting_10_light = 0x7f07012f;
        public static final int ic_mr_button_connecting_11_dark = 0x7f070130;
        public static final int ic_mr_button_connecting_11_light = 0x7f070131;
        public static final int ic_mr_button_connecting_12_dark = 0x7f070132;
        public static final int ic_mr_button_connecting_12_light = 0x7f070133;
        public static final int ic_mr_button_connecting_13_dark = 0x7f070134;
        public static final int ic_mr_button_connecting_13_light = 0x7f070135;
        public static final int ic_mr_button_connecting_14_dark = 0x7f070136;
        public static final int ic_mr_button_connecting_14_light = 0x7f070137;
        public static final int ic_mr_button_connecting_15_dark = 0x7f070138;
        public static final int ic_mr_button_connecting_15_light = 0x7f070139;
        public static final int ic_mr_button_connecting_16_dark = 0x7f07013a;
        public static final int ic_mr_button_connecting_16_light = 0x7f07013b;
        public static final int ic_mr_button_connecting_17_dark = 0x7f07013c;
        public static final int ic_mr_button_connecting_17_light = 0x7f07013d;
        public static final int ic_mr_button_connecting_18_dark = 0x7f07013e;
        public static final int ic_mr_button_connecting_18_light = 0x7f07013f;
        public static final int ic_mr_button_connecting_19_dark = 0x7f070140;
        public static final int ic_mr_button_connecting_19_light = 0x7f070141;
        public static final int ic_mr_button_connecting_20_dark = 0x7f070142;
        public static final int ic_mr_button_connecting_20_light = 0x7f070143;
        public static final int ic_mr_button_connecting_21_dark = 0x7f070144;
        public static final int ic_mr_button_connecting_21_light = 0x7f070145;
        public static final int ic_mr_button_connecting_22_dark = 0x7f070146;
        public static final int ic_mr_button_connecting_22_light = 0x7f070147;
        public static final int ic_mr_button_connecting_23_dark = 0x7f070148;
        public static final int ic_mr_button_connecting_23_light = 0x7f070149;
        public static final int ic_mr_button_connecting_24_dark = 0x7f07014a;
        public static final int ic_mr_button_connecting_24_light = 0x7f07014b;
        public static final int ic_mr_button_connecting_25_dark = 0x7f07014c;
        public static final int ic_mr_button_connecting_25_light = 0x7f07014d;
        public static final int ic_mr_button_connecting_26_dark = 0x7f07014e;
        public static final int ic_mr_button_connecting_26_light = 0x7f07014f;
        public static final int ic_mr_button_connecting_27_dark = 0x7f070150;
        public static final int ic_mr_button_connecting_27_light = 0x7f070151;
        public static final int ic_mr_button_connecting_28_dark = 0x7f070152;
        public static final int ic_mr_button_connecting_28_light = 0x7f070153;
        public static final int ic_mr_button_connecting_29_dark = 0x7f070154;
        public static final int ic_mr_button_connecting_29_light = 0x7f070155;
        public static final int ic_mr_button_connecting_30_dark = 0x7f070156;
        public static final int ic_mr_button_connecting_30_light = 0x7f070157;
        /**
         * The connecting entries precede these because 'c' < 'd'. disabled precedes disconnected
         * at their fourth letter ('a' < 'c').
         */
        public static final int ic_mr_button_disabled_dark = 0x7f070158;
        public static final int ic_mr_button_disabled_light = 0x7f070159;
        public static final int ic_mr_button_disconnected_dark = 0x7f07015a;
        public static final int ic_mr_button_disconnected_light = 0x7f07015b;
        /**
         * This is the only entry in this ic_mr_button group with neither a dark nor a light
         * suffix; it takes 0x15c.
         */
        public static final int ic_mr_button_grey = 0x7f07015c;
        /**
         * Values jump from 0x15c to 0x162. In this run the pairs are split: speaker_dark (0x162)
         * and speaker_light (0x165) have the two speaker_group entries between them because 'd' <
         * 'g' < 'l', so light is not dark + 1 here as it is in the frame runs above.
         */
        public static final int ic_vol_type_speaker_dark = 0x7f070162;
        public static final int ic_vol_type_speaker_group_dark = 0x7f070163;
        public static final int ic_vol_type_speaker_group_light = 0x7f070164;
        public static final int ic_vol_type_speaker_light = 0x7f070165;
        public static final int ic_vol_type_tv_dark = 0x7f070166;
        public static final int ic_vol_type_tv_light = 0x7f070167;
        /**
         * Values resume at 0x16b after 0x167. The mr_ run is 20 consecutive constants, 0x16b to
         * 0x17e. The connected pair precedes the connecting pair ('connecte' < 'connecti'), and
         * mr_button_dark follows both since 'c' < 'd'.
         */
        public static final int mr_button_connected_dark = 0x7f07016b;
        public static final int mr_button_connected_light = 0x7f07016c;
        public static final int mr_button_connecting_dark = 0x7f07016d;
        public static final int mr_button_connecting_light = 0x7f07016e;
        public static final int mr_button_dark = 0x7f07016f;
        public static final int mr_button_light = 0x7f070170;
        public static final int mr_dialog_close_dark = 0x7f070171;
        public static final int mr_dialog_close_light = 0x7f070172;
        public static final int mr_dialog_material_background_dark = 0x7f070173;
        public static final int mr_dialog_material_background_light = 0x7f070174;
        public static final int mr_group_collapse = 0x7f070175;
        public static final int mr_group_expand = 0x7f070176;
        public static final int mr_media_pause_dark = 0x7f070177;
        public static final int mr_media_pause_light = 0x7f070178;
        public static final int mr_media_play_dark = 0x7f070179;
        public static final int mr_media_play_light = 0x7f07017a;
        public static final int mr_media_stop_dark = 0x7f07017b;
        public static final int mr_media_stop_light = 0x7f07017c;
        public static final int mr_vol_type_audiotrack_dark = 0x7f07017d;
        public static final int mr_vol_type_audiotrack_light = 0x7f07017e;

        /**
         * The notification group continues straight on from 0x17e, and its twelve constants take
         * 0x17f through 0x18a without a gap. The blank line in the source has no effect on
         * numbering.
         */
        public static final int notification_action_background = 0x7f07017f;
        /**
         * notification_bg is a prefix of the next four names, and a shorter prefix sorts first, so
         * it takes 0x180 ahead of notification_bg_low at 0x181.
         */
        public static final int notification_bg = 0x7f070180;
        public static final int notification_bg_low = 0x7f070181;
        public static final int notification_bg_low_normal = 0x7f070182;
        public static final int notification_bg_low_pressed = 0x7f070183;
        public static final int notification_bg_normal = 0x7f070184;
        public static final int notification_bg_normal_pressed = 0x7f070185;
        public static final int notification_icon_background = 0x7f070186;
        public static final int notification_template_icon_bg = 0x7f070187;
        public static final int notification_template_icon_low_bg = 0x7f070188;
        public static final int notification_tile_bg = 0x7f070189;
        /**
         * notify_ follows every notification_ name because 'notifi' sorts below 'notify' ('i' <
         * 'y').
         */
        public static final int notify_panel_notification_icon_bg = 0x7f07018a;

        /**
         * Values jump from 0x18a to 0x1ca. The two tooltip constants are the highest drawable ids
         * in this class.
         */
        public static final int tooltip_frame_dark = 0x7f0701ca;
        public static final int tooltip_frame_light = 0x7f0701cb;
    }

    /**
     * Text resources follow the same scheme, with upper half 0x7f0e. Like those in DrawableRes,
     * these fields are compile-time constants that javac inlines into callers. Because the upper
     * halves differ, a drawable id and a string id never compare equal, and the upper 16 bits of
     * an int show which table it came from.
     */
    public static final class StringRes {
        /**
         * These are 29 consecutive constants, from low half 0x0000 to 0x001c; this table starts at
         * zero, while the drawable table starts at 0x0001.
         */
        public static final int abc_action_bar_home_description = 0x7f0e0000;
        public static final int abc_action_bar_up_description = 0x7f0e0001;
        public static final int abc_action_menu_overflow_description = 0x7f0e0002;
        public static final int abc_action_mode_done = 0x7f0e0003;
        /**
         * abc_activity_chooser_view_see_all precedes abc_activitychooserview_choose_application
         * because '_' (0x5F) is below 'c' (0x63).
         */
        public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
        public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
        public static final int abc_capital_off = 0x7f0e0006;
        public static final int abc_capital_on = 0x7f0e0007;
        /**
         * The numbered font families order by digit, so display_1 to display_4 take 0x0c to 0x0f.
         * body_1 and body_2 precede button because 'o' < 'u'.
         */
        public static final int abc_font_family_body_1_material = 0x7f0e0008;
        public static final int abc_font_family_body_2_material = 0x7f0e0009;
        public static final int abc_font_family_button_material = 0x7f0e000a;
        public static final int abc_font_family_caption_material = 0x7f0e000b;
        public static final int abc_font_family_display_1_material = 0x7f0e000c;
        public static final int abc_font_family_display_2_material = 0x7f0e000d;
        public static final int abc_font_family_display_3_material = 0x7f0e000e;
        public static final int abc_font_family_display_4_material = 0x7f0e000f;
        public static final int abc_font_family_headline_material = 0x7f0e0010;
        public static final int abc_font_family_menu_material = 0x7f0e0011;
        public static final int abc_font_family_subhead_material = 0x7f0e0012;
        public static final int abc_font_family_title_material = 0x7f0e0013;
        /**
         * abc_search_hint (0x14) comes before every abc_searchview_ entry, again because '_' sorts
         * below 'v'.
         */
        public static final int abc_search_hint = 0x7f0e0014;
        public static final int abc_searchview_description_clear = 0x7f0e0015;
        public static final int abc_searchview_description_query = 0x7f0e0016;
        public static final int abc_searchview_description_search = 0x7f0e0017;
        public static final int abc_searchview_description_submit = 0x7f0e0018;
        public static final int abc_searchview_description_voice = 0x7f0e0019;
        public static final int abc_shareactionprovider_share_with = 0x7f0e001a;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0e001b;
        public static final int abc_toolbar_collapse_description = 0x7f0e001c;

        /**
         * Values jump from 0x1c to 0x70. The mr_ string run is 21 consecutive constants, 0x70
         * through 0x84.
         */
        public static final int mr_button_content_description = 0x7f0e0070;
        public static final int mr_cast_button_connected = 0x7f0e0071;
        public static final int mr_cast_button_connecting = 0x7f0e0072;
        public static final int mr_cast_button_disconnected = 0x7f0e0073;
        public static final int mr_chooser_searching = 0x7f0e0074;
        public static final int mr_chooser_title = 0x7f0e0075;
        public static final int mr_controller_album_art = 0x7f0e0076;
        public static final int mr_controller_casting_screen = 0x7f0e0077;
        public static final int mr_controller_close_description = 0x7f0e0078;
        public static final int mr_controller_collapse_group = 0x7f0e0079;
        public static final int mr_controller_disconnect = 0x7f0e007a;
        public static final int mr_controller_expand_group = 0x7f0e007b;
        public static final int mr_controller_no_info_available = 0x7f0e007c;
        public static final int mr_controller_no_media_selected = 0x7f0e007d;
        /**
         * pause (0x7e) precedes play (0x7f) because 'a' < 'l'. stop precedes stop_casting because
         * the shorter prefix sorts first.
         */
        public static final int mr_controller_pause = 0x7f0e007e;
        public static final int mr_controller_play = 0x7f0e007f;
        public static final int mr_controller_stop = 0x7f0e0080;
        public static final int mr_controller_stop_casting = 0x7f0e0081;
        public static final int mr_controller_volume_slider = 0x7f0e0082;
        /**
         * mr_system_ and mr_user_ follow every mr_controller_ name, because 's' and 'u' are above
         * 'c'.
         */
        public static final int mr_system_route_name = 0x7f0e0083;
        public static final int mr_user_route_category_name = 0x7f0e0084;

        /**
         * This constant holds 0x7f0e00ad, which is above search_menu_title's 0x7f0e0097 even
         * though it is declared first.
         */
        public static final int status_bar_notification_info_overflow = 0x7f0e00ad;

        /**
         * Declaration order has no effect on these values, since each literal is fixed where it is
         * written. As in the rest of both tables, the numbers follow the names' ASCII order ('se'
         * < 'st'), not their position in the source. Finding the largest string id means comparing
         * values rather than taking the last declared field.
         */
        public static final int search_menu_title = 0x7f0e0097;
    }
}
