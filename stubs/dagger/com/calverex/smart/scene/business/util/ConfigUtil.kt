// Stand-in for the vendor scene module's configuration: family display and the home guide mask.
package com.calverex.smart.scene.business.util

import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.api.MaskContract
import com.calverex.smart.thingpackconfig.PackConfig

object ConfigUtil {
    fun showFamilyManageOnly(): Boolean = PackConfig.getBoolean("is_family_manage_only", false)

    /** Shows the guide mask over the steps the page offers, in priority order. */
    fun requestGuideMask(view: MaskContract.View<*>) {
        val steps = view.anchorViewMap().entries.sortedBy { it.value }.map { it.key }
        if (steps.isEmpty()) return
        val layer = GuideMaskLayer(steps)
        view.onShowGuideMaskLayer(layer)
        layer.show()
    }
}
