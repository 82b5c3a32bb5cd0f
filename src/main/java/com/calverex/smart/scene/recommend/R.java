package com.calverex.smart.scene.recommend;

public final class R {
    private R() {}
    public static final class anim {
        public static int dialog_translate_alpha_enter = 2130772029;
        public static int dialog_translate_alpha_exit = 2130772030;
        private anim() {}
    }
    public static final class dimen {
        public static int no_device_padding = 2131165738;
        private dimen() {}
    }
    public static final class drawable {
        public static int recommend_manual_icon_gradient_bg = 2131231945;
        public static int recommend_menu_with_padding = 2131231946;
        public static int recommend_menu_with_padding_black = 2131231947;
        public static int scene_bg_circle_grey = 2131231980;
        public static int scene_bg_recommend_detail_content = 2131231991;
        public static int scene_bg_reload_btn = 2131231992;
        public static int scene_close = 2131232000;
        public static int scene_dev_recommend_dialog_bg = 2131232007;
        public static int scene_dev_recommend_dialog_title_bg = 2131232008;
        public static int scene_ic_add_recommend = 2131232028;
        public static int scene_ic_dashboard_delete = 2131232049;
        public static int scene_ic_explore_add = 2131232063;
        public static int scene_ic_explore_hot = 2131232064;
        public static int scene_ic_featured = 2131232066;
        public static int scene_ic_hot_level = 2131232072;
        public static int scene_ic_recommend_add = 2131232088;
        public static int scene_ic_recommendv2_add = 2131232090;
        public static int scene_ic_recommendv2_add_bg = 2131232091;
        public static int scene_ic_right_arrow = 2131232092;
        public static int scene_ic_shopping_cart = 2131232096;
        public static int scene_recommend_bg_add = 2131232130;
        public static int scene_recommend_dialog_bg = 2131232131;
        public static int scene_ui_ic_recommend_add = 2131232145;
        public static int scene_ui_ic_recommend_fire = 2131232146;
        public static int scene_ui_recommend_add = 2131232147;
        public static int scene_warn_icon = 2131232148;
        public static int scene_white_back = 2131232149;
        private drawable() {}
    }
    public static final class id {
        public static int action_bar_layout = 2131361861;
        public static int action_menu_more = 2131361906;
        public static int add_view = 2131361959;
        public static int appbar = 2131362004;
        public static int bitmap_add = 2131362044;
        public static int btn_add_recommend = 2131362102;
        public static int caption_view = 2131362150;
        public static int card_recommend = 2131362159;
        public static int cell_recommend_item = 2131362192;
        public static int cl_detail_head = 2131362240;
        public static int cl_operate = 2131362247;
        public static int collapsing_toolbar = 2131362273;
        public static int dashboard_view = 2131362323;
        public static int divider_view = 2131362404;
        public static int end_padding_gl = 2131362472;
        public static int gl_vertical_center = 2131362725;
        public static int heat_view = 2131362794;
        public static int horizontal_container = 2131362804;
        public static int icon_view = 2131362825;
        public static int img_sdv_icon = 2131362855;
        public static int iv_close = 2131362996;
        public static int iv_fail_back = 2131363024;
        public static int iv_recommend_background = 2131363114;
        public static int iv_right_icon = 2131363124;
        public static int ll_load_failed_layer = 2131363336;
        public static int ll_title = 2131363400;
        public static int nsl_recommend_content = 2131363694;
        public static int parent = 2131363773;
        public static int recommend_item = 2131363878;
        public static int rl_title = 2131364034;
        public static int root_content = 2131364068;
        public static int rv_action = 2131364093;
        public static int rv_card = 2131364099;
        public static int rv_collect_list = 2131364105;
        public static int rv_condition = 2131364106;
        public static int rv_recommend_discover = 2131364152;
        public static int rv_recommend_list = 2131364153;
        public static int section_info = 2131364262;
        public static int section_title = 2131364263;
        public static int title_view = 2131364496;
        public static int toolbar = 2131364500;
        public static int tv_action = 2131364656;
        public static int tv_add_all = 2131364664;
        public static int tv_condition = 2131364714;
        public static int tv_empty = 2131364787;
        public static int tv_featured = 2131364819;
        public static int tv_hot_level = 2131364845;
        public static int tv_later = 2131364871;
        public static int tv_reload_btn = 2131365016;
        public static int tv_scene_title = 2131365057;
        public static int tv_subtitle = 2131365119;
        public static int tv_title = 2131365147;
        private id() {}
    }
    public static final class layout {
        public static int aigc_recommend_list_cell = 2131558589;
        public static int dashboard_recommend_item = 2131558679;
        public static int device_recommend_dialog_fragment = 2131558735;
        public static int go_shopping_device_layout = 2131558890;
        public static int more_recommendv2_activity = 2131559054;
        public static int recommend_auto_card = 2131559306;
        public static int recommend_detail_activity = 2131559308;
        public static int recommend_detail_item = 2131559309;
        public static int recommend_dialog_fragment = 2131559310;
        public static int recommend_list_fragment = 2131559311;
        public static int recommend_list_item = 2131559312;
        public static int recommend_list_title_item = 2131559313;
        public static int recommend_manual_card = 2131559314;
        public static int recommend_section_title = 2131559315;
        public static int recommendv2_fragment = 2131559316;
        public static int recommendv2_fragment_content = 2131559317;
        private layout() {}
    }
    public static final class menu {
        public static int scene_toolbar_recommend = 2131623949;
        private menu() {}
    }
    public static final class string {
        public static int dev_scene_recommend_activate_status_check = 2131953179;
        public static int dev_scene_recommend_activated = 2131953180;
        public static int dev_scene_recommend_add_all = 2131953181;
        public static int dev_scene_recommend_batch_activating = 2131953182;
        public static int dev_scene_recommend_enables = 2131953183;
        public static int dev_scene_recommend_featured = 2131953184;
        public static int dev_scene_recommend_go_activate = 2131953185;
        public static int dev_scene_recommend_later = 2131953186;
        public static int dev_scene_recommend_paid = 2131953187;
        public static int dev_scene_recommend_paid_desc = 2131953188;
        public static int dev_scene_recommend_service = 2131953189;
        public static int dev_scene_recommend_views = 2131953190;
        public static int home_device_recom_count = 2131954014;
        public static int scene_discover_list_empty = 2131957050;
        private string() {}
    }
    public static final class style {
        public static int dialogCenterAnimation = 2132018153;
        private style() {}
    }
}
