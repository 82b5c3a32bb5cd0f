package com.calverex.smart.gallery;

public final class R {

    public static final class anim {
        public static int album_bottom_down_out = 2130771983;
        public static int album_bottom_up_in = 2130771984;

        private anim() {
        }
    }

    public static final class color {
        public static int color_00000000 = 2131099828;
        public static int color_2a2a2a = 2131099844;
        public static int color_80000000 = 2131099854;

        private color() {
        }
    }

    public static final class drawable {
        public static int album_divider = 2131230870;
        public static int confirm_btn_bg = 2131231084;
        public static int ic_video = 2131231437;
        public static int image_bg_holder = 2131231519;
        public static int triangle = 2131232381;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_bar_layout = 2131361861;
        public static int album_cover_image = 2131361983;
        public static int album_media_count = 2131361984;
        public static int album_name = 2131361985;
        public static int bottom_ly = 2131362052;
        public static int detail_image = 2131362350;
        public static int gallery_container = 2131362718;
        public static int gallery_rv = 2131362719;
        public static int image_pic = 2131362841;
        public static int img_check = 2131362850;
        public static int img_mask = 2131362854;
        public static int more_album = 2131363599;
        public static int more_album_ly = 2131363600;
        public static int pick_confirm_btn = 2131363807;
        public static int sdv_video_cover = 2131364235;
        public static int tv_video_duration = 2131365179;

        private id() {
        }
    }

    public static final class layout {
        public static int album_item_ly = 2131558590;
        public static int gallery_list_ly = 2131558886;
        public static int gallery_main_ly = 2131558887;
        public static int image_detail_ly = 2131558927;
        public static int image_item = 2131558928;
        public static int video_item = 2131559652;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131952277;
        public static int thing_confirm = 2131958189;
        public static int thing_gallery_all_img = 2131958539;
        public static int thing_gallery_choose_tip = 2131958540;
        public static int thing_gallery_title = 2131958541;
        public static int thing_max_pick_tip = 2131958982;
        public static int thing_set_photoalbum = 2131959710;
        public static int thingbz_mk_alert_setting = 2131960071;

        private string() {
        }
    }

    public static final class style {
        public static int AlbumPickDialog_Animate = 2132017158;

        private style() {
        }
    }

    private R() {
    }
}
