package com.calverex.smart.jsbridge;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int error_txt_bg = 2131231140;
        public static int exclamation_icon = 2131231151;
        public static int home_adv_alarm = 2131231320;
        public static int thing_bg_btn_web_url_intercept = 2131232249;
        public static int thing_web_url_intercept = 2131232367;
        public static int thingsmart_toolbar_back = 2131232374;
        public static int thingsmart_toolbar_close = 2131232375;
        public static int web_bg_circle_grey = 2131232505;
    }

    public static final class menu {
        private menu() {
        }

        public static int hy_menu_config = 2131623939;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_thing_web_graylist = 2131558582;
        public static int activity_thing_web_intercept = 2131558583;
        public static int error_content_ly = 2131558781;
        public static int thing_browser_ly = 2131559484;
        public static int web_conatainer_ly = 2131559681;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131952277;
        public static int app_scheme = 2131952290;
        public static int cancel = 2131952800;
        public static int complete_submit = 2131952999;
        public static int discover_choose_pic_source = 2131953302;
        public static int hy_toolbar_navigation_desc = 2131954448;
        public static int load_failed_check_network = 2131955906;
        public static int my_profile_choose_pic_from_local = 2131956363;
        public static int second_confirm_terminate_account = 2131957236;
        public static int select_image_from_album = 2131957240;
        public static int select_video_from_album = 2131957243;
        public static int terminate_account_introductions = 2131957442;
        public static int thingHybrid_alipay_app_no_find_download = 2131957448;
        public static int thingHybrid_download_latest_wechat = 2131957449;
        public static int thing_add_new_contact = 2131957930;
        public static int thing_cancel = 2131958151;
        public static int thing_copy = 2131958216;
        public static int thing_make_call = 2131958941;
        public static int thing_web_graylist_safety_banner = 2131960036;
        public static int thing_web_url_intercept_black_list_tip = 2131960037;
        public static int thing_web_url_intercept_continue_visit = 2131960038;
        public static int thing_web_url_intercept_tip = 2131960039;
        public static int thing_web_url_intercept_tip2 = 2131960040;
        public static int thing_web_url_intercept_title = 2131960041;
        public static int title_activity_test = 2131960113;
        public static int video_size_limit_40MB = 2131960387;
        public static int webview_reload = 2131960520;
    }

    public static final class bool {
        private bool() {
        }

        public static int is_support_google_iap = 2131034188;
    }

    public static final class color {
        private color() {
        }

        public static int primary_button_bg_color = 2131100376;
        public static int thing_web_view_scroll_color = 2131101114;
        public static int thing_web_warn_bk_color = 2131101115;
    }

    public static final class anim {
        private anim() {
        }

        public static int webcontainer_bottom_down_out = 2130772141;
        public static int webcontainer_bottom_up_in = 2130772142;
    }

    public static final class style {
        private style() {
        }

        public static int PopupWebDialog = 2132017553;
        public static int PopupWebDialog_Animate = 2132017554;
    }

    public static final class id {
        private id() {
        }

        public static int action_bar_layout = 2131361861;
        public static int action_commit = 2131361871;
        public static int error_content_ly = 2131362482;
        public static int error_page_component = 2131362483;
        public static int error_page_hide_action = 2131362484;
        public static int error_page_show_action = 2131362485;
        public static int error_tv = 2131362486;
        public static int fire_event_component = 2131362608;
        public static int fire_event_ready_action = 2131362609;
        public static int full_page_component = 2131362710;
        public static int full_page_hide_action = 2131362711;
        public static int full_page_show_action = 2131362712;
        public static int hy_sub_title = 2131362806;
        public static int hy_toolbar_close = 2131362807;
        public static int hy_toolbar_left_menu = 2131362808;
        public static int hy_toolbar_title = 2131362809;
        public static int hy_toolbar_top_view = 2131362810;
        public static int layout = 2131363203;
        public static int lifecycle_status_component = 2131363250;
        public static int lifecycle_status_first_show_off_action = 2131363251;
        public static int lifecycle_status_is_first_show_action = 2131363252;
        public static int navigator_close_icon_display_action = 2131363644;
        public static int navigator_component = 2131363645;
        public static int navigator_hide_toolbar_action = 2131363646;
        public static int navigator_rest_title_by_page_action = 2131363647;
        public static int navigator_set_righturl_clickurl_action = 2131363648;
        public static int navigator_set_righturl_notification_clickurl_action = 2131363649;
        public static int navigator_set_title_action = 2131363650;
        public static int navigator_set_toolbar_bg_color_action = 2131363651;
        public static int navigator_show_toolbar_action = 2131363652;
        public static int navigator_start_title_page_action = 2131363653;
        public static int pageloading_component = 2131363741;
        public static int pageloading_display_action = 2131363742;
        public static int plugin_dispatch_component = 2131363829;
        public static int plugin_dispatch_exe_action = 2131363830;
        public static int preview_component = 2131363838;
        public static int preview_media_action = 2131363840;
        public static int reload_tv = 2131363898;
        public static int safety_banner = 2131364186;
        public static int thing_browser = 2131364442;
        public static int thing_web_loading = 2131364473;
        public static int thing_web_url_image = 2131364475;
        public static int thing_web_url_intercept_confirm = 2131364476;
        public static int thing_web_url_intercept_tip = 2131364477;
        public static int thing_web_url_intercept_tip2 = 2131364478;
        public static int thing_web_url_iv_back = 2131364479;
        public static int thing_web_url_tv_title_hint = 2131364480;
        public static int url_component = 2131365204;
        public static int url_is_intercept_url_action = 2131365205;
        public static int url_is_override_url_action = 2131365206;
        public static int url_update_old_url_action = 2131365207;
        public static int viewError = 2131365237;
        public static int web_container = 2131365312;
        public static int webbview_reload_action = 2131365314;
        public static int webview_can_forward_action = 2131365315;
        public static int webview_can_go_back_action = 2131365316;
        public static int webview_component = 2131365317;
        public static int webview_go_page_action = 2131365319;
        public static int webview_hide_action = 2131365320;
        public static int webview_invisiable_action = 2131365321;
        public static int webview_load_header_action = 2131365322;
        public static int webview_load_url_action = 2131365323;
        public static int webview_shwow_action = 2131365324;
        public static int whitelist_component = 2131365327;
        public static int whitelist_request_list_action = 2131365328;
        public static int whitelist_update_list_action = 2131365329;
    }
}
