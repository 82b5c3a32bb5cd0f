/*
 * Runs the removal flow for one device, from the first choice dialog to the local Bluetooth
 * cleanup. removeDevice checks the Bluetooth and HID state and whether the device is shared, then
 * opens a matching dialog. Each confirmed unbind or factory reset first passes through
 * checkSubscribeOrService, which asks the server about subscriptions, services and mall
 * credentials before it runs the removal callback. After the cloud removal succeeds, unBindDevice
 * or removeBond may remove the system Bluetooth bond. Results go out as numeric status codes
 * through mHandlerCallback. The shared state is mContext, mDevId, mDevice and btDeviceBean, which
 * the constructor starts filling asynchronously.
 */
package com.calverex.smart.device.remove.manager

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.ble.api.BluetoothBondStateBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.device.device_remove.R
import com.calverex.smart.device.remove.action.DeviceRemoveTrackingUtils
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult
import com.calverex.smart.device.remove.bean.MallCredentialResult
import com.calverex.smart.device.remove.business.DeviceRemoveBusiness
import com.calverex.smart.device.remove.proxy.DeviceCoreProxy
import com.calverex.smart.device.remove.util.OdBtUnlockUtil
import com.calverex.smart.device.remove.util.RemoveTipDialogUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.outdoor.domain.api.AbsOutdoorDomainService
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase
import com.calverex.smart.panel.base.event.SelfRemove
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.util.UiThreadUtil
import com.calverex.smart.utils.ProgressUtil

/**
 * Holds one device's removal state. Several dialogs cast mContext to Activity, so callers must
 * pass an Activity context for those paths.
 */
class DeviceRemoveManager {

    lateinit var mContext: Context

    /**
     * Set only by the four-argument constructor. When it is null, unBindDevice runs without
     * showing or hiding a loading indicator.
     */
    private var mLoadingCallback: RemoveLoadingStatusCallback? = null

    /**
     * Receives numeric status codes (1013, 1019 and 1020) when a removal path ends. It is null
     * when the two-argument constructor is used.
     */
    var mHandlerCallback: RemoveHandlerMessageCallback? = null

    lateinit var mDevId: String

    /**
     * Filled asynchronously by getDeviceBtMac, and only when the result has a non-null mac. While
     * it is non-null, unBindDevice takes the removeBtRelation branch.
     */
    var btDeviceBean: BluetoothBondStateBean? = null

    /**
     * Resolved once in the constructor through DeviceCoreProxy. If it is null, unBindDevice shows
     * loading but never calls removeDevice, so no callback fires.
     */
    var mDevice: IThingDevice? = null

    /**
     * Looked up once per instance. If the outdoor domain service is not registered this is null,
     * so isBtUnlockSupport counts as false and checkDpIsBind always returns false.
     */
    private val deviceManagerUseCase: IOutdoorDeviceManagerUseCase? =
        MicroServiceManager.getInstance().findServiceByInterface<AbsOutdoorDomainService>(
            AbsOutdoorDomainService::class.java.name
        )?.outdoorDeviceManagerUseCase

    companion object {
        const val TAG = "Device_remove"
        /**
         * DP code checked in the schema map, and its reported value is compared against HID_BOND.
         */
        const val DP_HID_BOND = "hid_bind"
        const val HID_BOND = "bind"
        /**
         * DP code whose presence in the schema marks a device as taking part in the
         * Bluetooth-unlock pairing check.
         */
        const val DP_BT_UNLOCK = "induction_bind_status"

        // Bit indexes in the device's bluetooth capability
        const val BLE_LINK_CAPABILITY_INDEX = 3
        /**
         * BLE_LINK_CAPABILITY_INDEX selects the prompt branch of notifyDevRmSuccess. This index
         * decides whether getDeviceBtMac queries the bond state at all.
         */
        const val BLE_SUPPORT_BT_PAIR = 6
    }

    /**
     * Loads the device handle and then starts the asynchronous Bluetooth state lookup.
     * btDeviceBean therefore may still be null right after construction.
     */
    constructor(context: Context, deviceId: String) {
        mContext = context
        mDevId = deviceId
        mDevice = DeviceCoreProxy.getDevice(mDevId)
        getDeviceBtMac()
    }

