package com.calverex.smart.panel.react_native;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_bottom_to_top = 2130772111;
        public static int slide_in_right = 2130772113;
        public static int slide_none = 2130772114;
        public static int slide_none_medium_time = 2130772115;
        public static int slide_out_left = 2130772116;
        public static int slide_out_right = 2130772117;

        private anim() {
        }
    }

    public static final class color {
        public static int rct_transparent = 2131100404;
        public static int thing_panel_black = 2131100597;
        public static int thing_panel_theme_color_b1 = 2131100598;

        private color() {
        }
    }

    public static final class dimen {
        public static int panel_pad_corner_radius = 2131165759;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_panel_error_btn = 2131230906;
        public static int panel_load_error = 2131231784;
        public static int rn_ic_panel_back = 2131231951;
        public static int rn_ic_panel_edit = 2131231952;

        private drawable() {
        }
    }

    public static final class id {
        public static int loftView = 2131363432;
        public static int panel_container_root = 2131363748;
        public static int panel_exception_back = 2131363750;
        public static int panel_exception_button = 2131363751;
        public static int panel_exception_content = 2131363752;
        public static int panel_exception_edit = 2131363753;
        public static int panel_exception_icon = 2131363754;
        public static int panel_exception_title = 2131363755;
        public static int panel_loading_anim_view = 2131363756;
        public static int panel_loading_anim_view_large = 2131363757;
        public static int panel_loading_back = 2131363758;
        public static int panel_plugins_container = 2131363759;
        public static int panel_plugins_container_ai_bar = 2131363760;
        public static int panel_plugins_container_safe = 2131363762;
        public static int panel_status_layout = 2131363763;
        public static int thing_activity_rn_container = 2131364430;
        public static int thing_activity_rn_pad_root = 2131364431;
        public static int thing_fragment_reactroot = 2131364456;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_thing_react = 2131558581;
        public static int fragment_panel_pad = 2131558866;
        public static int fragment_thing_panel_container = 2131558879;
        public static int fragment_thing_panel_container_error = 2131558880;
        public static int fragment_thing_panel_container_loading = 2131558881;

        private layout() {
        }
    }

    public static final class raw {
        public static int panel_loading_anim = 2131886087;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131952277;
        public static int device_has_unbinded = 2131953217;
        public static int gzl_miniapp_retry = 2131953883;
        public static int thing_confirm = 2131958189;
        public static int thing_device_crash_tips = 2131958317;
        public static int thing_get_language_package_fail = 2131958582;
        public static int thing_loading_failed_please_try_again_later = 2131958870;

        private string() {
        }
    }

    public static final class style {
        public static int Panel_HD_Theme = 2132017530;
        public static int animation_translucent_translate = 2132018139;

        private style() {
        }
    }
}
