// Stand-in for the vendor OTA bundle's firmware check: a home has a new version when the cloud offers one of its devices a firmware upgrade.
package com.calverex.smart.panel.ota.service

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.sdk.api.IThingDataCallback
import java.util.concurrent.ConcurrentHashMap

class OTACheckService : AbsOTACheckService() {
    override fun checkHomeFirmwares(homeId: String, callback: IThingDataCallback<HomeUpgradeStatus>) {
        val id = homeId.toLongOrNull()
        if (id == null || ThingHomeSdk.getDataInstance().getHomeBean(id) == null) {
            callback.onError("HOME_NOT_EXIST", "No home $homeId")
            return
        }
        val devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(id)
        callback.onSuccess(if (devices.any { UPGRADES.containsKey(it.devId) }) HomeUpgradeStatus.NEW_VERSION else HomeUpgradeStatus.NO_NEW_VERSION)
    }

    companion object {
        /** Device id -> the firmware version that the cloud offers it. */
        @JvmField
        val UPGRADES = ConcurrentHashMap<String, String>()
    }
}
