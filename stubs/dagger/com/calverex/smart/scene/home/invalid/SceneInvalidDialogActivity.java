// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.home.invalid;

public class SceneInvalidDialogActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
