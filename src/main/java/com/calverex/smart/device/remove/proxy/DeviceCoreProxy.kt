/*
 * Gathers the lookups that device removal needs into one object: a device handle and its cached
 * bean by device id, the BLE and device-share plugins from the plugin manager, the device service,
 * and the network error handler. Each call resolves afresh. All of them except the last return
 * nullable types, so callers must handle a missing device, bean, plugin or service.
 */
package com.calverex.smart.device.remove.proxy

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDeviceSharePlugin
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean

/** The device removal's way to the SDK: devices, their data, plugins and services. */
object DeviceCoreProxy {
    fun getDevice(devId: String): IThingDevice? = ThingHomeSdk.newDeviceInstance(devId)

    fun getDeviceInfo(devId: String): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    fun getThingBlePlugin(): IThingBlePlugin? = PluginManager.service(IThingBlePlugin::class.java)

    fun getThingDeviceSharePlugin(): IThingDeviceSharePlugin? = PluginManager.service(IThingDeviceSharePlugin::class.java)

    /**
     * The service is looked up by the interface's fully qualified class name, not by the class
     * itself.
     */
    fun getDeviceService(): AbsDeviceService? =
        MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService::class.java.name)

    fun getNetworkErrorHandlerService(): NetworkErrorHandler = NetworkErrorHandler
}
