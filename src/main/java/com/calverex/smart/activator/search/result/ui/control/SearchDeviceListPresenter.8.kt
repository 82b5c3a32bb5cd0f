package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class SearchDeviceListPresenter {

    private var mMatterCancelDialogPair: Pair<String?, ThingCommonDialog>? = null

    /**
     * Set once the InputWifi list has been shown for the current active flow.
     */
    internal var hasQueriedSsidListShow = false


    /**
     * mView, mSearchActiveViewModel and mContext are lateinit; any method here throws if it runs
     * before they are assigned.
     */
    private lateinit var mView: ISearchDeviceListView
    private lateinit var mSearchActiveViewModel: SearchActiveViewModel
    private lateinit var mContext: Context
    private var needWifiDevice: ThingDisplayActiveBean? = null

    /**
     * plugPlay state machine.
     */
    internal lateinit var mPlugPlayState: PlugPlayState

    /**
     * API errors that should fall back to manual pairing.
     */
    private lateinit var PLUG_PLAY_FALLBACK_CODES: Set<Int>

    /**
     * Session-level switch that disables the plugPlay path for the rest of the session.
     */
    private var mPlugPlaySessionDisabled = false

    /**
     * BLE wired device waiting to be restarted in wired or BLE_WIFI mode; cleared when it is cancelled.
     */
    private var bleWiredDevice: ThingDisplayActiveBean? = null

    private fun showCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // An existing dialog is shown again as is, even when it was built for another bean; its
        // buttons act on the bean captured when it was created.
        if (mMatterCancelDialogPair == null) {
            val matterDialog: ThingCommonDialog = ThingCommonDialog.Builder(mContext)
                .setTitle(getString(R.string.thing_activator_check_cancel_active))
                .setMessageGravity(Gravity.START)
                .setMessage(getString(R.string.thing_activator_check_cancel_active_message))
                .setPositiveButton(
                    getString( R.string.Confirm),
                    object :
                        IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.MATTER_DISCOVERY)
                            mView.itemCancelEffect(arrayListOf(bean))
                            dismissCancelMatterDeviceDialog(bean)
                        }
                    }
                )
                .setNegativeButton(
                    getString(R.string.cancel),
                    object :
                        IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            dismissCancelMatterDeviceDialog(bean)
                        }
                    }
                )
                .setDismissOnTouchOutside(true)
                .create()
            mMatterCancelDialogPair = Pair(bean.uniqueId, matterDialog)
        }
        mMatterCancelDialogPair!!.second.show()
    }

    /**
     *Previous popup window handling
     */
    internal fun dismissCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // Only a Matter bean whose uniqueId equals the stored one clears the cached dialog. A
        // dismissal by touching outside does not pass through here, so the same dialog instance is
        // reused on the next show.
        if (bean.isMatterDevice && mMatterCancelDialogPair != null && TextUtils.equals(bean.uniqueId,
                mMatterCancelDialogPair!!.first)) {
            mMatterCancelDialogPair?.second?.dismiss()
            mMatterCancelDialogPair = null
        }
    }

    fun cancelActiveDevice(bean: ThingDisplayActiveBean) {
        // The 4G first-activation flag is cleared on every cancel, including the early returns
        // below.
        if (bean.is4GFirstActivating) {
            bean.is4GFirstActivating = false
        }
        /**
         * Active operations that do not require cancellation
         */
        if (!bean.isActiving) {
            logi("cancelActiveDevice : current device is not activing , bean = ${bean.deviceName}, uniqueId = ${bean.uniqueId}")
            mView.itemCancelEffect(arrayListOf(bean))
            return
        }

        // Assumes the supported-mode list is non-empty; an empty list throws here. LIGHTNING
        // anywhere in the list outranks the first entry.
        var activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]
        logi(" ---- cancelActiveDevice : activeMode = $activeMode ")
        if (bean.scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
            activeMode = ThingDeviceActiveModeEnum.LIGHTNING
        }

        // A MULT_BLE selection overrides the scanned mode and cancels only this bean by uniqueId.
        if (bean.selectedActiveModeEnum == ThingDeviceActiveModeEnum.MULT_BLE) {
            logi("cancelActiveDevice: MULT_BLE cancelActivate: ${bean.uniqueId}")
            mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.MULT_BLE, bean.uniqueId)
            mView.itemCancelEffect(arrayListOf(bean))
            goNextDeviceActivate()
            return
        }
        when (activeMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                d("lightning devices cancel click : " + bean.deviceName)
                val meshSubList: List<ThingDisplayActiveBean> = getAllTypeDevice(activeMode)
                // Cancelling by mode alone covers the whole group, so with more than one device
                // the user confirms first and every listed device gets the cancel effect.
                if (meshSubList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, meshSubList, activeMode)
                } else {
                    mView.itemCancelEffect(meshSubList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
            }

            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                showCancelMatterDeviceDialog(bean)
            }

            ThingDeviceActiveModeEnum.SUB -> {
                d("sub devices cannot cancel active !")
                return
            }

            ThingDeviceActiveModeEnum.BLE_WIRED -> {
                // Dropping the pending device makes a later restartActiveBleWiredDevice call a
                // no-op.
                bleWiredDevice = null
                // A device that already failed goes back to retry with no chosen mode rather than
                // to the cancelled state.
                if (!bean.errorMsg.isNullOrEmpty()) {
                    // Clear the chosen mode and show the retry effect
                    bean.selectedActiveModeEnum = null
                    mView.itemRetryEffect(arrayListOf(bean))
                } else {
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }

            ThingDeviceActiveModeEnum.BLE_WIFI,
            ThingDeviceActiveModeEnum.MULT_MODE -> {
                if (bean.isActiving) {
                    logi("cancelActiveDevice: BLE_WIFI And MULT_MODE cancelActivate: ${bean.uniqueId}")
                    // During a multi-mode batch only this device is cancelled, by uniqueId;
                    // otherwise the whole mode is cancelled.
                    if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                        mSearchActiveViewModel.cancelActive(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, bean.uniqueId)
                    } else {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                }
                mView.itemCancelEffect(arrayListOf(bean))
                // EZ scanning restarts only once no device of this mode is still activatable or
                // activating.
                if (mSearchActiveViewModel.isNeedStartEzScan()) {
                    val scanList =
                        getAllTypeDevice(activeMode).filter {
                            it.isActivatable || it.isActiving
                        }
                    if (scanList.isEmpty()) {
                        startEZScan()
                    }
                }
            }
            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                // Without gateway plugPlay support a Zigbee sub-device cannot be cancelled, and
                // the method returns before the next device is started.
                if (getGatewayIsSupportPlugPlay()) {
                    mView.itemCancelEffect(arrayListOf(bean))
                    mSearchActiveViewModel.cancelActive(activeMode)
                } else {
                    d("zigbee by sub devices cannot cancel active !")
                    return
                }
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                val deviceList = getAllTypeDevice(activeMode).filter {
                    it.isActivatable || it.isActiving
                }
                logi("SIGMESH_SUB deviceList = $deviceList")
                if (deviceList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, deviceList, activeMode)
                } else {
                    if (bean.isActiving) {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                    mView.itemCancelEffect(deviceList)
                }
            }
            ThingDeviceActiveModeEnum.MESH_SUB -> {
                // An activatable MESH_SUB item only changes its own display and does not stop the
                // mesh session.
                if (bean.isActivatable) {
                    mView.itemCancelEffect(listOf(bean))
                    return
                }
                val deviceList = getAllTypeDevice(activeMode).filter {
                    it.isActiving
                }
                // Only devices still activating count toward the group that a mode-wide cancel
                // would affect.
                if (deviceList.size > 1) {
                    showMeshCancelDialog(bean.deviceName, deviceList, activeMode)
                } else {
                    mView.itemCancelEffect(deviceList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
            }
            ThingDeviceActiveModeEnum.BEACON -> {
                if (bean.isActiving) {
                    mSearchActiveViewModel.cancelActive(activeMode,bean.uniqueId)
                }
                mView.itemCancelEffect(listOf(bean))
            }
            else -> {
                if (bean.isActiving) {
                    mSearchActiveViewModel.cancelActive(activeMode)
                }
                mView.itemCancelEffect(arrayListOf(bean))
            }
        }
        // Reached right after the cancel dialogs are shown, before the user answers. It is skipped
        // for SUB, for ZIGBEE_SUB without plugPlay and for an activatable MESH_SUB, and MULT_BLE
        // calls it on its own path.
        goNextDeviceActivate()
    }


    private fun showMeshCancelDialog(deviceName: String?, meshSubList: List<ThingDisplayActiveBean>, activeMode: ThingDeviceActiveModeEnum) {
        // Requires at least two entries. The text names the other device, not the one tapped; for
        // [A, B, C] with A tapped it reads "B" plus a count of 2.
        val cancelText = (if (TextUtils.equals(
                meshSubList[0].deviceName,
                deviceName
            )
        ) meshSubList[1] else meshSubList[0]).deviceName

        val message = if (meshSubList.size > 2) {
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_content_muti_device),
                cancelText,
                meshSubList.size - 1
            )
        } else {
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_content_one_device),
                cancelText
            )
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            String.format(
                mContext.getString(R.string.thing_activator_activate_stop_dialog_title),
                deviceName
            ),
            message, object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    mView.itemCancelEffect(meshSubList)
                    mSearchActiveViewModel.cancelActive(activeMode)
                }

                override fun onCancelClick() {
                    // Keep the activation running
                }
            }
        )
    }

    fun updateCurrentItem(selectActiveBean: ThingDisplayActiveBean?) {
        needWifiDevice = selectActiveBean
    }

    /**
     * Switch between wired/BLE_WIFI for BleWired devices and restart its activation.
     *
     * @param isUseWired Whether to use the wired network.
     */
    fun restartActiveBleWiredDevice(isUseWired: Boolean) {
        // Only a BLE_WIRED device left pending can be restarted; the chosen mode is written onto
        // it before activation starts.
        if (bleWiredDevice == null) {
            loge("restartActiveBleWiredDevice blueWiredDevice is null")
            return
        }
        logi("restartActiveBleWiredDevice : isUseWired = $isUseWired")
        bleWiredDevice!!.selectedActiveModeEnum = if (isUseWired) ThingDeviceActiveModeEnum.BLE_WIRED else ThingDeviceActiveModeEnum.BLE_WIFI
        startActiveDevice(bleWiredDevice!!)
    }

    /**
     * Continues activation after the user acts on the Wi-Fi input page, settling plugPlay outcomes first.
     */
    fun restartActiveAfterChooseWifi(
        clickType: InputWifiClickTypeEnum,
        ssid: String?,
        pwd: String?
    ) {
        // Mark that InputWifi has been shown for this flow.
        hasQueriedSsidListShow = true
        if (needWifiDevice == null) {
            loge("  restartActiveAfterChooseWifi: needWifiDevice is null,ssid:$ssid")
            return
        }
        logi(
            "  restartActiveAfterChooseWifi:needWifiDevice plugplayStatus:${needWifiDevice?.isSupport(
                ThingDeviceActiveModeEnum.MULT_MODE)}, clickType = $clickType,ssid:$ssid"
        )

        // Read once, so the branches below all see the same cached plugPlay result.
        val plugPlayCache = getPlugPlayActivatedDevice()

        // NOT_FIND_WIFI for a plugPlay device that has not been activated yet ends the plugPlay
        // flow as a failure, unless that failure has already been reported.
        if (clickType == InputWifiClickTypeEnum.NOT_FIND_WIFI
            && needWifiDevice?.isPlugPlay == true
            && plugPlayCache == null
        ) {
            // A failure that was already settled is consumed once: the state goes back to Idle so
            // that a later NOT_FIND_WIFI is handled again.
            if (mPlugPlayState is PlugPlayState.FailureSettled) {
                logi(
                    "restartActiveAfterChooseWifi: plugPlay direct failure already handled, ignore duplicate NOT_FIND_WIFI"
                )
                mPlugPlayState = PlugPlayState.Idle
                return
            }
            loge(
                "restartActiveAfterChooseWifi: NOT_FIND_WIFI + plugPlay device + no plugPlay cache "
                        + "-> direct failure (uniqueId=${needWifiDevice?.uniqueId})"
            )

            handlePlugPlayFirstStepFailureProactively(0, null)
            return
        }

        // plugPlay 即使激活成功，但是 InputWifi 还是浮层的时候，然后又提交失败导致无网络，
        // 也只能判定为 plugPlay 成功，不能走普通的重启逻辑。
        if (clickType == InputWifiClickTypeEnum.NOT_FIND_WIFI &&
            plugPlayCache != null &&
            isPlugPlayDeviceMatchCurrent(plugPlayCache)
        ) {
            logi("plugPlay activated but wifi list empty/error -> emit success, devId=${plugPlayCache.devId}")
            mPlugPlayState = PlugPlayState.Idle
            // Stop the active session for the current device.
            mSearchActiveViewModel.cancelActive(
                needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
            )
            // Dismiss the InputWifi overlay.
            mView.resetWifiInfo()
            // Set only on this path; the SKIP path below does not set it.
            mView.setClickSkip(true)
            // Pending devices are settled before success is emitted, so observers of the success
            // see them already resolved.
            settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
            mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayCache)
            return
        }

        // SKIP after plugPlay has already activated the current device also settles as success.
        if (clickType == InputWifiClickTypeEnum.SKIP &&
            plugPlayCache != null &&
            isPlugPlayDeviceMatchCurrent(plugPlayCache)
        ) {
            logi("plugPlay skip confirmed in InputWifi -> emit success, devId=${plugPlayCache.devId}")
            mPlugPlayState = PlugPlayState.Idle
            mView.resetWifiInfo()
            settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
            mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayCache)
            return
        }
        // Anything not settled as plugPlay success or failure goes through the normal restart.
        doRestartActiveAfterChooseWifi(clickType, ssid, pwd)
    }

    /**
     * Whether [deviceBean] is the device currently waiting for Wi-Fi ([needWifiDevice]).
     *
     * Matches on `uuid` and `devId`.
     */
    internal fun isPlugPlayDeviceMatchCurrent(deviceBean: DeviceBean): Boolean {
        val bean = needWifiDevice ?: return false
        return isPlugPlayDeviceMatchUuid(deviceBean, bean.uniqueId)
    }

    /**
     * Whether [deviceBean] refers to [uuid].
     *
     * Matches on `uuid` and `devId`.
     */
    private fun isPlugPlayDeviceMatchUuid(deviceBean: DeviceBean, uuid: String?): Boolean {
        // A null or empty uuid never matches. Otherwise either the device's uuid or its devId may
        // equal it.
        return !uuid.isNullOrEmpty() && (uuid == deviceBean.uuid || uuid == deviceBean.devId)
    }

    /**
     * Whether [code] should fall back to manual pairing.
     */
    internal fun isPlugPlayFallbackCode(code: Int): Boolean {
        return code in PLUG_PLAY_FALLBACK_CODES
    }

    /**
     * Disable plugPlay pairing for the rest of this session.
     */
    internal fun disablePlugPlayForSession(reason: String) {
        // Idempotent; the reason is logged only for the first call.
        if (mPlugPlaySessionDisabled) return
        mPlugPlaySessionDisabled = true
        logi("plugPlay disabled for the rest of this session: $reason")
    }

    /**
     * Whether [uuid] matches the `DeviceBean` cached from plugPlay activation.
     */
    fun isPlugPlayActivatedFor(uuid: String?): Boolean {
        // False when there is no cached plugPlay device.
        val plugPlayCache = getPlugPlayActivatedDevice() ?: return false
        return isPlugPlayDeviceMatchUuid(plugPlayCache, uuid)
    }

}
