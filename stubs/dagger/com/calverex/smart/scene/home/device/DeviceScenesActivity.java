// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.home.device;

public class DeviceScenesActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
