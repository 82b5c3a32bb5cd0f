// Stand-in for the vendor pairing entry: tells the pairing listeners of added devices, room changes and a device's panel to open.
package com.calverex.smart.activator.plug.mesosphere;

public final class ThingDeviceActivatorImpl {
    public static final ThingDeviceActivatorImpl INSTANCE = new ThingDeviceActivatorImpl();

    public void openDevicePanel(String devId) {
        ThingDeviceActivatorManager.openDevicePanel(devId);
    }

    /** Tells the pairing listeners which devices the found-devices sheet activated. */
    public static void devicesAdd(java.util.List<String> devIds) {
        ThingDeviceActivatorManager.devicesAdd(devIds);
    }

    /** Tells the pairing listeners that devices moved into rooms. */
    public static void refreshRoomData() {
        ThingDeviceActivatorManager.roomDataUpdate();
    }
}
