package com.calverex.smart.panel_webview;

public final class R {
    private R() {}

    public static final class id {
        public static int action_bar_layout = 2131361861;
        public static int action_qrcode = 2131361916;
        public static int browser_layout = 2131362057;
        public static int hybridWebView = 2131362811;
        public static int np_choose = 2131363686;
        public static int rl_np = 2131363998;
        public static int tv_cancel = 2131364702;
        public static int tv_sure = 2131365122;
        public static int tv_title = 2131365147;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_panel_web_hd = 2131558568;
        public static int panel_dialog_action_item = 2131559170;

        private layout() {
        }
    }

    public static final class menu {
        public static int panel_toolbar_h5_panel = 2131623943;

        private menu() {
        }
    }

    public static final class string {
        public static int appId = 2131952256;
        public static int app_name = 2131952277;
        public static int device_has_unbinded = 2131953217;
        public static int thing_device_crash_tips = 2131958317;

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
