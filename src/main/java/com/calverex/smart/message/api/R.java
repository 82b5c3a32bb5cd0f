package com.calverex.smart.message.api;

public final class R {

    private R() {

    }

    public static final class string {

        public static int app_name = 2131952277;

        private string() {
        }
    }
}
