// Stand-in for the vendor intelligence bundle's helper: whether the build runs the intelligence service (a pack switch).
package com.calverex.smart.intelligence.api

import com.calverex.smart.thingpackconfig.PackConfig

object SmartServiceHelper {
    @JvmStatic
    fun isSupportIntelligence() = PackConfig.getBoolean("is_support_intelligence", false)
}
