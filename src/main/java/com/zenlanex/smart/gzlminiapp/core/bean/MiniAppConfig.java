package com.zenlanex.smart.gzlminiapp.core.bean;

/** A mini app's own settings, from the app.json of its package. */
public class MiniAppConfig {
    public LargeScreenDisplayMode largeScreenDisplayMode;

    /** How the mini app shows on a large screen. */
    public enum LargeScreenDisplayMode {
        CONTAINED("contained"), FULLSCREEN("fullscreen");

        public final String value;

        LargeScreenDisplayMode(String value) {
            this.value = value;
        }

        public static LargeScreenDisplayMode of(String value) {
            for (LargeScreenDisplayMode mode : values()) if (mode.value.equals(value)) return mode;
            return null;
        }
    }
}
