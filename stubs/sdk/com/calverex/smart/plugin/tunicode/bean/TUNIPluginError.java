// Stand-in for the vendor's universal-API plugin errors (com.calverex.smart.plugin.tunicode.bean).
package com.calverex.smart.plugin.tunicode.bean;

public enum TUNIPluginError {
    METHOD_NOT_FOUND(4, "method not found"),
    METHOD_NO_PERMISSION(5, "method no permission"),
    BASEKIT_IMAGE_PICKER_ERROR(20, "image picker error"),
    BASEKIT_GET_FILE_STATS_ERROR(21, "get file stats error"),
    BASEKIT_VIDEO_SOURCE_INVALID(22, "video source invalid"),
    BASEKIT_VIDEO_TO_GIF_CONVERT_ERROR(23, "video to gif convert error"),
    BASEKIT_VIDEO_TO_IMAGES_CONVERT_ERROR(24, "video to images convert error"),
    BASEKIT_GIF_SOURCE_INVALID(25, "gif source invalid"),
    BASEKIT_GIF_TO_IMAGES_CONVERT_ERROR(26, "gif to images convert error"),
    ThingKIT_INVALID_IMAGE_PATH_ERROR(30, "invalid image path"),
    ThingKIT_IMAGE_URL_INVALID(31, "image url invalid"),
    ThingKIT_ENCRYPT_KEY_INVALID(32, "encrypt key invalid");

    public final int code;
    public final String msg;

    TUNIPluginError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
