// Stand-in for the vendor activator kit's answers on its Wi-Fi input page.
package com.calverex.smart.activator.input.wifi.inter;

public enum InputWifiClickTypeEnum {
    CONFIRM,
    SKIP,
    NOT_FIND_WIFI,
    CANCEL
}
