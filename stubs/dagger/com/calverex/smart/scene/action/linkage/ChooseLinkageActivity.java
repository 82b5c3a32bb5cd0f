// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.action.linkage;

public class ChooseLinkageActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
