package com.calverex.smart.home.api;

public final class R {
    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static int is_dashboard_enable = 2131034149;
        public static int is_need_ble_support = 2131034162;
        public static int is_need_blemesh_support = 2131034163;
        public static int is_scene_support = 2131034177;
        public static int is_support_smart = 2131034192;
    }

    public static final class color {
        private color() {
        }

        public static int homepage_mask_bg_shadow = 2131100134;
    }

    public final static class string {
        private string() {
        }

        public static int auto_test_about_back = 2131952331;
        public static int auto_test_about_privacy = 2131952332;
        public static int auto_test_about_service = 2131952333;
        public static int auto_test_about_version = 2131952334;
        public static int auto_test_about_website = 2131952335;
        public static int auto_test_add_auto = 2131952336;
        public static int auto_test_add_cancel = 2131952337;
        public static int auto_test_add_scene = 2131952343;
        public static int auto_test_addfamily_account = 2131952347;
        public static int auto_test_addfamily_back = 2131952348;
        public static int auto_test_addfamily_name = 2131952350;
        public static int auto_test_addfamily_portrait = 2131952351;
        public static int auto_test_addfamily_save = 2131952352;
        public static int auto_test_addfamily_setadmin = 2131952356;
        public static int auto_test_addroom_back = 2131952358;
        public static int auto_test_addroom_list = 2131952360;
        public static int auto_test_addroom_name = 2131952361;
        public static int auto_test_addroom_save = 2131952362;
        public static int auto_test_autosort_back = 2131952374;
        public static int auto_test_autosort_list = 2131952375;
        public static int auto_test_autosort_save = 2131952376;
        public static int auto_test_blockup_back = 2131952378;
        public static int auto_test_blockup_confirm = 2131952379;
        public static int auto_test_center_account = 2131952383;
        public static int auto_test_center_blockup = 2131952384;
        public static int auto_test_center_blockup_confirm = 2131952385;
        public static int auto_test_center_changepw = 2131952387;
        public static int auto_test_center_gesture = 2131952388;
        public static int auto_test_center_logout = 2131952389;
        public static int auto_test_center_nickname = 2131952390;
        public static int auto_test_center_portrait = 2131952392;
        public static int auto_test_center_site = 2131952393;
        public static int auto_test_center_temp = 2131952394;
        public static int auto_test_center_temp_c = 2131952395;
        public static int auto_test_center_temp_f = 2131952396;
        public static int auto_test_center_timezone = 2131952397;
        public static int auto_test_chooseauto_list = 2131952400;
        public static int auto_test_chooseauto_nextstep = 2131952401;
        public static int auto_test_chooseauto_start = 2131952402;
        public static int auto_test_chooseauto_stop = 2131952403;
        public static int auto_test_enterfeedback_back = 2131952431;
        public static int auto_test_enterfeedback_contact = 2131952432;
        public static int auto_test_enterfeedback_issue = 2131952433;
        public static int auto_test_enterfeedback_send = 2131952434;
        public static int auto_test_family_add = 2131952435;
        public static int auto_test_family_list = 2131952437;
        public static int auto_test_familylocate_cancel = 2131952438;
        public static int auto_test_familylocate_confirm = 2131952439;
        public static int auto_test_familyname_set = 2131952440;
        public static int auto_test_familyset_back = 2131952441;
        public static int auto_test_familyset_backnotsave = 2131952442;
        public static int auto_test_familyset_backsave = 2131952443;
        public static int auto_test_familyset_location = 2131952444;
        public static int auto_test_familyset_memberadd = 2131952445;
        public static int auto_test_familyset_memberlist = 2131952446;
        public static int auto_test_familyset_name = 2131952447;
        public static int auto_test_familyset_remove = 2131952448;
        public static int auto_test_familyset_room = 2131952449;
        public static int auto_test_familyset_share = 2131952450;
        public static int auto_test_feedback_add = 2131952451;
        public static int auto_test_feedback_back = 2131952452;
        public static int auto_test_feedback_list = 2131952453;
        public static int auto_test_feedbacktype_list = 2131952454;
        public static int auto_test_feedbacktype_other = 2131952455;
        public static int auto_test_home_device_name = 2131952460;
        public static int auto_test_homepage_adddevice = 2131952461;
        public static int auto_test_homepage_devicelist = 2131952462;
        public static int auto_test_homepage_emptyadd = 2131952463;
        public static int auto_test_homepage_family = 2131952464;
        public static int auto_test_homepage_familylist = 2131952465;
        public static int auto_test_homepage_familyset = 2131952466;
        public static int auto_test_homepage_fold = 2131952467;
        public static int auto_test_homepage_fold_switch = 2131952468;
        public static int auto_test_homepage_room = 2131952469;
        public static int auto_test_homepage_roomedit = 2131952470;
        public static int auto_test_homepage_scene = 2131952471;
        public static int auto_test_homepage_speech = 2131952472;
        public static int auto_test_homepage_switch = 2131952473;
        public static int auto_test_homepage_weather = 2131952474;
        public static int auto_test_login_QQ = 2131952489;
        public static int auto_test_login_account = 2131952490;
        public static int auto_test_login_agree = 2131952491;
        public static int auto_test_login_country = 2131952492;
        public static int auto_test_login_forget = 2131952493;
        public static int auto_test_login_login = 2131952494;
        public static int auto_test_login_pw = 2131952495;
        public static int auto_test_login_text = 2131952496;
        public static int auto_test_login_verification = 2131952497;
        public static int auto_test_login_weixin = 2131952498;
        public static int auto_test_me_family = 2131952499;
        public static int auto_test_me_feedback = 2131952500;
        public static int auto_test_me_info = 2131952502;
        public static int auto_test_me_more = 2131952503;
        public static int auto_test_me_portrait = 2131952504;
        public static int auto_test_me_problem = 2131952505;
        public static int auto_test_me_scan = 2131952506;
        public static int auto_test_me_set = 2131952507;
        public static int auto_test_newcreate_create = 2131952530;
        public static int auto_test_newcreate_logout = 2131952531;
        public static int auto_test_news_back = 2131952532;
        public static int auto_test_news_delete = 2131952533;
        public static int auto_test_news_list = 2131952534;
        public static int auto_test_privacy_agree = 2131952537;
        public static int auto_test_privacy_disagree = 2131952538;
        public static int auto_test_register_account = 2131952539;
        public static int auto_test_register_agree = 2131952540;
        public static int auto_test_register_country = 2131952541;
        public static int auto_test_register_text = 2131952542;
        public static int auto_test_register_verification = 2131952543;
        public static int auto_test_room_add = 2131952551;
        public static int auto_test_room_edit = 2131952552;
        public static int auto_test_room_list = 2131952553;
        public static int auto_test_roomname_set = 2131952555;
        public static int auto_test_roomset_back = 2131952556;
        public static int auto_test_roomset_backnotsave = 2131952557;
        public static int auto_test_roomset_backsave = 2131952558;
        public static int auto_test_roomset_inroom = 2131952559;
        public static int auto_test_roomset_name = 2131952560;
        public static int auto_test_roomset_outroom = 2131952561;
        public static int auto_test_roomset_remove = 2131952562;
        public static int auto_test_roomset_save = 2131952563;
        public static int auto_test_samrt_sceneedit = 2131952565;
        public static int auto_test_samrt_sceneexecute = 2131952566;
        public static int auto_test_samrt_scenelist = 2131952567;
        public static int auto_test_scenesort_back = 2131952570;
        public static int auto_test_scenesort_list = 2131952571;
        public static int auto_test_scenesort_save = 2131952572;
        public static int auto_test_setaction_auto = 2131952591;
        public static int auto_test_setaction_devicelist = 2131952592;
        public static int auto_test_setauto_addcondition = 2131952593;
        public static int auto_test_setauto_adddevice = 2131952594;
        public static int auto_test_setauto_back = 2131952595;
        public static int auto_test_setauto_changecondition = 2131952596;
        public static int auto_test_setauto_editname = 2131952597;
        public static int auto_test_setauto_picture = 2131952598;
        public static int auto_test_setauto_save = 2131952599;
        public static int auto_test_setpw_complete = 2131952600;
        public static int auto_test_setpw_delete = 2131952601;
        public static int auto_test_setpw_display = 2131952602;
        public static int auto_test_setpw_pw = 2131952603;
        public static int auto_test_setpw_text = 2131952604;
        public static int auto_test_setscene_adddevice = 2131952605;
        public static int auto_test_setscene_back = 2131952606;
        public static int auto_test_setscene_cover = 2131952607;
        public static int auto_test_setscene_editname = 2131952608;
        public static int auto_test_setscene_homepage = 2131952609;
        public static int auto_test_setscene_picture = 2131952610;
        public static int auto_test_setscene_save = 2131952611;
        public static int auto_test_setting_about = 2131952612;
        public static int auto_test_smart_autohide = 2131952617;
        public static int auto_test_smart_autolist = 2131952618;
        public static int auto_test_smart_edit = 2131952619;
        public static int auto_test_smart_edit_auto = 2131952620;
        public static int auto_test_smart_edit_scene = 2131952621;
        public static int auto_test_smart_emptyadd = 2131952622;
        public static int auto_test_smart_scenehide = 2131952623;
        public static int auto_test_start_login = 2131952624;
        public static int auto_test_start_register = 2131952625;
        public static int auto_test_tab_home = 2131952629;
        public static int auto_test_tab_me = 2131952630;
        public static int auto_test_tab_smart = 2131952632;
        public static int auto_test_verification_enter = 2131952649;
        public static int auto_test_verification_text = 2131952650;
        public static int thing_home_default_home_name = 2131958625;
    }

    public static final class id {
        private id() {
        }

        public static int guide_action = 2131362741;
        public static int guide_arrow = 2131362742;
        public static int guide_view_arrow_id = 2131362749;
        public static int iv_menu_energy = 2131363067;
        public static int iv_menu_ipc = 2131363069;
        public static int iv_menu_second = 2131363076;
        public static int iv_menu_security = 2131363077;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int homepage_classic_guide_line = 2131231332;
        public static int scene_guide_point = 2131232023;
        public static int thing_guide_arrow = 2131232302;
    }
}
