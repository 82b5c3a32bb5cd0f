// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.record.detail;

public class SceneLogDetailActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
