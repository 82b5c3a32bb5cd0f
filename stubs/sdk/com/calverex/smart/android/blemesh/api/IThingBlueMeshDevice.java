// Stand-in for the vendor SDK's Bluetooth mesh device handle.
package com.calverex.smart.android.blemesh.api;

public interface IThingBlueMeshDevice {
    void unRegisterMeshDevListener();
}
