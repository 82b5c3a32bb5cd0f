package com.calverex.smart.panelcaller;

public final class R {
    private R() {}

    public static final class anim {
        public static int paneltab_translate_xy = 2130772086;
        public static int slide_bottom_to_top = 2130772111;
        public static int slide_none_medium_time = 2130772115;

        private anim() {
        }
    }

    public static final class bool {
        public static int is_need_ble_support = 2131034162;
        public static int is_need_blemesh_support = 2131034163;

        private bool() {
        }
    }

    public static final class color {
        public static int loading_bg = 2131100178;
        public static int panel_caller_location_permission_dialog_skip = 2131100331;
        public static int text_hint_color = 2131100501;
        public static int thing_panelcaller_theme_color_b1 = 2131100599;
        public static int thing_panelcaller_theme_color_b4_n2 = 2131100600;

        private color() {
        }
    }

    public static final class dimen {
        public static int toolbar_height = 2131166769;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int panel_button_circle_background = 2131231757;
        public static int panel_empty_icon = 2131231771;
        public static int panel_load_error = 2131231784;
        public static int panel_skeleton_icon_bg = 2131231797;
        public static int paneltab_blur_dark = 2131231805;
        public static int paneltab_blur_light = 2131231806;
        public static int rn_ic_panel_back = 2131231951;
        public static int rn_ic_panel_edit = 2131231952;
        public static int uispecs_selector_button = 2131232465;
        public static int uispecs_shape_btn_normal = 2131232473;
        public static int uispecs_shape_btn_pressed = 2131232474;

        private drawable() {
        }
    }

    public static final class id {
        public static int container = 2131362292;
        public static int error_container = 2131362481;
        public static int layout_pre_loading = 2131363219;
        public static int panel_exception_back = 2131363750;
        public static int panel_exception_button = 2131363751;
        public static int panel_exception_content = 2131363752;
        public static int panel_exception_edit = 2131363753;
        public static int panel_exception_icon = 2131363754;
        public static int panel_exception_title = 2131363755;
        public static int panel_loading_anim_view = 2131363756;
        public static int panel_loading_anim_view_large = 2131363757;
        public static int paneltab_animation_view = 2131363764;
        public static int paneltab_container_ui = 2131363765;
        public static int paneltab_empty_iv = 2131363766;
        public static int paneltab_exception_button = 2131363767;
        public static int paneltab_exception_content = 2131363768;
        public static int paneltab_exception_icon = 2131363769;
        public static int paneltab_exception_title = 2131363770;
        public static int paneltab_status_ui = 2131363771;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_panel_caller_loading = 2131558563;
        public static int paneltab_empty_ui = 2131559188;
        public static int paneltab_exception_ui = 2131559189;
        public static int paneltab_fragment_entrance = 2131559190;
        public static int paneltab_loading_ui = 2131559191;
        public static int pre_load_error = 2131559302;

        private layout() {
        }
    }

    public static final class raw {
        public static int panel_loading_anim = 2131886087;

        private raw() {
        }
    }

    public static final class string {
        public static int action_cancel = 2131951823;
        public static int device_not_exist = 2131953243;
        public static int env_wrong_tip = 2131953499;
        public static int group_dismiss_dialog_title = 2131953805;
        public static int group_dismiss_success = 2131953806;
        public static int group_no_device = 2131953821;
        public static int group_no_device_dismiss = 2131953822;
        public static int group_no_device_manage = 2131953823;
        public static int gzl_miniapp_retry = 2131953883;
        public static int loading = 2131955908;
        public static int no_device_found = 2131956429;
        public static int panel_caller_device_not_belong_to = 2131956595;
        public static int panel_caller_device_removed = 2131956596;
        public static int panel_caller_dialog_confirm = 2131956597;
        public static int panel_caller_location_permission_check_settings = 2131956598;
        public static int panel_caller_location_permission_check_skip = 2131956599;
        public static int panel_caller_location_permission_check_tip = 2131956600;
        public static int panel_caller_location_permission_check_title = 2131956601;
        public static int thing_add_device_nopositioning = 2131957917;
        public static int thing_app_upgrade_tips = 2131958014;
        public static int thing_simple_confirm_title = 2131959792;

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
