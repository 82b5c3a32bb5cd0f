// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.recommend.optimize;

public class MoreRecommendV2ListActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
