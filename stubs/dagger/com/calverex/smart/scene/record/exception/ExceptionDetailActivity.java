// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.record.exception;

public class ExceptionDetailActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
