// Stand-in for the vendor pairing entry: asks the pairing listeners to open a device's panel.
package com.calverex.smart.activator.plug.mesosphere;

public final class ThingDeviceActivatorImpl {
    public static final ThingDeviceActivatorImpl INSTANCE = new ThingDeviceActivatorImpl();

    public void openDevicePanel(String devId) {
        ThingDeviceActivatorManager.openDevicePanel(devId);
    }
}
