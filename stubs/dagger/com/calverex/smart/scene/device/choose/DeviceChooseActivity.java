// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.device.choose;

public class DeviceChooseActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
