// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.action.linkage;

public class LinkageTypeListActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
