package com.calverex.smart.homepage.toolbar;

public final class R {
    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static int is_aiAssistant_show_in_deeppull = 2131034140;
        public static int is_aiAssistant_show_in_nav = 2131034141;
        public static int is_energy_support = 2131034154;
        public static int is_health_support = 2131034158;
        public static int is_scan_support = 2131034176;
        public static int is_scene_support = 2131034177;
        public static int is_security_support = 2131034179;
    }

    public static final class string {
        private string() {
        }

        public static int aiAssistant_router = 2131951932;
        public static int ai_assistant_nav_guide_msg = 2131952031;
        public static int ai_assistant_nav_guide_title = 2131952032;
        public static int auto_test_homepage_speech = 2131952472;
        public static int auto_test_smart_add = 2131952616;
        public static int got_it = 2131953789;
        public static int homepage_security_preview_content = 2131954120;
        public static int homepage_security_preview_got_it = 2131954121;
        public static int homepage_security_preview_title = 2131954122;
        public static int ipc_setting_multi_view = 2131955447;
        public static int sl_homepage_ipc_preview = 2131957334;
        public static int sl_homepage_ipc_preview_tip = 2131957335;
        public static int thing_add_diyhome_card = 2131957924;
        public static int thing_add_scancode = 2131957934;
        public static int thing_energy_guide_tip = 2131958490;
        public static int thing_energy_manager = 2131958491;
        public static int thing_home_addhub_device = 2131958615;
        public static int thing_home_addhub_scene = 2131958616;
        public static int thing_network_request_fail_dialog_tip = 2131959198;
        public static int thing_new_config_guide_add_device = 2131959201;
        public static int thing_shortcut_voice = 2131959786;
        public static int vo_ai_assistant = 2131960397;
        public static int vo_menu_more = 2131960435;
    }

    public static final class layout {
        private layout() {
        }

        public static int home_guide_add_device = 2131558905;
        public static int home_guide_ai_assistant = 2131558906;
        public static int home_guide_energy = 2131558907;
        public static int home_guide_ipc = 2131558908;
        public static int home_guide_security = 2131558909;
        public static int home_menu_aihelp_item = 2131558910;
        public static int home_menu_container_item = 2131558911;
        public static int home_menu_image_item = 2131558912;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ai_assistant_icon_default = 2131230867;
        public static int home_assistant_guide_bg = 2131231321;
        public static int home_guide_ai_assistant_bg = 2131231322;
        public static int home_guide_bg = 2131231323;
        public static int home_guide_button_bg = 2131231324;
        public static int home_guide_pop_triangle = 2131231325;
        public static int home_guide_star_icon = 2131231326;
        public static int home_guide_tip_line = 2131231327;
        public static int home_toolbar_ic_ai_chat = 2131231328;
        public static int homepage_device_add_ic = 2131231336;
        public static int homepage_view_classic_btn_circle_primary = 2131231341;
        public static int ic_home_add_device = 2131231382;
        public static int ic_home_add_diyhome_card = 2131231383;
        public static int ic_home_add_scene = 2131231384;
        public static int ic_menu_ai_chat = 2131231393;
        public static int ic_new_ai_menu = 2131231416;
        public static int ics_home_scan = 2131231516;
        public static int personal_user_icon_default = 2131231914;
    }

    public static final class id {
        private id() {
        }

        public static int badge = 2131362028;
        public static int cl_guide_text4 = 2131362244;
        public static int cl_status_light_view = 2131362256;
        public static int guide_action = 2131362741;
        public static int guide_arrow = 2131362742;
        public static int guide_content = 2131362744;
        public static int guide_text_star4 = 2131362747;
        public static int guide_title = 2131362748;
        public static int home_menu_container = 2131362801;
        public static int home_menu_view_index = 2131362802;
        public static int iv_icon = 2131363037;
        public static int iv_pop_view_triangle4 = 2131363104;
        public static int textView2 = 2131364414;
        public static int tvTitle = 2131364642;
        public static int tv_content = 2131364728;
        public static int tv_ipc_preview = 2131364860;
        public static int tv_ipc_preview_tip = 2131364861;
        public static int tv_security_preview_content = 2131365066;
        public static int tv_security_preview_title = 2131365067;
        public static int tv_text4 = 2131365134;
    }
}
