// Stand-in for the vendor scene model's device choice of a new scene: one device or all devices.
package com.calverex.smart.scene.model.constant;

public enum PanelType {
    NOT_ALL_DEVICES, ALL_DEVICES
}
