// Stand-in for the vendor activator kit's pairing entry modes (the link mode of a pairing session).
package com.calverex.smart.activator.core.kit.constant;

public enum ConfigModeEnum {
    STATIC_IP_BLE(27);

    private final int type;

    ConfigModeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
