// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.geofencing;

public class GeofencingModeActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
