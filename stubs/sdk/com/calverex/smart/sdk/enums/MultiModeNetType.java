// Stand-in for the vendor SDK's network kinds of a multi-mode device.
package com.calverex.smart.sdk.enums;

public enum MultiModeNetType {
    WIFI,
    CAT1
}
