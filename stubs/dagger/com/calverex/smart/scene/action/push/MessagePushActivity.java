// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.action.push;

public class MessagePushActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
