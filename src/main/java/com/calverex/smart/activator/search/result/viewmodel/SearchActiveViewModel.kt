package com.calverex.smart.activator.search.result.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveResultBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.activator.core.kit.listener.IThingPlugPlayListener
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.BlueToothDeviceScanner
import unnamed.DeviceScanListener
import unnamed.MultModeActivateUseCase

/**
 * The found-devices sheet's state: the Bluetooth scan that finds devices, and their activations,
 * one multi-mode use case a device, whose results it hands on to the presenter's collectors.
 */
class SearchActiveViewModel : ViewModel() {
    /** A device that the scan found again with new data. */
    val updateDevice = MutableLiveData<ThingDisplayActiveBean>()

    /** The Bluetooth step (0 linking, 1 a warning) of a device by its unique id. */
    val activeStepState = MutableLiveData<Pair<Int, String>>()

    /** A device that stopped half-way and waits for Wi-Fi; null when none does. */
    val mActivePauseState = MutableLiveData<ThingActivatorPauseStateBean?>()

    val activeSucceedDevice = MutableSharedFlow<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>>(extraBufferCapacity = 64)
    val activeFailureDevice = MutableSharedFlow<ThingDeviceActiveErrorBean>(extraBufferCapacity = 64)
    val activeLimitedDevice = MutableSharedFlow<ThingDeviceActiveLimitBean>(extraBufferCapacity = 64)

    /** A plug-and-play device that joined before its Wi-Fi was given (device, code, message). */
    val plugPlayMidState = MutableSharedFlow<Triple<DeviceBean?, Int, String?>>(extraBufferCapacity = 64)
    val scanDevice = MutableSharedFlow<ThingActivatorScanDeviceBean>(extraBufferCapacity = 64)

    /** The activated devices by their device id. */
    val successDeviceBeanMap = mutableMapOf<String, DeviceBean>()

    /** How pairing was entered (a ConfigModeEnum type; 0 for the found-devices sheet). */
    var linkmode = 0
    var sourceFrom: String? = null
    var staticIPConfig: ThingDeviceActiveBuilder.StaticIpConfig? = null
    var currentBlueActiveMode: ThingDeviceActiveModeEnum? = null

    // Batch modes and the EZ scan: each device runs its own activation here.
    @get:JvmName("needStartEzScan")
    val isNeedStartEzScan = false
    fun isNeedStartEzScan() = isNeedStartEzScan

    @get:JvmName("mutilModeBatchActiving")
    val isMutilModeBatchActiving = false
    fun isMutilModeBatchActiving() = isMutilModeBatchActiving
    fun isMutilBleBatchActiving() = false

    private val running = mutableMapOf<String, Pair<ThingDeviceActiveModeEnum?, MultModeActivateUseCase>>()
    private var scanner: BlueToothDeviceScanner? = null

    /** Scans for devices in pairing mode; each one found is handed on to [scanDevice]. */
    fun startScan(builder: ThingActivatorScanBuilder) {
        scanner?.stopScan()
        scanner = BlueToothDeviceScanner().apply {
            setUp(builder, object : DeviceScanListener {
                override fun onFoundBlueTooth(deviceBean: ThingDiscoverDeviceData) {
                    if (deviceBean.whetherHasAuth) scanDevice.tryEmit(toScanBean(deviceBean))
                }

                override fun onFoundBlueToothRepeat(deviceBean: ThingDiscoverDeviceData) = Unit
            })
            startScan()
        }
    }

    private fun toScanBean(data: ThingDiscoverDeviceData): ThingActivatorScanDeviceBean {
        val mode = when (data.deviceType.name) {
            "SINGLE" -> ThingDeviceActiveModeEnum.SINGLE_BLE
            "BLE_WIFI_BLE_FIRST" -> ThingDeviceActiveModeEnum.BLE_WIFI
            else -> ThingDeviceActiveModeEnum.valueOf(data.deviceType.name)
        }
        return ThingActivatorScanDeviceBean(data.uniqueId, false, data.deviceName, mutableListOf(mode))
    }

