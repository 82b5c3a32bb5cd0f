// Stand-in for the vendor OTA bundle's firmware state of a home.
package com.calverex.smart.panel.ota.enums;

public enum HomeUpgradeStatus {
    NEW_VERSION,
    NO_NEW_VERSION
}
