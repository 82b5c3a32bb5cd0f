// Stand-in for the vendor plug config centre: the navigation background is the head feature's.
package com.calverex.smart.personal.center.plug

import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub

object PlugConfigCenter {
    fun getNavBackgroundColor(): Int = PersonalProfileViewStub.FEATURE.navBackgroundColor
}
