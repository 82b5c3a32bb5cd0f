// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.action.delay;

public class DelayActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
