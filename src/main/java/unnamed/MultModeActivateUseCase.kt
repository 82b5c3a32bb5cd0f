/*
 * Drives multi-mode (BLE plus Wi-Fi) device activation and the Wi-Fi list queries that can come
 * before it. start validates the builder, looks up cached discovery data and decides whether to
 * take the 4G (CAT1) path. It then gives realActivate as a block to the inherited start overload,
 * which fills a MultiModeActivatorBean and starts either the normal activator or the CAT1
 * activator. Both paths send their results through onActivateSuccess and onActivateFailure to the
 * builder's listener. uniqueId and shouldUse4GActive are shared state: start or the Wi-Fi queries
 * set them, logging, results and stop read them, and stop resets the 4G flag before calling
 * release.
 */
package unnamed

import android.text.TextUtils
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.activator.core.kit.listener.IThingPlugPlayListener
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.WiFiInfo
import com.calverex.smart.android.ble.bean.QueryWifiSetting
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.MultiModeQueryBuilder
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.bean.ResumeActivatorBean
import com.calverex.smart.sdk.enums.MultiModeNetType

class MultModeActivateUseCase : BaseActivateUseCase(), IDeviceActiveResumeExt {
    /**
     * Id of the current device. start, requestWifiListWithPlugPlay and queryDeviceConfigState set
     * it. It is the fallback uuid in queryWifiListForDeviceScan, it goes into result and error
     * beans, and stop uses it to pick the activator to stop.
     */
    private var uniqueId: String? = null

    /**
     * 是否走4G(CAT1)配网
     */
    private var shouldUse4GActive: Boolean = false

