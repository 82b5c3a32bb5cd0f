package com.calverex.smart.scene.business

import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService

/** Opens the recommendation detail once the devices of the home shifted to are loaded, then stops listening. */
internal class ShiftHomeToOpenRecommendDetailListener(
    private val service: AbsHomepageTriggerService,
    private val launchRecommendDetail: () -> Unit
) : AbsHomepageTriggerService.OnDevicesLoadedListener {
    override fun onDevicesLoaded(homeId: Long) {
        service.unregisterDevicesListener(this)
        launchRecommendDetail()
    }
}
