// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.timer;

public class TimerActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
