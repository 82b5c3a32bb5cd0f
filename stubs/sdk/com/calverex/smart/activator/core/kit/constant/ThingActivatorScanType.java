// Stand-in for the vendor activator kit's scan kinds.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingActivatorScanType {
    BLUE,
    EZ
}
