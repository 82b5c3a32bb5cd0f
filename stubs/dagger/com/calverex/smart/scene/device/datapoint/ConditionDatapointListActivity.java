// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.device.datapoint;

public class ConditionDatapointListActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
