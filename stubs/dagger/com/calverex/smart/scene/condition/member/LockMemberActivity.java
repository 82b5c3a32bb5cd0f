// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.member;

public class LockMemberActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