    /** Activates the builder's device, or each of its listed devices, in the builder's mode. */
    fun startActive(builder: ThingDeviceActiveBuilder) {
        val mode = builder.activeModel
        currentBlueActiveMode = mode
        val beans = builder.searchBeans ?: listOfNotNull(builder.thingActivatorScanDeviceBean)
        for (bean in beans) {
            val useCase = MultModeActivateUseCase()
            running[bean.uniqueId] = mode to useCase
            i("startActive ${bean.uniqueId} in $mode")
            useCase.start(ThingDeviceActiveBuilder().apply {
                setActivatorScanDeviceBean(bean)
                setActiveModel(mode)
                setTimeOut(builder.timeOut)
                relationId = if (builder.relationId > 0) builder.relationId else SDKOperateManager.spaceId
                setSsid(builder.ssid)
                password = builder.password
                extensions = builder.extensions
                setStaticIpConfig(builder.staticIpConfig)
                listener = ResultListener(bean.uniqueId, mode)
            })
        }
    }

    private inner class ResultListener(val uniqueId: String, val mode: ThingDeviceActiveModeEnum?) :
        IThingDeviceActiveListener, IThingDeviceStatePauseActiveListener {
        override fun onActiveSuccess(result: ThingActiveResultBean) {
            if (running.remove(uniqueId) == null) return
            successDeviceBeanMap[result.deviceBean.devId] = result.deviceBean
            activeSucceedDevice.tryEmit(Triple(mode, result.deviceBean, null))
        }

        override fun onActiveError(error: ThingDeviceActiveErrorBean) {
            if (running.remove(uniqueId) == null) return
            activeFailureDevice.tryEmit(ThingDeviceActiveErrorBean(error.errCode, error.errMsg, error.mode, uniqueId, error.canRetry))
        }

        override fun onActiveLimited(limit: ThingDeviceActiveLimitBean) {
            if (running.remove(uniqueId) == null) return
            activeLimitedDevice.tryEmit(limit)
        }

        override fun onActivatorStatePauseCallback(state: ThingActivatorPauseStateBean) {
            mActivePauseState.value = state
        }
    }

    /** Stops the activation of the devices of a mode, or of one device. */
    fun cancelActive(mode: ThingDeviceActiveModeEnum?, uniqueId: String? = null) {
        running.filter { (id, run) -> run.first == mode && (uniqueId == null || id == uniqueId) }.keys.forEach { id ->
            running.remove(id)?.second?.stop()
        }
    }

    fun cancelAllActive() {
        running.values.forEach { it.second.stop() }
        running.clear()
        scanner?.stopScan()
    }

    /** Goes on with a paused device (its Wi-Fi given), or adds devices to a running batch. */
    fun resumeActive(mode: ThingDeviceActiveModeEnum, builder: ThingResumeActiveBuilder) {
        val uuid = builder.uuid ?: return
        running[uuid]?.second?.resumeActive(builder)
        mActivePauseState.value = null
    }

    /** Reports a plug-and-play device that joined before its Wi-Fi was given as activated. */
    fun emitPlugPlayActivatedAsSuccess(deviceBean: DeviceBean) {
        successDeviceBeanMap[deviceBean.devId] = deviceBean
        activeSucceedDevice.tryEmit(Triple(null, deviceBean, null))
    }

    /** Reads the Wi-Fi networks that a found device sees (with plug-and-play, it may join meanwhile). */
    fun fetchDeviceWifiListByActiveMode(
        activeType: ThingDeviceActiveModeEnum,
        uuid: String,
        wifiInfoRequestBean: WifiInfoRequestBean? = null,
        isMulti: Boolean = false,
        token1: String? = null,
        callback: (List<ThingActiveWifiInfoBean>) -> Unit,
    ) {
        val request = wifiInfoRequestBean ?: WifiInfoRequestBean(bizType = activeType, uuid = uuid)
        request.spaceId = SDKOperateManager.spaceId
        request.token = token1
        val response = object : IResultResponse<List<ThingActiveWifiInfoBean>> {
            override fun onSuccess(result: List<ThingActiveWifiInfoBean>) = callback(result)
            override fun onError(errorCode: String?, errorMessage: String?) = callback(emptyList())
        }
        val plugPlay = IThingPlugPlayListener { device, code, msg, _ -> plugPlayMidState.tryEmit(Triple(device, code, msg)) }
        if (isMulti) MultModeActivateUseCase().requestWifiListWithPlugPlay(request, plugPlay, response)
        else MultModeActivateUseCase().requestWifiList(request, response)
    }
}
