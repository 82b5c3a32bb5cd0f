package com.calverex.smart.uibizcomponents.home.nav.feature

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The scene nav's "feature" config: its icon font style, background colour (0: none) and skin switch (1: themed). */
class SceneNavFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var backgroundColor: Int = 0
    var skinSwitch: Int? = null
}
