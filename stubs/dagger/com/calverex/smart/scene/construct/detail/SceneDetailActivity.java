// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.construct.detail;

public class SceneDetailActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
