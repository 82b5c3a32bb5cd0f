package com.calverex.smart.feedback;

public final class R {

    private R() {
    }

    public static final class color {
        public static int background_main = 2131099749;
        public static int color_303030 = 2131099845;
        public static int color_8A8E91 = 2131099856;
        public static int list_bg_color = 2131100171;
        public static int list_line_color = 2131100174;
        public static int list_primary_color = 2131100175;
        public static int list_sub_color = 2131100177;
        public static int navbar_font_color = 2131100288;

        private color() {}
    }

    public static final class dimen {
        public static int item_margin_left = 2131165463;

        private dimen() {}
    }

    public static final class drawable {
        public static int personal_add_button_bg = 2131231812;
        public static int personal_at_feedback_admin_bg = 2131231813;
        public static int personal_at_feedback_at_cn = 2131231814;
        public static int personal_at_feedback_timebg = 2131231815;
        public static int personal_at_feedback_user_bg = 2131231816;
        public static int personal_button_add_feedback = 2131231820;
        public static int personal_user_icon_default = 2131231914;
        public static int thing_list_empty = 2131232313;

        private drawable() {}
    }

    public static final class id {
        public static int action_bar_layout = 2131361861;
        public static int admin = 2131361963;
        public static int admin_headpic = 2131361964;
        public static int admin_text = 2131361965;
        public static int btn_add_feedback = 2131362101;
        public static int et_phone = 2131362511;
        public static int feedback_qa_btn = 2131362598;
        public static int feedback_qa_list = 2131362599;
        public static int line1 = 2131363255;
        public static int line_long = 2131363259;
        public static int line_long_medium = 2131363260;
        public static int list_background_tip = 2131363269;
        public static int ll_content = 2131363304;
        public static int lv_feedback_list = 2131363443;
        public static int lv_feedback_type = 2131363444;
        public static int message = 2131363509;
        public static int rl_feedback_type = 2131363970;
        public static int time = 2131364484;
        public static int tv_feedback_type_title = 2131364822;
        public static int tv_input_tip = 2131364857;
        public static int tv_message = 2131364915;
        public static int tv_message_title = 2131364917;
        public static int tv_none_content = 2131364958;
        public static int tv_none_image = 2131364959;
        public static int tv_send = 2131365079;
        public static int tv_time = 2131365137;
        public static int tv_title = 2131365147;
        public static int user = 2131365209;
        public static int user_headpic = 2131365210;
        public static int user_text = 2131365217;

        private id() {}
    }

    public static final class layout {
        public static int personal_activity_choose_feedback_type = 2131559202;
        public static int personal_activity_feedback = 2131559206;
        public static int personal_activity_feedback_list = 2131559207;
        public static int personal_activity_help_and_feedback = 2131559208;
        public static int personal_feedback_msg_item = 2131559235;
        public static int personal_feedback_type_item = 2131559236;
        public static int personal_listview_feedback_type = 2131559277;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131952277;
        public static int auto_test_enterfeedback_back = 2131952431;
        public static int auto_test_enterfeedback_contact = 2131952432;
        public static int auto_test_enterfeedback_issue = 2131952433;
        public static int auto_test_enterfeedback_send = 2131952434;
        public static int auto_test_feedback_add = 2131952451;
        public static int auto_test_feedback_back = 2131952452;
        public static int auto_test_feedback_list = 2131952453;
        public static int auto_test_feedbacktype_list = 2131952454;
        public static int auto_test_feedbacktype_other = 2131952455;
        public static int feaadback_is_null = 2131953689;
        public static int feed_back_submiting = 2131953693;
        public static int feedback_out_of_range = 2131953698;
        public static int feedback_success_result = 2131953699;
        public static int thing_check_progress = 2131958157;
        public static int thing_ez_status_failed_know = 2131958523;
        public static int thing_has_unbinded = 2131958604;

        private string() {}
    }

    public static final class style {
        public static int line_long = 2132018189;
        public static int list_view = 2132018194;

        private style() {}
    }
}
