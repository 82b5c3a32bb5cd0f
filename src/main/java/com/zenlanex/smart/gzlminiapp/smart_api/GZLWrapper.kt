package com.zenlanex.smart.gzlminiapp.smart_api

import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.zenlanex.smart.gzlminiapp.smart_api.wrapper.NetworkHighWayWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.wrapper.ToolsWrapper

/**
 * What the mini-app container asks of the app: the current home, devices and their panels. The
 * home SDK here keeps no product id or panel UI for a device, so those are null.
 */
object GZLWrapper : ToolsWrapper, NetworkHighWayWrapper {
    /** Callbacks that wait for a highway request's cached answer. */
    @JvmStatic
    val requestCacheManager = RequestCacheManager()

    @JvmStatic
    fun getCurrentHomeId(): Long =
        MicroContext.findServiceByInterface<AbsBizBundleFamilyService>(AbsBizBundleFamilyService::class.java.name)
            ?.currentHomeId ?: 0L

    @JvmStatic
    fun hasDeviceBean(deviceId: String): Boolean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId) != null

    @JvmStatic
    fun hasPanelBean(deviceId: String?, groupId: Long?): Boolean = deviceId != null && hasDeviceBean(deviceId)

    @JvmStatic
    fun getPanelProductId(deviceId: String?, groupId: Long?): String? = null

    @JvmStatic
    fun getPanelUIString(deviceId: String?, groupId: Long?): String? = null

    @JvmStatic
    fun isAppDebug(): Boolean = com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil.isAppDebug()

    /** Hands a container event to the SDK's statistics. */
    @JvmStatic
    fun event(eventId: String, params: Map<String, Any>) = ThingOSDevice.getThingSDKStat().event(eventId, params)
}
