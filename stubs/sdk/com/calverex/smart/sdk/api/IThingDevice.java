// Stand-in for the vendor SDK's handle on one device.
package com.calverex.smart.sdk.api;

public interface IThingDevice {
    void registerDeviceListener(IDeviceListener listener);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void onDestroy();

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);
}
