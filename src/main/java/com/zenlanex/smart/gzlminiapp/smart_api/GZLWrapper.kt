package com.zenlanex.smart.gzlminiapp.smart_api

import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.zenlanex.smart.gzlminiapp.smart_api.wrapper.NetworkHighWayWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnLoginEvent
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRelationChangeListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnThemeChangeListener
import com.zenlanex.smart.gzlminiapp.smart_api.wrapper.ToolsWrapper
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.concurrent.CopyOnWriteArrayList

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

    @JvmStatic @JvmOverloads
    fun hasPanelBean(deviceId: String?, groupId: Long? = null): Boolean = deviceId != null && hasDeviceBean(deviceId)

    @JvmStatic
    fun getPanelProductId(deviceId: String?, groupId: Long?): String? = null

    @JvmStatic
    fun getPanelUIString(deviceId: String?, groupId: Long?): String? = null

    @JvmStatic
    fun isAppDebug(): Boolean = com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil.isAppDebug()

    /** Hands a container event to the SDK's statistics. */
    @JvmStatic
    fun event(eventId: String, params: Map<String, Any>) = ThingOSDevice.getThingSDKStat().event(eventId, params)

    private val loginEvents = CopyOnWriteArrayList<OnLoginEvent>()
    private val relationObservers = CopyOnWriteArrayList<OnRelationChangeListener>()
    private val themeListeners = CopyOnWriteArrayList<OnThemeChangeListener>()

    @JvmStatic
    val application: Application
        get() = MicroContext.getApplication()

    /** The logged-in user's id, or null. */
    @JvmStatic
    fun getUid(): String? = ThingHomeSdk.getUserInstance().user?.uid

    /** The devices here carry no virtual (demo) flag. */
    @JvmStatic
    fun isVirtualDevice(deviceId: String?): Boolean = false

    /** The mini-app container shows no translation keys in place of its strings. */
    @JvmStatic
    fun isDebugOpen(): Boolean = false

    @JvmStatic
    fun registerLoginEventCallbacks(event: OnLoginEvent) {
        loginEvents.add(event)
    }

    /** The app's user event, handed on by the mini-app module of the route table. */
    @JvmStatic
    fun dispatchLoginEvent(login: Boolean) {
        for (event in loginEvents) if (login) event.onLogin() else event.onLogout()
    }

    @JvmStatic
    fun registerRelationShiftObserver(observer: OnRelationChangeListener) {
        relationObservers.add(observer)
    }

    /** Tells the listeners when the app's night mode flips. */
    @JvmStatic
    fun addOnThemeChangeListener(listener: OnThemeChangeListener) {
        if (themeListeners.isEmpty()) {
            var dark = isDark(application.resources.configuration)
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    if (isDark(newConfig) != dark) {
                        dark = !dark
                        for (each in themeListeners) each.onUiModeChanged(dark)
                    }
                }

                override fun onLowMemory() = Unit
            })
        }
        themeListeners.add(listener)
    }

    private fun isDark(config: Configuration) =
        config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
