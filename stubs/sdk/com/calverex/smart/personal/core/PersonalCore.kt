// Stand-in for the vendor personal-center core: its cloud requests, link config and feature switches.
package com.calverex.smart.personal.core

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.bean.ServiceBean
import com.calverex.smart.thingpackconfig.PackConfig

/** Requests go to the cloud stand-in's APIs (SimulatedCloudApis); switches are read from PackConfig. */
class PersonalCore private constructor() : Business() {

    fun isExportData(listener: Business.ResultListener<Boolean>) {
        asyncRequest(ApiParams("thing.m.personal.export.data", "1.0").apply { setSessionRequire(true) }, Boolean::class.javaObjectType, listener)
    }

    fun fetchPersonalConfigFromCloud(homeId: Long, listener: Business.ResultListener<String>) {
        val params = ApiParams("thing.m.personal.center.config", "1.0").apply {
            setSessionRequire(true)
            setGid(homeId)
        }
        asyncRequest(params, String::class.java, listener)
    }

    companion object {
        @JvmStatic
        fun newPersonalCenterCore() = PersonalCore()

        /** The link of a personal-center entry: the cloud's link config for the key, else the default route. */
        @JvmStatic
        fun dynamicLinkConfig(key: String, defaultUri: String?): LinkBean {
            val config = SimulatedCloudApis.APP_CONFIG.getJSONObject("personalLinks")?.getJSONObject(key)
            return LinkBean().apply {
                link = config?.getString("link") ?: defaultUri
                isShow = config?.getBoolean("show") ?: true
            }
        }

        @JvmStatic
        fun isSupportHelpCenter() = PackConfig.getBoolean("is_support_help_center", true)

        @JvmStatic
        fun isSupportHomeManager() = PackConfig.getBoolean("is_support_home_manager", true)

        @JvmStatic
        fun isSupportDeviceList() = PackConfig.getBoolean("is_support_device_list", true)

        @JvmStatic
        fun isSupportScan() = PackConfig.getBoolean("is_support_scan", true)

        /** The DIY-home entry's red dot: no DIY-home feature is here, so it never shows. */
        @JvmStatic
        fun isDiyHomeRedDotShow() = false

        @JvmStatic
        fun newPersonalServiceCore() = PersonalCore()
    }

    /** The home's third-party (value-added) services; [type] names the client that asks. */
    fun getThirdPartyInfo(homeId: Long, type: Int, listener: Business.ResultListener<ServiceBean>) {
        val params = ApiParams("thing.m.personal.third.service.list", "1.0").apply {
            setSessionRequire(true)
            setGid(homeId)
        }
        asyncRequest(params, ServiceBean::class.java, listener)
    }
}
