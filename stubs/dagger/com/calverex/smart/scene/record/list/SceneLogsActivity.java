// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.record.list;

public class SceneLogsActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
