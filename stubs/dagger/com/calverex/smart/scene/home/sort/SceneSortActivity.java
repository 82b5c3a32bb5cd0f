// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.home.sort;

public class SceneSortActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
