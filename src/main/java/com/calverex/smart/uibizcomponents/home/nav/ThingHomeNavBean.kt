package com.calverex.smart.uibizcomponents.home.nav

import com.calverex.smart.uibizcomponents.home.nav.api.IThingHomeNav
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont

/** The home nav's behaviour over its views: the name is shown in the name view, beside a down arrow. */
internal class ThingHomeNavBean(private val describer: ThingHomeNavDescriber) : IThingHomeNav {
    fun setup() {
        describer.arrowIconView?.setIconfont(null, "input_arrow_down_IC3_N4")
    }

    override var homeName: CharSequence?
        get() = describer.homeNameView?.text
        set(value) {
            describer.homeNameView?.text = value
        }
}
