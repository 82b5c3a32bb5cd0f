// Stand-in for the vendor's universal-API plugin errors (com.calverex.smart.plugin.tunicode.bean).
package com.calverex.smart.plugin.tunicode.bean;

public enum TUNIPluginError {
    METHOD_NOT_FOUND(4, "method not found"),
    METHOD_NO_PERMISSION(5, "method no permission");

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