    /**
     * unBind device
     */
    fun removeDevice() {
        // Both checks return true unless specific offline conditions hold. With default data, the
        // flow therefore reaches the shared or choice branch.
        val isBTOn = isBTDeviceOnline()
        val isHidOn = isHIDDeviceOnline()
        L.i(TAG, "removeDevice  hidDeviceOnline=$isHidOn,btDeviceOnline=$isBTOn")
        // The Bluetooth check takes priority: an offline Bluetooth-unlock device always gets the
        // "remove bond" hint, whatever its HID state.
        if (!isBTOn) {
            //bt device is off line,can't remove dv
            showUnbindHidOrBtDeviceDialog(false)
        } else if (isHidOn) {
            // A shared device can only drop its received share. The owner's unbind choices are not
            // offered.
            if (isSharedDevice()) {
                showUnBindShareDeviceDialog()
            } else {
                showChoice(DeviceCoreProxy.getDeviceInfo(mDevId))
            }
        } else {
            // Reached when Bluetooth counts as online but the HID check returned false. The user
            // gets the "HID device must be online" hint.
            showUnbindHidOrBtDeviceDialog(true)
        }
        L.i(TAG, "removeDevice  end")
    }

    /**
     * Returns true only when three things hold: the build enables outdoor support, the outdoor use
     * case reports Bluetooth-unlock support, and OdBtUnlockUtil finds stored report data for this
     * device.
     */
    private fun checkBtDeviceIsPair(): Boolean {
        val isSupport = isOutdoorSupport()
        L.i(TAG, "checkBtDeviceIsPair isOutdoor=$isSupport")
        if (!isSupport) return false
        val btUnlockSupport = deviceManagerUseCase?.isBtUnlockSupport() ?: false
        val reportDataIsExit = OdBtUnlockUtil.reportDataIsExit(mContext, mDevId)
        L.d(TAG, "checkBtDeviceIsPair  btUnlockSupport="
                + btUnlockSupport
                + ",reportDataIsExit=" + reportDataIsExit)
        return btUnlockSupport && reportDataIsExit
    }

    /**
     * Reads a boolean resource, so the answer is fixed per app build rather than per device.
     */
    fun isOutdoorSupport() = mContext.resources.getBoolean(R.bool.is_outdoor_support)

