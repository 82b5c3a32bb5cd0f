package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.DeviceBean

class SearchDeviceListPresenter(
    private val mSearchActiveViewModel: SearchActiveViewModel,
    private val mView: ISearchDeviceListView
) {

    /**
     * 4G 双模设备日志前缀
     */
    private val LOG_4G_PREFIX = "4G_DUAL_MODE_BLE_DEVICE"

    private var mGatewayBean: DeviceBean? = null
    /**
     * Holds the wired BLE device that is pending. Cleared when a wired-capable failure is shown
     * and on reset.
     */
    private var bleWiredDevice: ThingDisplayActiveBean? = null

    /**
     *
     * @param errorCode 错误码
     * @param activeMode 激活模式
     * @param id 配网设备的唯一标志
     * @param isCanRetry 是否使用重试场景
     * @param msg 错误信息
     * @param errDesc 错误描述
     */
    internal fun failureDisplayLogic(
        errorCode: String,
        activeMode: ThingDeviceActiveModeEnum,
        id: String?,
        isCanRetry: Boolean,
        msg: String?,
        errDesc: String?,
        limitBean: ThingDeviceActiveLimitBean?
    ) {
        // Shadows the parameter so branches below can force the retry scene, such as weak signal,
        // double-scan failure or a first 4G attempt without a limit bean.
        var isCanRetry = isCanRetry
        e("failureDisplayLogic ----- , errorcode = $errorCode,activeMode = $activeMode  uuid: $id")
        // wifi 类错误不再开启 ezMode 扫描
        var isWifiErrorCode = false
        // Any code in the else branch that matches none of the cases keeps this timeout text.
        var completeErrorDesc = getString(R.string.thing_activator_add_device_timeout)
        when (activeMode) {
            // Every device of this mode is failed regardless of id, with one view call per device.
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                for (deviceBean in getAllTypeDevice(activeMode)) {
                    deviceBean.errorMsg = completeErrorDesc
                    deviceBean.errorCode = errorCode
                    mView.itemFailureEffect(arrayListOf(deviceBean))
                }
            }
            // Only the device whose uniqueId equals id is failed. Its text comes from the
            // error-code mapping, not completeErrorDesc.
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                for (deviceBean in getAllTypeDevice(activeMode)) {
                    if (TextUtils.equals(deviceBean.uniqueId, id)) {
                        dismissCancelMatterDeviceDialog(deviceBean)
                        deviceBean.errorCode = errorCode
                        val errorInfo = ErrorCodeMappingController.getErrorInfoByCode(errorCode)
                        deviceBean.errorMsg = errorInfo.errorTitle
                        mView.itemFailureEffect(arrayListOf(deviceBean))
                    }
                }
            }
            // All sub devices are failed together in a single view call. The over-limit tip is
            // formatted with the gateway name.
            ThingDeviceActiveModeEnum.SUB -> {
                val subDeviceList = getAllTypeDevice(activeMode)
                if (TextUtils.equals(errorCode, ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode)) {
                    val completeErrorDescRes = getString(R.string.thing_activator_zigbeesub_limit_tip)
                    completeErrorDesc = String.format(
                        completeErrorDescRes,
                        mGatewayBean?.name
                    );
                }
                for (deviceBean in subDeviceList) {
                    deviceBean.errorMsg = completeErrorDesc
                    deviceBean.errorCode = errorCode
                }
                mView.itemFailureEffect(subDeviceList)
            }
            else -> {

                if (errorCode == "ACTIVE_IP_NOT_MATCHED") {
                    if (errDesc != null) {
                        completeErrorDesc = errDesc
                    }
                } else if (errorCode == ThingDeviceActiveErrorCode.SCAN_CONNECT_FAIL.errorCode) { // 设备配网失败，连接信号太弱
                    completeErrorDesc = getString(R.string.thing_activator_pair_weak_signal)
                    isCanRetry = true
                } else if (errorCode == ThingDeviceActiveErrorCode.DHCP_DISPATCH_FAIL.errorCode) { // 设备分配地址失败
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode) { // 密码错误
                    completeErrorDesc = getString(R.string.thing_activator_wifi_password_error)
                    clearWifiInfo()
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode) { // 未找到路由
                    completeErrorDesc = getString(R.string.thing_activator_not_find_wifi)
                    isWifiErrorCode = true
                } else if (errorCode == ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode) {
                    completeErrorDesc = getString(R.string.config_ble_wifi_connot_connect_router)
                    isWifiErrorCode = true
                } else if (errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND") {
                    completeErrorDesc =
                        getString(R.string.thing_activator_pair_not_complete_account)
                } else if (errorCode == "DEVICE_ALREADY_BIND") {
                    completeErrorDesc = getString(R.string.thing_activator_pair_bind_other)
                } else if (errorCode == "207026") {
                    val completeErrorDescRes = getString(R.string.thing_activator_zigbeesub_limit_tip)
                    completeErrorDesc = String.format(
                        completeErrorDescRes,
                        mGatewayBean?.name
                    );
                } else if (errorCode == "420") {
                    completeErrorDesc = getString(R.string.act_certify_device)
                } else if (errorCode == "APP_PRODUCT_UNSUPPORT") {
                    completeErrorDesc =
                        getString(R.string.not_support_this_device_in_current_app_title)
                } else if (errorCode == "REPLACE_PID_INVALID") {
                    completeErrorDesc = getString(R.string.thing_scan_wrong_qrcode)
                } else if (errorCode == "device_double_scan_check_failure") {
                    completeErrorDesc = getString(R.string.thing_activator_pair_weak_signal)
                    isCanRetry = true
                } else if (errorCode == "custom_failure_error_code") {
                    if (msg != null) {
                        completeErrorDesc = msg
                    }
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_NOT_FOUND.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_iface_not_found)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_START_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_iface_start_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_SET_IP_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_set_ip_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_UNKNOWN_FAILED.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_unknown_failed)
                } else if (errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_DEVICE_NOT_SUPPORT.errorCode) {
                    completeErrorDesc = getString(R.string.static_ip_cfg_device_not_support)
                }

                // Only entries whose uniqueId equals id are updated. A null id matches entries
                // whose uniqueId is also null.
                val selectList = mView.getAllData().filter {
                    TextUtils.equals(id, it.uniqueId)
                }

                for (activeBean in selectList) {
                    activeBean.errorMsg = completeErrorDesc
                    activeBean.errorCode = errorCode
                    activeBean.errorDesc = errDesc
                    // The limit bean only fills in successDevId and deviceName when they are
                    // empty. Existing values are never overwritten.
                    if (limitBean != null) {
                        if (TextUtils.isEmpty(activeBean.successDevId) && !TextUtils.isEmpty(limitBean.id)) {
                            activeBean.successDevId = limitBean.id
                        }
                        if (TextUtils.isEmpty(activeBean.deviceName) && !TextUtils.isEmpty(limitBean.name)) {
                            activeBean.deviceName = limitBean.name
                        }
                    }
                }

                // This is the same list as selectList, so the 4G and wired edits below change the
                // same beans.
                val deviceListToAdapter = selectList

                // 4G 双模设备首次激活失败：标记已尝试 4G，并结束首次激活状态
                val has4GFirstActivating = deviceListToAdapter.any { it.is4GFirstActivating }
                // A failed first 4G activation is marked attempted and no longer first-activating.
                // Without a limit bean it is pushed into the retry scene. Codes 207005 and 207221
                // replace the error text set earlier.
                if (has4GFirstActivating) {
                    if (limitBean == null) {
                        isCanRetry = true
                    }
                    logw(
                        "$LOG_4G_PREFIX failureFallback " +
                            "activeMode=$activeMode errorCode=$errorCode limitBean=${limitBean != null} " +
                            "deviceIds=${deviceListToAdapter.map { it.uniqueId }}"
                    )
                    deviceListToAdapter.forEach { item ->
                        item.is4GAttempted = true
                        item.is4GFirstActivating = false
                        logi("$LOG_4G_PREFIX markFallback uniqueId=${item.uniqueId} is4GAttempted=${item.is4GAttempted}")
                        when (errorCode) {
                            "207005" -> item.errorMsg = getString(R.string.thing_activator_ble_device_4g_query_failed)
                            "207221" -> item.errorMsg = getString(R.string.thing_activator_ble_device_4g_unable)
                        }
                    }
                }

                // 静态 IP 蓝牙配网模式下不使用重试场景
                val isStaticIpBleMode = mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type

                // Order matters: SIGMESH_SUB and static-IP BLE never get the retry scene, and
                // static-IP BLE always ends in the failure scene, even when retry was requested.
                if (isCanRetry && activeMode != ThingDeviceActiveModeEnum.SIGMESH_SUB && !isStaticIpBleMode) {
                    // 设备激活失败时，使用重试场景
                    mView.itemRetryEffect(deviceListToAdapter)
                } else if (isStaticIpBleMode) {
                    // 设备静态有线配网失败时，使用失败场景
                    if (realIsBleWired(activeMode, deviceListToAdapter)) {
                        bleWiredDevice = null
                    }
                    mView.itemFailureEffect(deviceListToAdapter)
                }
                else {
                    // Without retry, a wired-capable failure clears the pending wired device. If
                    // there is a limit bean it fails outright. Otherwise every item is reset to no
                    // selected mode and shown as retry.
                    if (realIsBleWired(activeMode, deviceListToAdapter)) {
                        bleWiredDevice = null
                        if (limitBean != null) {
                            mView.itemFailureEffect(deviceListToAdapter)
                        } else {
                            for (activeBean in deviceListToAdapter) {

                                // 静态 IP 配网相关错误保留原有错误文案
                                val isStaticIpFailure =
                                    errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_NOT_FOUND.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_IFACE_START_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_SET_IP_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_UNKNOWN_FAILED.errorCode ||
                                        errorCode == ThingDeviceActiveErrorCode.STATIC_IP_CFG_DEVICE_NOT_SUPPORT.errorCode ||
                                        (errorCode == "130" &&
                                            mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type)

                                // Static-IP error codes keep the specific text chosen above. Other
                                // BLE_WIRED failures get the generic wired text instead.
                                if (activeMode == ThingDeviceActiveModeEnum.BLE_WIRED && !isStaticIpFailure) {
                                    // 如果有线蓝牙配网失败，提示文案特殊处理
                                    activeBean.errorMsg = getString(R.string.activator_ble_wired_active_failure)
                                }
                                activeBean.selectedActiveModeEnum = null
                            }
                            mView.itemRetryEffect(deviceListToAdapter)
                        }
                    } else {
                        // 失败项是失败场景
                        mView.itemFailureEffect(deviceListToAdapter)
                    }
                }

                // 首次激活的 4G 双模设备结束后，提升等待中的双模设备
                if (has4GFirstActivating) {
                    // Waiting dual-mode devices are promoted only after this failure has reached
                    // the view.
                    promote4GWaitingDualModeDevices("promote4GWait")
                }
            }
        }

        // This runs for every mode. The next device is activated only while the failed id is still
        // present in the view data.
        val failureDevice = mView.getAllData().find {
            TextUtils.equals(it.uniqueId, id)
        }
        logi("current failureDevice = $failureDevice")
        if (failureDevice != null) {
            // 当前设备激活失败，走下一个设备激活流程
            goNextDeviceActivate()
        } else {
            logi("current device is Addible!")
        }

        // 非wifi类型失败需要额外处理, 开启ezMode 扫描
        if (!isWifiErrorCode && mSearchActiveViewModel.isNeedStartEzScan) {
            logi("no Wifi ErrorCode and isNeedStartEzScan")
            startEZScan()
        }
    }


    /**
     * 重置有线蓝牙设备条目：有错误信息时使用重试场景，否则取消
     */
    fun resetBlueWiredDeviceStatus() {
        // With no pending wired device, this returns without advancing to the next device.
        if (bleWiredDevice == null) {
            loge("resetBlueWiredDeviceStatus bleWiredDevice is null !")
            return
        }
        // A non-empty error message means the device already failed, so it gets the retry scene.
        // Otherwise it is cancelled.
        if (bleWiredDevice?.errorMsg?.isNotEmpty() == true) {
            mView.itemRetryEffect(listOf(bleWiredDevice!!))
        } else {
            mView.itemCancelEffect(listOf(bleWiredDevice!!))
        }
        // Cleared before advancing so the next activation starts with no pending wired device.
        bleWiredDevice = null
        goNextDeviceActivate()
    }

    /**
     * 真实 BleWiredDevice
     */
    private fun realIsBleWired(
        activeMode: ThingDeviceActiveModeEnum,
        list: List<ThingDisplayActiveBean>,
    ): Boolean {
        logi("realIsBleWired activeMode = $activeMode , list = $list")
        return when (activeMode) {
            // In BLE_WIFI mode, the failure counts as wired when any item in the list supports
            // BLE_WIRED.
            ThingDeviceActiveModeEnum.BLE_WIRED -> true
            // BLE_WIFI 时检查列表中是否有支持有线配网的设备
            ThingDeviceActiveModeEnum.BLE_WIFI -> {
                list.any { it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) }
            }

            else -> false
        }
    }
}
