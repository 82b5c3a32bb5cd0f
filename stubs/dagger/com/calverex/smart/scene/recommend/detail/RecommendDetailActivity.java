// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.recommend.detail;

public class RecommendDetailActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
