// Stand-in for the vendor scene module's pad check: a device whose smallest width is 600dp or more is a pad.
package com.calverex.smart.scene.business.util

import com.calverex.smart.api.MicroContext

object PadWrapperUtil {
    fun isPadMode(): Boolean = (MicroContext.getApplication()?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600

    fun showAsNormalPad(): Boolean = isPadMode()
}
