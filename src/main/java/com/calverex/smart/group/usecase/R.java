package com.calverex.smart.group.usecase;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int bluemesh_device_add_group_full = 2131952695;
        public static int bluetooth_off = 2131952712;
        public static int state_abnormal = 2131957388;
    }
}
