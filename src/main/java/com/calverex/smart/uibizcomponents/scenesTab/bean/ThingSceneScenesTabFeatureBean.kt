package com.calverex.smart.uibizcomponents.scenesTab.bean

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The scene tab's "feature" config: the icon font style of its "more" icon. */
class ThingSceneScenesTabFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
}