    private fun isBTDeviceOnline(): Boolean {
        // Computed before the device lookup, so its logging happens even when the device bean is
        // null.
        val checkBtDeviceIsPair = checkBtDeviceIsPair()
        val deviceBean = DeviceCoreProxy.getDeviceInfo(mDevId)
        deviceBean?.let {
            // An online device returns true at once. The rest of the method only runs for offline
            // devices.
            if (it.isOnline) return true
            try {
                if (!it.isShare) {
                    // Prefers the device's own schema map and falls back to the product schema. A
                    // null productBean throws, and the catch below turns that into a true result.
                    val schemaMap = it.schemaMap ?: it.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val btSchemeBean = schemaMap[DP_BT_UNLOCK]
                        L.d(TAG, "isBTDeviceOnline  btSchemeBean=" + btSchemeBean)

                        // Because isOnline is already false here, this returns false. That happens
                        // only for an offline, unshared device that declares DP_BT_UNLOCK and
                        // passes checkBtDeviceIsPair. Every other case falls through to true.
                        if ((checkBtDeviceIsPair) && btSchemeBean != null) {
                            val online = it.isOnline
                            L.d(TAG, "isBTDeviceOnline  online=" + online)
                            return online
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                L.e(TAG, "isBTDeviceOnline:" + e.message)
            }
        }
        L.e(TAG, "final isBTDeviceOnline: return true")
        return true
    }

    /**
     * Mirrors isBTDeviceOnline for HID. It returns false only for an offline, unshared device that
     * declares DP_HID_BOND and counts as bonded, and true in every other case, including errors.
     */
    private fun isHIDDeviceOnline(): Boolean {
        val deviceBean = DeviceCoreProxy.getDeviceInfo(mDevId)
        deviceBean?.let {
            if (it.isOnline) return true
            try {
                if (!it.isShare) {
                    val schemaMap = it.schemaMap ?: it.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val hidSchemeBean = schemaMap[DP_HID_BOND]
                        L.d(TAG, "isHIDDeviceOnline  hidSchemeBean=" + hidSchemeBean)
                        if (hidSchemeBean != null && checkDeviceIsBond(it.devId, it.mac)) {
                            return it.isOnline
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                L.e(TAG, "isDeviceSupportUnbind:" + e.message)
            }
        }
        L.e(TAG, "final isDeviceSupportUnbind: return true")
        return true
    }

    /**
     * A device counts as bonded if the system reports it as bonded or bonding for the converted
     * MAC. Otherwise, or when no BLE plugin is present, it falls back to the reported hid_bind DP
     * value.
     */
    private fun checkDeviceIsBond(deviceId: String, devMac: String?): Boolean {
        val mac = ThingBleUtil.convertMac(devMac)
        val bleService = DeviceCoreProxy.getThingBlePlugin() ?: return checkDpIsBind(deviceId)
        val isBond = bleService.thingBleOperator.getBondState(mac) == BluetoothDevice.BOND_BONDED
                || bleService.thingBleOperator.getBondState(mac) == BluetoothDevice.BOND_BONDING
        L.d(TAG, "checkDeviceIsBond  mac=$mac,preMac=$devMac,isBond=$isBond ")
        // falls back to the hid_bind dp value
        return isBond || checkDpIsBind(deviceId)
    }

    private fun checkDpIsBind(deviceId: String): Boolean {
        val currentDPValue =
            deviceManagerUseCase?.getCurrentDPValue(deviceId, DP_HID_BOND, String::class.java)
        L.d(
            TAG,
            "checkDpIsBind  currentDPValue=" + currentDPValue + ",deviceId=" + deviceId
        )
        // Uses a plain string comparison, so a null value or any value other than "bind" gives
        // false.
        return currentDPValue == HID_BOND
    }

    /**
     * Both branches show a confirm-only dialog with no listener, so neither button triggers any
     * action.
     */
    private fun showUnbindHidOrBtDeviceDialog(isHidDevice: Boolean) {
        if (!isHidDevice) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.resources.getString(com.calverex.smart.base.R.string.thing_simple_confirm_title),
                mContext.resources.getString(R.string.thing_od_bt_unlock_remove_bond_hint)
            )
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.resources.getString(com.calverex.smart.base.R.string.thing_simple_confirm_title),
                mContext.resources.getString(R.string.panel_unbind_hid_device_need_online)
            )
        }
    }

    private fun isSharedDevice(): Boolean {
        val deviceBean = DeviceCoreProxy.getDeviceInfo(mDevId)
        // A missing device bean counts as not shared.
        return deviceBean?.isShare ?: false
    }

    private fun showUnBindShareDeviceDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            mContext.getString(com.calverex.smart.base.R.string.thing_simple_confirm_title),
            mContext.getString(com.calverex.smart.base.R.string.device_confirm_removeshare),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    unBindShareDevice()
                }

