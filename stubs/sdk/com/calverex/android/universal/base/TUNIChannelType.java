// Stand-in for the vendor plug-in container's channel types.
package com.calverex.android.universal.base;

public enum TUNIChannelType {
    MiniAppWeb,
    MINI_APP
}
