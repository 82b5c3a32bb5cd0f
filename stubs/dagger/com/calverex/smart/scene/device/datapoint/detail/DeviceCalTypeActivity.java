// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.device.datapoint.detail;

public class DeviceCalTypeActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
