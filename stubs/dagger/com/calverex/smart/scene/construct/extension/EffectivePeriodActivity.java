// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.construct.extension;

public class EffectivePeriodActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
