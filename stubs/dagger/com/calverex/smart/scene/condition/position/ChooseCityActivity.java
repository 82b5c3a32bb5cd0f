// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.position;

public class ChooseCityActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