    /**
     * 真实发起配网
     */
    private fun realActivate(activeBuilder: ThingDeviceActiveBuilder) {
        // Copies the scan, token, home and timeout data into the SDK bean; Wi-Fi credentials are
        // added further down, and only on the normal path.
        val deviceBean = MultiModeActivatorBean()
        val scanDeviceBean = activeBuilder.scanDeviceBean
        deviceBean.deviceType = scanDeviceBean.deviceType
        deviceBean.uuid = scanDeviceBean.uuid
        deviceBean.address = scanDeviceBean.address
        deviceBean.mac = scanDeviceBean.mac
        deviceBean.token = activeBuilder.token
        deviceBean.productId = scanDeviceBean.productId
        deviceBean.flag = scanDeviceBean.flag
        deviceBean.homeId = activeBuilder.relationId
        // The first phase is fixed at 60000 ms, while the overall timeout converts builder seconds
        // to milliseconds, e.g. timeOut 120 gives 120000.
        deviceBean.phase1Timeout = 60 * 1000L
        deviceBean.timeout = activeBuilder.timeOut * 1000L
        // bleActive is true whenever the builder's activeModel is anything other than BLE_WIFI.
        deviceBean.bleActive = isNotBleWifi(activeBuilder)
        deviceBean.setExtendsData(activeBuilder.extensions)
        // Static IP settings are copied only when present; start accepts an empty SSID only when
        // this config is set or on the 4G path.
        activeBuilder.staticIpConfig?.let { ipConfig ->
            deviceBean.ip = ipConfig.ipAddress
            deviceBean.gateway = ipConfig.gateway
            deviceBean.subnetMask = ipConfig.mask
            deviceBean.dns = ipConfig.dns
        }
        logInfo("realActivate: deviceBean uuid: $uniqueId,name：${activeBuilder.scanDeviceBean.name}")

        // On the 4G path the SSID and password are not copied from the builder; start4GActivator
        // sets them to empty strings and sets the CAT1 link type instead.
        if (shouldUse4GActive) {
            logInfo("[4G_ACTIVE] realActivate branch=cat1 uuid=$uniqueId")
            start4GActivator(deviceBean, activeBuilder)
            return
        }

        deviceBean.ssid = activeBuilder.ssid
        deviceBean.pwd = activeBuilder.password
        logInfo(
            "[4G_ACTIVE] realActivate branch=normal uuid=$uniqueId " +
                    "ssidEmpty=${TextUtils.isEmpty(deviceBean.ssid)}"
        )

        // The extended listener adds a pause-state callback to the usual success and failure
        // callbacks.
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(deviceBean,
            object : IExtMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    onActivateSuccess(deviceBean, activeBuilder, "normal")
                }

                override fun onFailure(code: Int, msg: String?, activeError: Any?) {
                    // Only the Wi-Fi password error code marks the failure as retryable; the
                    // constant is compared as a string, so the int code is converted first.
                    val isCanRetry = TextUtils.equals(
                        code.toString(),
                        ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                    )
                    onActivateFailure(code, msg, activeError, activeBuilder, "normal", isCanRetry)
                }

                override fun onActivatorStatePauseCallback(pauseStateData: PauseStateData?) {
                    logInfo("onActivatorStatePauseCallback: configStage = ${pauseStateData?.configStage} " +
                            " status =  ${pauseStateData?.status}")
                    val listener = activeBuilder.listener
                    // Pause states reach the listener only if it implements the pause interface
                    // and the data is non-null; otherwise they are only logged.
                    if (listener is IThingDeviceStatePauseActiveListener && pauseStateData != null) {
                        listener.onActivatorStatePauseCallback(
                            ThingActivatorPauseStateBean(
                                pauseStateData.uuid,
                                pauseStateData.configStage,
                                pauseStateData.status
                            )
                        )
                    }
                }
            })
    }

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // A request that carries a scanned device queries that device's config state; otherwise
        // the BLE manager runs a Wi-Fi scan keyed by uuid.
        if (requestBean.scanDeviceBean != null) {
            queryDeviceConfigState(requestBean, callback)
        } else {
            queryWifiListForDeviceScan(requestBean, callback)
        }
    }

    override fun requestWifiListWithPlugPlay(
        requestBean: WifiInfoRequestBean,
        plugPlayListener: IThingPlugPlayListener?,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        val scanDeviceBean = requestBean.scanDeviceBean
        // Plug-and-play needs both a scanned device and a token; if either is missing, the request
        // falls back to requestWifiList.
        if (scanDeviceBean == null || TextUtils.isEmpty(requestBean.token)) {
            logInfo(
                "requestWifiListWithPlugPlay fallback to legacy: " +
                        "scanDeviceBean=${requestBean.scanDeviceBean != null}, " +
                        "tokenEmpty=${TextUtils.isEmpty(requestBean.token)}"
            )
            requestWifiList(requestBean, callback)
            return
        }

        // The SDK scan bean comes from the discovery cache; a cache miss also falls back to the
        // legacy query.
        val sdkScanBean = DiscoverDeviceCache.getDiscoverDeviceData(scanDeviceBean)?.scanDeviceBean
        if (sdkScanBean == null) {
            logError("requestWifiListWithPlugPlay no sdk ScanDeviceBean, fallback")
            requestWifiList(requestBean, callback)
            return
        }

        uniqueId = requestBean.scanDeviceBean?.uniqueId
        val queryBuilder = MultiModeQueryBuilder.Builder().apply {
            setHomeId(requestBean.spaceId)
            setTimeout(requestBean.timeout)
            setScanDeviceBean(sdkScanBean)
            setToken(requestBean.token)
            // Unlike queryDeviceConfigState, this builder carries the token and asks for
            // activation, and intermediate device states reach plugPlayListener through
            // onPlugPlayMiddleState.
            setNeedActive(true)
            setPlugPlayListener { deviceBean, code, msg, configError ->
                onPlugPlayMiddleState(plugPlayListener, deviceBean, code, msg, configError)
            }
        }.build()

        logInfo("requestWifiListWithPlugPlay start uuid=$uniqueId spaceId=${requestBean.spaceId}")
        ThingOSActivator.activator().newMultiModeActivator()
            .connectAndQueryWifiList(
                queryBuilder,
                object : IThingResultCallback<List<WiFiInfo>> {
                    override fun onSuccess(result: List<WiFiInfo>?) {
                        // A null result becomes an empty list; each entry is mapped with a fourth
                        // constructor argument of 1, which toWifiInfoBeans does not pass.
                        val wifiList = result?.map { wifiInfo ->
                            ThingActiveWifiInfoBean(wifiInfo.ssid, wifiInfo.rssi, wifiInfo.sec, 1)
                        } ?: emptyList()
                        logInfo("requestWifiListWithPlugPlay onSuccess size=${wifiList.size}")
                        callback.onSuccess(wifiList)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        logError(
                            "requestWifiListWithPlugPlay onError " +
                                    "code=$errorCode,msg=$errorMessage"
                        )
                        callback.onError(errorCode, errorMessage)
                    }
                }
            )
    }

    override fun resumeActive(resumeActiveBean: ThingResumeActiveBuilder) {
        // Builds a resume request from the type, uuid and credentials; the activator's return
        // value is only logged and no listener is notified here.
        val bean =
            ResumeActivatorBean.Builder().setResumeType(resumeActiveBean.resumeType)
                .setUuid(resumeActiveBean.uuid).setSsid(resumeActiveBean.ssid)
                .setPassword(resumeActiveBean.pwd).build()
        val resumeActivator =
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
                .resumeActivator(bean)
        logInfo("resumeActive--result:$resumeActivator")
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        val ipConfig = builder.staticIpConfig
        val thingBean = builder.thingActivatorScanDeviceBean
        // Activation needs a scanned-device bean and a positive relationId, e.g. relationId 0
        // stops here with INVALID_PARAMETER.
        if (thingBean == null || builder.relationId <= 0) {
            builder.listener.onActiveError(
                createActiveErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIFI
                )
            )
            return
        }

        uniqueId = thingBean.uniqueId
        val data = DiscoverDeviceCache.getDiscoverDeviceData(thingBean)
        // Without cached discovery data nothing is started and the listener receives an error.
        if (data == null) {
            builder.listener.onActiveError(
                createActiveErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIFI
                )
            )
            return
        }
        // The builder's scan bean is replaced with the cached SDK bean, which realActivate later
        // copies field by field.
        builder.setScanDeviceBean(data.scanDeviceBean)
        val support4GActive = thingBean.isSupport4GActive
        // Only a Boolean true counts; a missing key or the String "true" leaves the flag false.
        val ext4GFirstFlag = (builder.extensions?.get("ble_wifi_4g_first") as? Boolean) == true
        // 4G is chosen only when the device supports it, the extension asks for it, and neither a
        // static IP nor an SSID was given; e.g. support true, flag true, no IP, ssid "home" gives
        // false and the normal path.
        shouldUse4GActive =
            support4GActive && ext4GFirstFlag && ipConfig == null && TextUtils.isEmpty(builder.ssid)
        logInfo(
            "[4G_ACTIVE] start uuid=$uniqueId support4G=$support4GActive " +
                    "ext4GFirstFlag=$ext4GFirstFlag staticIp=${ipConfig != null} " +
                    "ssidEmpty=${TextUtils.isEmpty(builder.ssid)} shouldUse4GActive=$shouldUse4GActive"
        )
        // Without 4G, either a static IP config or a non-empty SSID is required.
        if (!shouldUse4GActive && ipConfig == null && TextUtils.isEmpty(builder.ssid)) {
            logError(
                "[4G_ACTIVE] start invalid wifi params " +
                        "uuid=$uniqueId shouldUse4GActive=$shouldUse4GActive"
            )
            builder.listener.onActiveError(
                createActiveErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIFI
                )
            )
            return
        }

        // A null password becomes empty so that realActivate passes a non-null pwd on the normal
        // path.
        if (builder.password == null) {
            builder.password = ""
        }
        // realActivate runs inside the inherited start overload with BLE_WIFI mode, which receives
        // it as a block.
        start(builder, ThingDeviceActiveModeEnum.BLE_WIFI) {
            realActivate(builder)
        }
    }

    override fun stop() {
        // The activator is stopped only when an id was recorded; the 4G flag is reset and release
        // is called either way.
        if (!TextUtils.isEmpty(uniqueId)) {
            logi(
                "[4G_ACTIVE] stopMultModeActivator uuid=$uniqueId " +
                        "shouldUse4GActive=$shouldUse4GActive",
                "MultModeActivateUseCase"
            )
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uniqueId)
        }
        shouldUse4GActive = false
        release()
    }

    private fun isNotBleWifi(builder: ThingDeviceActiveBuilder): Boolean {
        return builder.activeModel != ThingDeviceActiveModeEnum.BLE_WIFI
    }

    private fun queryWifiListForDeviceScan(
        bean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // An empty request uuid falls back to uniqueId from the last start or query; results go
        // through WifiListScanCallback, which also receives this use case.
        val queryWifiSetting = QueryWifiSetting.Builder()
            .setSize(bean.size)
            .setTimeout(bean.timeout)
            .setUuid(if (bean.uuid.isEmpty()) uniqueId else bean.uuid)
            .build()

        ThingActivatorDeviceCoreKit.getBleManager().queryWifiListForDeviceScan(
            queryWifiSetting,
            WifiListScanCallback(callback, this)
        )
    }

    private fun onPlugPlayMiddleState(
        plugPlayListener: IThingPlugPlayListener?,
        deviceBean: DeviceBean?,
        code: Int,
        msg: String?,
        configError: Any?
    ) {
        logInfo(
            "plugPlay middle state: code=$code,msg=$msg,deviceBean=${deviceBean?.devId}"
        )
        // The middle state is forwarded only when a listener was supplied.
        plugPlayListener?.onPlugPlayDeviceReceived(deviceBean, code, msg, configError)
    }

    private fun toWifiInfoBeans(wifiList: List<WiFiInfo>?): List<ThingActiveWifiInfoBean> {
        // Null or empty input gives an empty list.
        if (wifiList.isNullOrEmpty()) {
            return emptyList()
        }
        return wifiList.map { wifiInfo ->
            ThingActiveWifiInfoBean(wifiInfo.ssid, wifiInfo.rssi, wifiInfo.sec)
        }
    }

    private fun queryDeviceConfigState(
        bean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        val queryBuilder = MultiModeQueryBuilder.Builder().apply {
            setHomeId(bean.spaceId)
            setTimeout(bean.timeout)
            // requestWifiList sends requests here only when scanDeviceBean is non-null, which the
            // !! relies on; a cache miss passes a null scan bean to the builder.
            setScanDeviceBean(DiscoverDeviceCache.getDiscoverDeviceData(bean.scanDeviceBean!!)?.scanDeviceBean)
        }.build()

        // Recording the id lets a later stop, or a scan query without a uuid, target this device.
        uniqueId = bean.scanDeviceBean?.uniqueId
        ThingOSActivator.activator()
            .newMultiModeActivator()
            .queryDeviceConfigState(queryBuilder, DeviceConfigStateCallback(callback))
    }

    private fun start4GActivator(deviceBean: MultiModeActivatorBean, builder: ThingDeviceActiveBuilder) {
        // CAT1 activation sends empty credentials and marks the link type as CAT1.
        deviceBean.ssid = ""
        deviceBean.pwd = ""
        deviceBean.netLinkType = MultiModeNetType.CAT1
        logInfo("[4G_ACTIVE] start4GActivator uuid=$uniqueId ")
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(
            deviceBean,
            object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    onActivateSuccess(deviceBean, builder, "[4G_ACTIVE]")
                }

                override fun onFailure(code: Int, msg: String?, activeError: Any?) {
                    // Every 4G failure is reported as retryable, unlike the normal path, where
                    // only the password error is.
                    onActivateFailure(code, msg, activeError, builder, "[4G_ACTIVE]", true)
                }
            }
        )
    }

    private fun onActivateSuccess(
        deviceBean: DeviceBean?,
        builder: ThingDeviceActiveBuilder,
        mode: String
    ) {
        // A null device bean is dropped: the listener gets neither a success nor an error.
        if (deviceBean == null) {
            return
        }

        logInfo("$mode onSuccess device=${deviceBean.name} uuid=$uniqueId")
        builder.listener.onActiveSuccess(DeviceActiveResultFactory.createActiveResult(deviceBean, uniqueId))
    }

    private fun onActivateFailure(
        code: Int,
        msg: String?,
        activeError: Any?,
        builder: ThingDeviceActiveBuilder,
        mode: String,
        isCanRetry: Boolean
    ) {
        logError("$mode onFailure uuid=$uniqueId code=$code msg=$msg")
        // If createActiveLimitBean turns a ConfigErrorBean into a limit bean, it is reported
        // through onActiveLimited and nothing else is sent; otherwise, including when the limit
        // bean is null, the generic error below is sent.
        if (activeError is ConfigErrorBean) {
            createActiveLimitBean(
                activeError,
                uniqueId,
                ThingDeviceActiveModeEnum.BLE_WIFI
            )?.let {
                builder.listener.onActiveLimited(it)
                return
            }
        }

        builder.listener.onActiveError(
            createActiveErrorBean(
                code.toString(),
                msg,
                ThingDeviceActiveModeEnum.BLE_WIFI, uniqueId, isCanRetry
            )
        )
    }
}