                override fun onCancelClick() {}
            })
    }

    private fun unBindShareDevice() {
        // Posts SelfRemove before the share removal is sent, so listeners get the event even when
        // the removal later fails.
        ThingSmartSdk.getEventBus().post(SelfRemove())
        DeviceCoreProxy.getThingDeviceSharePlugin()?.shareInstance?.removeReceivedDevShare(
            mDevId,
            object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        TAG,
                        "removeReceivedDevShare fail, cause by errorCode: $errorCode; errorCode: $errorMessage"
                    )
                    NetworkErrorHandler.showErrorTip(
                        mContext,
                        errorCode,
                        mContext.getString(R.string.fail) + " " + errorMessage
                    )
                }

                // On success, tells the device service the device is gone and reports status 1013,
                // the same code the plain unbind path uses.
                override fun onSuccess() {
                    val deviceService: AbsDeviceService? = DeviceCoreProxy.getDeviceService()
                    deviceService?.onDeviceRemoved(mDevId)
                    mHandlerCallback?.handlerMessageStatus(1013)
                }
            })
    }

    private fun isThirdPartMaterDevice(deviceBean: DeviceBean?): Boolean {
        // Compared with == true so that a null bean or a null flag both give false.
        return deviceBean?.isTripartiteMatter == true
    }

    private fun showChoice(deviceBean: DeviceBean?) {
        // Third-party Matter devices get only the plain unbind option. All other devices also get
        // "unbind and clean data". The same array goes to ShowChoiceListener so the listener can
        // match the tapped index against it.
        var choice = if(isThirdPartMaterDevice(deviceBean)) {
            arrayOf(
                mContext.getString(R.string.thing_remove_binding),
            )
        } else {
            arrayOf(
                mContext.getString(R.string.thing_remove_binding),
                mContext.getString(R.string.thing_remove_binding_and_clean_data)
            )
        }
        FamilyDialogUtils.showBottomChooseDialog(
            mContext, "", "", choice,
            mContext.getString(com.calverex.smart.base.R.string.cancel), ShowChoiceListener(choice, this)
        )
    }

    /**
     * Casts mContext to Activity, so calling this with a non-Activity context throws
     * ClassCastException.
     */
    internal fun showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext as Activity,
            mContext.resources.getString(R.string.thing_panel_confirm_unbind_device),
            mContext.resources.getString(R.string.device_confirm_remove),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Unbinding is deferred until the subscription, service and mall-credential
                    // checks pass through to UnBindDialogCallback.
                    checkSubscribeOrService(UnBindDialogCallback(this@DeviceRemoveManager))
                }

                override fun onCancelClick() {}
            })
    }

    internal fun showSingleUnBindDialog() {
        // Reads the bean from the injected device cache, not from DeviceCoreProxy as the other
        // methods do.
        val deviceBean = BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(
            mDevId
        )

        // third-party matter devices get the plain unbind title and no message
        var message = if(isThirdPartMaterDevice(deviceBean)) {
            ""
        } else {
            mContext.resources.getString(R.string.thing_control_panel_factory_reset_info)
        }


        // Matter devices get the unbind title with an empty message. Other devices get the
        // factory-reset info string as both title and message.
        var title = if(isThirdPartMaterDevice(deviceBean)) {
            mContext.resources.getString(R.string.thing_panel_confirm_unbind_device)
        } else {
            mContext.resources.getString(R.string.thing_control_panel_factory_reset_info)
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext as Activity,
            title,
            message,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    checkSubscribeOrService(SingleUnBindDialogCallback(this@DeviceRemoveManager))
                }

                override fun onCancelClick() {
                }
            })
    }

    internal fun unBindDevice() {
        // Records the delete event with type "0". resumeFactorySegment records type "1".
        DeviceRemoveTrackingUtils.statDeviceDeleteEvent(mDevId, "0")
        ThingSmartSdk.getEventBus().post(SelfRemove())

        mLoadingCallback?.showLoading()
        // Both flags are computed from the cached device info before the cloud call and are
        // captured for use inside the callback.
        val needHandleBTDevice = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        val needHIDDeviceRemoveBond = needHIDRemoveBond()
        L.d(
            TAG,
            "unBindDevice end  needRemoveBond=$needHIDDeviceRemoveBond,btDeviceBean=$btDeviceBean"
        )
        // A missing device or MAC gives an empty string, which is what the HID branch passes to
        // removeBond.
        val devMackAddress = DeviceCoreProxy.getDeviceInfo(mDevId)?.mac ?: ""
        mDevice?.removeDevice(object : IResultCallback {
            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(
                    TAG, "removeDevice " +
                            "fail, cause by errorCode: $errorCode; errorCode: $errorMessage"
                )
                // Loading is hidden on both outcomes, but only the error path shows a tip. It uses
                // the network error handler service from DeviceCoreProxy.
                mLoadingCallback?.hideLoading()
                DeviceCoreProxy.getNetworkErrorHandlerService()?.showErrorTip(
                    mContext,
                    errorCode,
                    mContext.getString(R.string.fail) + " " + errorMessage
                )
            }

            override fun onSuccess() {
                mLoadingCallback?.hideLoading()
                UiThreadUtil.runOnUiThread {
                    ThingToast.show(
                        mContext, mContext.getString(R.string.device_has_unbinded)
                    )
                }

                // Order matters here. A known Bluetooth bond state wins over the HID bond, and
                // only when neither applies is the device reported as removed straight away. In
                // the first two branches, removeBond reports the removal to the device service
                // later.
                if (btDeviceBean != null) {
                    removeBtRelation()
                    mHandlerCallback?.handlerMessageStatus(1020)
                } else if (needHIDDeviceRemoveBond) {
                    removeBond(devMackAddress, "")
                    mHandlerCallback?.handlerMessageStatus(1020)
                } else {
                    DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                    // Passes isUnBindSuccess = false, so the outdoor success toast never shows on
                    // this branch. Only the status code differs.
                    notifyDevRmSuccess(needHandleBTDevice, isUnBindSuccess = false)
                }
            }
        })
    }

    /**
     * Runs callback only after the server checks. If the device bean or its ownerId (held in
     * countryCode) is null, it returns and callback is never invoked.
     */
    private fun checkSubscribeOrService(callback: () -> Unit) {
        val deviceBean = DeviceCoreProxy.getDeviceInfo(mDevId)
        val countryCode = deviceBean?.ownerId

        if (countryCode == null || deviceBean == null) {
            return
        }

        // Starts with this device. For a gateway, each sub-device's id and uuid are added too, so
        // the checks cover the whole gateway.
        val checkDevIds = mutableListOf(mDevId)
        val mallObjectIds = mutableListOf<String>()
        val isGateway = isGateway(deviceBean)

        buildMallObjectId(deviceBean)?.let {
            mallObjectIds.add(it)
        }
        L.i(TAG, "isGateway:$isGateway")
        if (isGateway) {
            val subDevList = getSubDevList() ?: emptyList()
            for (bean in subDevList) {
                checkDevIds.add(bean.devId)
                buildMallObjectId(bean)?.let {
                    mallObjectIds.add(it)
                }
            }
        }

        // Drops duplicates before joining. For example, devices g1, s1 and s1 become "g1,s1". Mall
        // ids are trimmed, empty ones are dropped, then duplicates removed: [" u1 ", "u1", ""]
        // becomes ["u1"].
        val devIdsParam = checkDevIds.distinct().joinToString(",")
        val mallObjectIdsParam = mallObjectIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        val deviceRemoveBusiness = DeviceRemoveBusiness()
        deviceRemoveBusiness.checkServiceStatus(countryCode, devIdsParam,
            object : Business.ResultListener<CheckServiceStatusResult> {
                // A failed service check does not block removal. It goes on to the mall-credential
                // check.
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: CheckServiceStatusResult?,
                    apiName: String?
                ) {
                    L.i(TAG, "checkServiceStatus onFailure")
                    checkMallCredentialStatus(
                        deviceRemoveBusiness,
                        mallObjectIdsParam,
                        isGateway,
                        callback
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: CheckServiceStatusResult?,
                    apiName: String?
                ) {
                    L.i(TAG, "checkServiceStatus onSuccess")
                    bizResult?.also {
                        // the tip shows only for a subscription or a service, otherwise mall credentials are checked
                        if (bizResult.haveSubscribe == true || bizResult.haveService == true) {
                            showCheckSubscribeOrServiceTip(
                                isGateway, it.deleteFlag, it.vasUrl,
                                false, callback
                            )
                        } else {
                            checkMallCredentialStatus(
                                deviceRemoveBusiness, mallObjectIdsParam, isGateway, callback
                            )
                        }
                    } ?: checkMallCredentialStatus(
                        deviceRemoveBusiness, mallObjectIdsParam, isGateway, callback
                    )
                }
            })
    }

    private fun checkMallCredentialStatus(
        business: DeviceRemoveBusiness,
        objectIds: List<String>,
        isGateway: Boolean,
        callback: () -> Unit
    ) {
        // With no uuids to check there is nothing to ask the server, so removal goes ahead at
        // once.
        if (objectIds.isEmpty()) {
            callback.invoke()
            return
        }

        // The list is copied into an ArrayList for the business call. The original list and the
        // gateway flag are handed to the listener for its own checks.
        business.checkMallCredentialStatus(
            DeviceRemoveBusiness.MallObjectType.DEVICE,
            ArrayList(objectIds),
            CheckMallCredentialStatusListener(callback, this@DeviceRemoveManager, objectIds, isGateway)
        )
    }

    /**
     * Builds the button set from the kind of tip. Mall tips get Cancel and OK. A service tip with
     * deleteFlag true gets Go to service, Continue delete and Cancel. Any other service tip gets
     * Go to service and OK. ShowCheckTipListener receives the same array to interpret taps.
     */
    internal fun showCheckSubscribeOrServiceTip(
        isGateway: Boolean,
        deleteFlag: Boolean?,
        vasUrl: String?,
        isMall: Boolean,
        callback: () -> Unit
    ) {
        var checkTipDesc = getCheckTipDesc(isGateway)
        val arrDesc = if (isMall) {
            arrayOf(
                mContext.getString(com.calverex.smart.base.R.string.cancel),
                mContext.getString(R.string.alert_ok)
            )
        } else if (deleteFlag == true) {
            arrayOf(
                mContext.getString(R.string.goto_service),
                mContext.getString(R.string.delete_continue),
                mContext.getString(com.calverex.smart.base.R.string.cancel)
            )
        } else {
            arrayOf(
                mContext.getString(R.string.goto_service),
                mContext.getString(R.string.alert_ok)
            )
        }

        // The dialog has an empty title and the description that fits the gateway flag. The false
        // argument is passed through to RemoveTipDialogUtil unchanged.
        RemoveTipDialogUtil.showChooseDialog(
            mContext,
            "",
            checkTipDesc, arrDesc, false,
            ShowCheckTipListener(isMall, callback, vasUrl, arrDesc, this@DeviceRemoveManager)
        )
    }

    private fun buildMallObjectId(deviceBean: DeviceBean): String? {
        val uuid = deviceBean.uuid
        // A null, empty or blank uuid gives null, so the device adds no mall object id.
        return if (uuid.isNullOrBlank()) null else uuid
    }

    /**
     * Returns true on the first credential whose objectId is one of objectIds and whose
     * objectOwner is non-blank and equals currentHomeId. For example, with objectIds ["u1"] and
     * home "h1", the credential (u1, owner h1) matches, while (u2, h1) and (u1, h2) do not.
     * Entries with catalogCode "VoIP" and externalCode "voip" are skipped outright.
     */
    internal fun hasMallCredential(
        credentials: List<MallCredentialResult>?,
        objectIds: List<String>,
        currentHomeId: String?
    ): Boolean {
        if (credentials.isNullOrEmpty()) return false
        for (credential in credentials) {
            if (credential.catalogCode == "VoIP" &&
                credential.externalCode == "voip"
            ) {
                continue
            }
            val objectId = credential.objectId
            if (objectId.isNullOrBlank() || !objectIds.contains(objectId)) {
                continue
            }
            val objectOwner = credential.objectOwner
            if (!objectOwner.isNullOrBlank() && credential.objectOwner == currentHomeId) {
                return true
            }
        }
        return false
    }

    private fun isGateway(deviceBean: DeviceBean): Boolean {
        // A device counts as a gateway when its communicationId equals its own devId and
        // protocolAttribute is positive. For example, devId "a", communicationId "a" and
        // protocolAttribute 1 gives true. A sub-device whose communicationId points at its gateway
        // gives false.
        return TextUtils.equals(deviceBean.communicationId, deviceBean.devId)
                && deviceBean.protocolAttribute > 0
    }

    /**
     * Returns null when the device plugin or its list cache is absent. The caller treats that as
     * an empty list.
     */
    private fun getSubDevList(): MutableList<DeviceBean>? {
        val devicePlugin = PluginManager.service(IThingDevicePlugin::class.java)
        return if (devicePlugin?.devListCacheManager != null) {
            devicePlugin.devListCacheManager.getSubDevList(mDevId)
        } else null
    }

    private fun getCheckTipDesc(isGateway: Boolean): String {
        return if (isGateway)
            mContext.getString(R.string.single_gateway_device_delete_alert_content)
        else
            mContext.getString(R.string.batch_devices_or_single_nongateway_device_delete_alert_content)
    }

    /**
     * Checks the given bit of the device's bluetooth capability.
     */
    private fun hasBleCapability(functionIndex: Int): Boolean {
        // A missing device or missing biz properties count as lacking the capability.
        val deviceInfo = DeviceCoreProxy.getDeviceInfo(mDevId)
        val deviceBizPropBean = deviceInfo?.deviceBizPropBean ?: return false

        return ThingBleUtil.parseBleDeviceCapability(
            deviceBizPropBean.bluetoothCapability, functionIndex
        )
    }

    /**
     * check if need to unbond hid-device:
     * the device declares [DP_HID_BOND] and is bonded or reports [HID_BOND]
     */
    private fun needHIDRemoveBond(): Boolean {
        // Returns true only for an unshared device whose schema declares DP_HID_BOND and which
        // checkDeviceIsBond finds bonded. Exceptions and missing data give false.
        val deviceBean = DeviceCoreProxy.getDeviceInfo(mDevId)
        deviceBean?.let { bean ->
            try {
                if (!bean.isShare) {
                    val schemaMap = bean.schemaMap ?: bean.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val hidSchemeBean = schemaMap[DP_HID_BOND]
                        L.d(
                            TAG,
                            "needHIDRemoveBond  b  hidSchemeBean=" + hidSchemeBean
                        )

                        // Only the presence of the schema entry matters here. Its contents are not
                        // read.
                        hidSchemeBean?.let {
                            return checkDeviceIsBond(bean.devId, bean.mac)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                L.e(TAG, "isDeviceSupportUnbind:" + e.message)
            }
        }
        return false
    }

    /**
     * Queries the bond state only for devices with the Bluetooth-pair capability bit or an HID
     * bond. An already known btDeviceBean is kept. The answer arrives in a callback, so
     * btDeviceBean stays null until then, and stays null on error or when mac is null.
     */
    private fun getDeviceBtMac() {
        if (!hasBleCapability(BLE_SUPPORT_BT_PAIR) && !needHIDRemoveBond()) {
            return
        }

        if (btDeviceBean != null) {
            return
        }
        DeviceCoreProxy.getThingBlePlugin()?.thingBleManager?.getBluetoothState(
            mDevId,
            object : IThingResultCallback<BluetoothBondStateBean> {
                override fun onSuccess(result: BluetoothBondStateBean?) {
                    if (result != null && result.mac != null) {
                        btDeviceBean = result
                        L.d(
                            TAG,
                            "getDeviceBtMac  btDeviceBean=" + btDeviceBean?.mac
                        )
                    } else {
                        L.e(
                            TAG,
                            "BluetoothBondStateBean is null or result.mac is null!!!!"
                        )
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        TAG,
                        "getBluetoothState failure : errorCode = $errorCode" + ";errorMessage : $errorMessage"
                    )
                }
            })
    }

    /**
     * Does nothing unless both the bond bean and its MAC are known. The loading indicator shown
     * here is hidden by removeBond on both outcomes.
     */
    internal fun removeBtRelation() {
        btDeviceBean?.let { bean ->
            bean.mac?.let {
                ProgressUtil.showLoading(mContext, null)
                removeBond(bean.mac, bean.bluetoothName)
            }
        }
    }

    /**
     * Reads the capability flag when called, and RemoveBondErrorListener and notifyDevRmSuccess
     * use it later. The MAC is normalised by ThingBleUtil before it reaches the system bond
     * removal.
     */
    internal fun removeBond(mac: String, bluetoothName: String) {
        val needHandleBTDevice = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        DeviceCoreProxy.getThingBlePlugin()?.thingBleOperator?.removeBond(
            ThingBleUtil.convertMac(mac),
            object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        TAG, "removeBond " +
                                "fail, cause by errorCode: $errorCode; errorCode: $errorMessage"
                    )
                    ProgressUtil.hideLoading()
                    // On failure the user gets a dialog naming the Bluetooth device, and its
                    // buttons go to RemoveBondErrorListener. The device is not reported as removed
                    // on this path.
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                        mContext,
                        mContext.getString(R.string.ble_system_unbind_alert_title),
                        mContext.getString(
                            R.string.ble_system_unbind_alert_new_message,
                            bluetoothName,
                        ),

                        mContext.getString(R.string.ble_system_unbind_alert_confirm_title),
                        mContext.getString(com.calverex.smart.base.R.string.cancel),
                        RemoveBondErrorListener(this@DeviceRemoveManager, needHandleBTDevice)
                    )
                }

                override fun onSuccess() {
                    ProgressUtil.hideLoading()
                    L.d(TAG, "removeBond success!")
                    DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                    // Passes isUnBindSuccess = true, so outdoor builds show the unlock-unbind
                    // toast when the capability bit is set. deviceRemoveEvent then posts the
                    // outdoor event.
                    notifyDevRmSuccess(needHandleBTDevice, true)
                    deviceRemoveEvent()
                }
            })
    }

    /**
     * Captures the capability, HID bond and MAC before showing the dialog, and passes them to
     * ResumeFactorySegmentCallback. That callback runs only if the server checks in
     * checkSubscribeOrService let removal go ahead.
     */
    fun resumeFactorySegment() {
        DeviceRemoveTrackingUtils.statDeviceDeleteEvent(mDevId, "1")
        val needHandleBTDevice = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        val needHIDRemoveBond = needHIDRemoveBond()
        L.d(
            TAG,
            "resumeFactorySegment  needRemoveBond=$needHIDRemoveBond,btDeviceBean=$btDeviceBean"
        )
        val devMackAddress = DeviceCoreProxy.getDeviceInfo(mDevId)?.mac ?: ""
        // Nothing is shown, and nothing further happens, when the context is not an Activity or
        // the Activity is finishing.
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext as Activity,
                mContext.resources.getString(R.string.thing_panel_confirm_unbind_and_remove_data),
                mContext.resources.getString(R.string.thing_control_panel_factory_reset_info),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        checkSubscribeOrService(ResumeFactorySegmentCallback(
                                this@DeviceRemoveManager, needHIDRemoveBond, devMackAddress, needHandleBTDevice
                            )
                        )
                    }

                    override fun onCancelClick() {}
                })
        }
    }

    /**
     * With needShowPrompt set, status 1019 is sent, and a toast shows only on outdoor builds when
     * isUnBindSuccess is true. Otherwise status 1013 is sent.
     */
    private fun notifyDevRmSuccess(
        needShowPrompt: Boolean, isUnBindSuccess: Boolean = false
    ) {
        if (needShowPrompt) {
            // outdoor devices get a toast once the bond is removed
            UiThreadUtil.runOnUiThread {
                if (isOutdoorSupport() && isUnBindSuccess) {
                    ThingToast.show(
                        mContext, mContext.getString(R.string.od_unlock_unbind_success)
                    )
                }
            }
            mHandlerCallback?.handlerMessageStatus(1019)
        } else {
            mHandlerCallback?.handlerMessageStatus(1013)
        }
    }

    internal fun deviceRemoveEvent() {
        // Posts a DeviceDetailEventModel with id "device_remove" and source "APP" on the SDK event
        // bus, but only in outdoor builds.
        if (isOutdoorSupport()) {
            val detailEventModel = DeviceDetailEventModel()
            detailEventModel.id = "device_remove"
            detailEventModel.from = "APP"
            ThingSdk.getEventBus().post(detailEventModel)
        }
    }

    /**
     * Delegates to the two-argument constructor, which already loads the device and starts the
     * Bluetooth lookup, and then stores the loading and handler callbacks. A Bluetooth result that
     * arrives later still sees these callbacks.
     */
    constructor(
        context: Context, deviceId: String, loadingCallback: RemoveLoadingStatusCallback,
        handlerCallback: RemoveHandlerMessageCallback
    ) : this(context, deviceId) {
        mContext = context
        mDevId = deviceId
        mLoadingCallback = loadingCallback
        mHandlerCallback = handlerCallback
    }
}
