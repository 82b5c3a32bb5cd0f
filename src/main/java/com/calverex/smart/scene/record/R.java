package com.calverex.smart.scene.record;

public final class R {

    private R() {
    }

    /**
     * Resource type for {@code ${root}/res/drawable}.
     */
    public static final class drawable {
        public static int scene_arrow_left_triangle_bag = 2131231976;
        public static int scene_ic_arrow_down = 2131232032;
        public static int scene_ic_arrow_up = 2131232033;
        public static int scene_log_card = 2131232122;
        public static int scene_log_card_bg = 2131232123;
        public static int scene_log_collapsing_bg = 2131232124;
        private drawable() {
        }
    }


    /**
     * Resource type for {@code ${root}/res/id}.
     */
    public static final class id {
        public static int arrow_left_triangle_bag = 2131362013;
        public static int cell_exception = 2131362180;
        public static int cell_log = 2131362187;
        public static int cl_content = 2131362239;
        public static int collapsing_container = 2131362272;
        public static int fl_content = 2131362633;
        public static int iv_collapsing = 2131362997;
        public static int iv_tag = 2131363176;
        public static int refresh_message = 2131363896;
        public static int rv_message = 2131364141;
        public static int toolbar = 2131364500;
        public static int tv_content = 2131364728;
        public static int tv_day = 2131364744;
        public static int tv_exec_detail = 2131364804;
        public static int tv_exec_result = 2131364805;
        public static int tv_message_none = 2131364916;
        public static int tv_month = 2131364933;
        public static int tv_time = 2131365137;
        public static int tv_tip = 2131365141;
        public static int tv_weekend = 2131365183;
        public static int view_line_bottom = 2131365268;
        public static int view_line_top = 2131365269;

        private id() {
        }
    }


    /**
     * Resource type for {@code ${root}/res/layout}.
     */
    public static final class layout {
        public static int log_detail_list = 2131559012;
        public static int scene_exception_detail_activity = 2131559368;
        public static int scene_exception_detail_item = 2131559369;
        public static int scene_log_detail_activity = 2131559384;
        public static int scene_log_detail_dialog_item = 2131559385;
        public static int scene_logs_activity = 2131559386;
        public static int scene_logs_item_day = 2131559387;
        public static int scene_logs_item_loadmore = 2131559388;
        public static int scene_logs_item_report = 2131559389;
        private layout() {
        }
    }

    /**
     * Resource type for {@code ${root}/res/values/string.xml}.
     */
    public static final class string {
        public static int thing_refresh_footer_idle = 2131959473;
        public static int thing_refresh_footer_nomoredata = 2131959474;
        public static int thing_refresh_footer_refreshing = 2131959476;
        private string() {
        }
    }

    /**
     * Resource type for {@code ${root}/res/values/styles.xml}.
     */
    public static final class style {
        public static int LogDialogStyle = 2132017486;
        public static int MessageCard = 2132017501;
        private style() {
        }
    }

}
