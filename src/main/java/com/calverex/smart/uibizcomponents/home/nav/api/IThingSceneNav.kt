package com.calverex.smart.uibizcomponents.home.nav.api

import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean
import com.calverex.smart.widget.ThingTextView

/** The scene home's navigation title: the home name, its view, and the nav's configured style. */
interface IThingSceneNav {
    var homeName: CharSequence?

    fun obtainHomeNameView(): ThingTextView?

    fun obtainFeatureBean(): SceneNavFeatureBean?
}
