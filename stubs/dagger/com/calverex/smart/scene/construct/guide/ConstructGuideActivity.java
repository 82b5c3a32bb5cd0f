// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.construct.guide;

public class ConstructGuideActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
