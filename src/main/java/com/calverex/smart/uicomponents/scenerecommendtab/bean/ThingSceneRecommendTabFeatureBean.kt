package com.calverex.smart.uicomponents.scenerecommendtab.bean

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The recommended-scene tab's "feature" config: the icon font style of its delete button. */
class ThingSceneRecommendTabFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
}
