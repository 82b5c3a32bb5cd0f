package com.calverex.smart.panel.usecase;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int is_scene_support = 2131034177;
        public static int open_device_network = 2131034204;

        private bool() {
        }
    }

    public static final class drawable {
        public static int panel_dev_default_icon = 2131231767;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_accessories_manager = 2131361855;
        public static int action_add_group = 2131361856;
        public static int action_add_shortcut = 2131361857;
        public static int action_cellular_manage = 2131361868;
        public static int action_check_update = 2131361869;
        public static int action_close = 2131361870;
        public static int action_connect_cloud_activation = 2131361873;
        public static int action_dev_from = 2131361877;
        public static int action_device_net_info = 2131361881;
        public static int action_edit_group = 2131361884;
        public static int action_evaluate = 2131361885;
        public static int action_feedback = 2131361886;
        public static int action_goto_web = 2131361894;
        public static int action_group_rename = 2131361896;
        public static int action_link = 2131361899;
        public static int action_location_access = 2131361904;
        public static int action_migration = 2131361909;
        public static int action_mutil_switch_link = 2131361913;
        public static int action_recommend_goods = 2131361917;
        public static int action_rename = 2131361918;
        public static int action_resume_factory_reset = 2131361924;
        public static int action_show_control = 2131361932;
        public static int action_show_dev_img = 2131361933;
        public static int action_show_group_img = 2131361934;
        public static int action_single_unconnect = 2131361935;
        public static int action_smart_and_auto = 2131361936;
        public static int action_sync_control = 2131361938;
        public static int action_unconnect = 2131361943;

        private id() {
        }
    }

    public static final class integer {
        public static int appId = 2131427332;

        private integer() {
        }
    }

    public static final class menu {
        public static int panel_usecase_toolbar_top_smart_device = 2131623945;

        private menu() {
        }
    }

    public static final class string {
        public static int help_and_feedback = 2131953896;
        public static int menu_title_link = 2131956119;
        public static int panel_accessories_manager = 2131956593;
        public static int panel_add_shortcut = 2131956594;
        public static int thing_activator_dev_img = 2131957582;
        public static int thing_activator_dev_name = 2131957583;
        public static int thing_activator_dev_off_line_warn = 2131957584;
        public static int thing_activator_dev_position = 2131957586;
        public static int thing_activator_off_line_warn = 2131957730;
        public static int thing_device_bind_multi_control_link = 2131958299;
        public static int thing_device_connect_cloud_activation = 2131958312;
        public static int thing_device_connect_cloud_activation_tip = 2131958315;
        public static int thing_device_detail_close = 2131958320;
        public static int thing_device_detail_display_remote_control = 2131958323;
        public static int thing_device_detail_evaluation_entry_title = 2131958328;
        public static int thing_device_detail_iot_card_recharge = 2131958345;
        public static int thing_device_detail_iot_card_tm = 2131958346;
        public static int thing_device_detail_location_auth_manage = 2131958347;
        public static int thing_device_detail_open = 2131958350;
        public static int thing_device_detail_product_instruction = 2131958352;
        public static int thing_device_mutil_switch_link = 2131958366;
        public static int thing_location_auth_apply_allowed = 2131958872;
        public static int thing_location_auth_apply_not_allowed = 2131958874;
        public static int thing_migration_toolbar_title = 2131959092;
        public static int thing_net_pool_set_device_net = 2131959180;
        public static int thing_panel_share_group = 2131959327;
        public static int thing_scene_and_automation = 2131959533;
        public static int thing_sync_control_item = 2131959942;

        private string() {
        }
    }
}
