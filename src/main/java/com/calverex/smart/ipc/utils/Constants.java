package com.calverex.smart.ipc.utils;

public final class Constants {
    /** The phases of a drag on the progress bar. */
    public enum ProgressState { START, PROGRESS, STOP }

    public enum PlayState { PLAY, PAUSE }

    public enum ViewType { PORTRAIT, LANDSCAPE }
}
