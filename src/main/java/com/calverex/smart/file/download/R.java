package com.calverex.smart.file.download;

public final class R {

    public static final class string {
        public static int app_name = 2131952277;

        private string() {
        }
    }

    private R() {
    }
}
