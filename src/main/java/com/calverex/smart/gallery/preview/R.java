package com.calverex.smart.gallery.preview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fillColor = 2130969131;
        public static int is_echo_support = 2130969282;
        public static int is_google_home_support = 2130969286;
        public static int pageColor = 2130969644;
        public static int radius = 2130969744;
        public static int snap = 2130969916;
        public static int strokeColor = 2130969960;
        public static int strokeWidth = 2130969961;
        public static int vpiCirclePageIndicatorStyle = 2130970358;
        public static int vpiIconPageIndicatorStyle = 2130970359;
        public static int vpiLinePageIndicatorStyle = 2130970360;
        public static int vpiTabPageIndicatorStyle = 2130970361;
        public static int vpiTitlePageIndicatorStyle = 2130970362;
        public static int vpiUnderlinePageIndicatorStyle = 2130970363;

        private attr() {
        }
    }

    public static final class bool {
        public static int default_gallery_circle_indicator_centered = 2131034121;
        public static int default_gallery_circle_indicator_snap = 2131034122;

        private bool() {
        }
    }

    public static final class color {
        public static int default_gallery_circle_indicator_fill_color = 2131099925;
        public static int default_gallery_circle_indicator_page_color = 2131099926;
        public static int default_gallery_circle_indicator_stroke_color = 2131099927;

        private color() {
        }
    }

    public static final class dimen {
        public static int default_gallery_circle_indicator_radius = 2131165318;
        public static int default_gallery_circle_indicator_stroke_width = 2131165319;
        public static int default_gallery_circle_space = 2131165320;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_func_item = 2131230893;
        public static int icon_picture_close = 2131231485;
        public static int icon_picture_delete = 2131231486;
        public static int icon_picture_download = 2131231487;
        public static int icon_preview_back = 2131231488;
        private drawable() {
        }
    }

    public static final class id {
        public static int action_bar_layout = 2131361861;
        public static int fl_action_icon = 2131362624;
        public static int fv_content_1 = 2131362714;
        public static int fv_content_2 = 2131362715;
        public static int fv_content_3 = 2131362716;
        public static int icon = 2131362813;
        public static int indicator = 2131362876;
        public static int ll_func_container = 2131363323;
        public static int pb_loading = 2131363786;
        public static int rl_photo_container = 2131364010;
        public static int title = 2131364489;
        public static int tv_page_indicator = 2131364980;
        public static int vp_container = 2131365303;
        public static int vp_preview = 2131365307;
        public static int zd_photo_view = 2131365340;

        private id() {
        }
    }

    public static final class integer {
        public static int default_gallery_circle_indicator_orientation = 2131427343;

        private integer() {
        }
    }

    public static final class layout {
        public static int layout_normal_view = 2131559000;
        public static int layout_phote_preview = 2131559001;
        public static int thing_func_item = 2131559519;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] ThingCirclePageIndicator = new int[]{
                16842948, 16842964, 2130969131, 2130969644, 2130969744, 2130969916, 2130969960, 2130969961, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182
        };
        public static int ThingCirclePageIndicator_android_background = 1;
        public static int ThingCirclePageIndicator_android_orientation = 0;
        public static int ThingCirclePageIndicator_fillColor = 2;
        public static int ThingCirclePageIndicator_pageColor = 3;
        public static int ThingCirclePageIndicator_radius = 4;
        public static int ThingCirclePageIndicator_snap = 5;
        public static int ThingCirclePageIndicator_strokeColor = 6;
        public static int ThingCirclePageIndicator_strokeWidth = 7;
        public static int ThingCirclePageIndicator_thing_cpi_fillColor = 8;
        public static int ThingCirclePageIndicator_thing_cpi_pageColor = 9;
        public static int ThingCirclePageIndicator_thing_cpi_radius = 10;
        public static int ThingCirclePageIndicator_thing_cpi_snap = 11;
        public static int ThingCirclePageIndicator_thing_cpi_strokeColor = 12;
        public static int ThingCirclePageIndicator_thing_cpi_strokeWidth = 13;
        public static int[] ViewPagerIndicator = new int[]{
                2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363
        };
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

        private styleable() {
        }
    }
}
