package com.calverex.smart.map;

public final class R {

    private R() {

    }

    public static final class bool {
        public static int is_huawei_pkg = 2131034159;

        private bool() {
        }
    }

    public static final class color {
        public static int map_bg_cancel_767470 = 2131100183;

        private color() {
        }
    }

    public static final class drawable {
        public static int family_shape_bg_circle = 2131231272;
        public static int map_location = 2131231546;
        public static int map_search_back = 2131231547;
        public static int map_show_location_pop  = 2131231548;
        public static int shape_white_radius = 2131232188;

        private drawable() {
        }
    }

    public static final class id {
        public static int rl_content = 2131363961;
        public static int rl_map = 2131363986;

        private id() {
        }
    }

    public static final class layout {
        public static int map_activity = 2131559017;

        private layout() {
        }
    }

    public static final class string {
        public static int base_amap_key = 2131952654;
        public static int base_google_map_key = 2131952655;
        public static int google_maps_key = 2131953786;
        public static int location_map_key_null = 2131955917;
        public static int location_permission_detail_android = 2131955920;
        public static int location_permission_title = 2131955923;
        public static int map_auto_location = 2131956076;
        public static int thing_geofence_meter = 2131958559;
        public static int thing_geofence_radius = 2131958563;

        private string() {
        }
    }
}
