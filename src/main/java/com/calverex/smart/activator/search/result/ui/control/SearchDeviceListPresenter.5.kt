package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSameMatterDiscoverDevice
import com.calverex.smart.activator.core.kit.utils.lowAndRemoveColon
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class SearchDeviceListPresenter {

    private val mSearchActiveViewModel: SearchActiveViewModel

    private val mView: ISearchDeviceListView
  
  
    private val mContext: Context

    /** 是否显示了wifi输入页面 */
    private var isShowedWifiInput: Boolean = false
  
    /**
     * 添加失败后展示详情提示，根据后台推送的code展示映射后的文案
     *
     * @param bean 配网失败后的bean
     */
    fun failureJump(bean: ThingDisplayActiveBean) {
        // A bind conflict gets its own dialog; every other code builds a title and a content list
        // below.
        if (TextUtils.equals("DEVICE_ALREADY_BIND", bean.errorCode)) {
            showDevAlreadyBindTip(bean)
        } else {
            var errorTitle: String?
            val errorContentBuilder = StringBuilder()
            // ACTIVE_IP_NOT_MATCHED always gets the timeout title, even when errorMsg is set; any
            // other code uses errorMsg and falls back to the same title only when errorMsg is
            // empty.
            errorTitle = if (bean.errorCode.equals("ACTIVE_IP_NOT_MATCHED")) {
                getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_device_timeout)
            } else if (TextUtils.isEmpty(bean.errorMsg)) {
                getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_device_timeout)
            } else {
                bean.errorMsg
            }
            // For Matter devices the title picked above is replaced by the mapped title, and every
            // mapped content line is prefixed with "\n·", so the message starts with a line break.
            if(bean.isMatterDevice){
                val errorInfo = ErrorCodeMappingController.getErrorInfoByCode(bean.errorCode)
                errorTitle = errorInfo.errorTitle
                errorInfo.errorContents?.forEach {
                    errorContentBuilder.append("\n").append("·").append(getString(it.contentRes))
                }
            }else{
                errorContentAssembly(bean, errorContentBuilder)
            }
            ThingCommonDialog.Builder(mContext).setTitle(errorTitle)
                .setMessageGravity(Gravity.START)
                .setMessage(errorContentBuilder.toString())
                .setPositiveButton(
                    mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_alert_confirm)
                )
                .setDismissOnTouchOutside(true)
                .show()
        }
    }

    /**
     * 主要针对绑定错误码进行文案的展示
     *
     * @param bean 配网失败对应的bean
     */
    private fun showDevAlreadyBindTip(bean: ThingDisplayActiveBean) {
        val alertContent = StringBuilder()

        val dialogTitle = getString(com.calverex.smart.activator.search.result.R.string.submit)
        val cancelTitle: String?
        val activeSucList =
            mView.getAllData().filter { !it.isActiveSuccess && it.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE }
        if (activeSucList.isEmpty()) {
            cancelTitle = getString(com.calverex.smart.activator.search.result.R.string.cancel)
            alertContent.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pairing_unbind_alert_message1))

        } else {
            cancelTitle =
                getString(com.calverex.smart.activator.search.result.R.string.config_nearby_back_alert_no)
            alertContent.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pairing_unbind_alert_message2))
        }

        val listener = object : IThingCommonDialog.OnClickListener {
            // The positive button only dismisses; the negative button has no listener of its own.
            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                dialog.dismiss()
            }
        }

        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(com.calverex.smart.activator.search.result.R.string.config_fail_feedback))
            .setMessageGravity(Gravity.START)
            .setMessage(alertContent.toString())
            .setPositiveButton(
                dialogTitle,
                listener
            )
            .setNegativeButton(cancelTitle)
            .setDismissOnTouchOutside(true)
            .show()
    }

    private fun errorContentAssembly(
        bean: ThingDisplayActiveBean,
        errContentBuilder: StringBuilder
    ) {

        when (bean.errorCode) {
            "207026", ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode -> {
                errContentBuilder.append(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_zigbee_limit_message))
            }

            ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode, ThingDeviceActiveErrorCode.REPLACE_PID_INVALID.errorCode -> {
                // 这两种错误不追加文案
            }
            ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_name_correct))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_signal_strength))
            }
            ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_connect_external_network))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_wifi_unobstructed))
            }
            "GUEST_NOT_SUPPORT_STRONG_BIND" ->{
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_complete_account_message))
            }
            "device_double_scan_check_failure" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                    .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_powered_on))
                    .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_nearby))
            }
            "420" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.act_contact_service_certify_device))
            }
            "UUID_APPLY_FAIL" -> {
                errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.device_uuid_apply_fail))
            }
            else -> {
                // Unmapped codes prefer the server's errorDesc; only when it is empty is the
                // generic troubleshooting checklist shown.
                if (!TextUtils.isEmpty(bean.errorDesc)) {
                    errContentBuilder.append(bean.errorDesc)
                } else {
                    errContentBuilder.append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_add_after_troubleshotting)).append(":\n")
                        .append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_timeout_check_network))
                        .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_nearby))
                        .append("\n").append("·").append(mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_check_device_powered_on))
                }
            }
        }
    }

    private fun saveWifiInfo(bean: ThingDisplayActiveBean, deviceBean: DeviceBean) {
        if (bean.isNeedWifiDevice || bean.isBleWiredDeviceUseBleWifi) {
            // Multi-mode devices store the password only when wifiEnableState is not 1; other
            // devices that need Wi-Fi always store it.
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                if (deviceBean.wifiEnableState != 1) {
                    // The password is stored under "THING_WIFI_PASSWD" plus the Wi-Fi name, so
                    // each SSID has one entry and a later save overwrites it.
                    ThingSecurityPreferenceGlobalUtil.set(
                        "THING_WIFI_PASSWD" + mView.wifiName(),
                        mView.wifiPassword()
                    )
                }
            } else {
                ThingSecurityPreferenceGlobalUtil.set(
                    "THING_WIFI_PASSWD" + mView.wifiName(),
                    mView.wifiPassword()
                )
            }
        }
    }

    private fun clearWifiInfo() {
        isShowedWifiInput = false
        mView.resetWifiInfo()
        var unUsedList = mView.getAllAvailableData()
          .filter { it.isActivatable && it.isNeedWifiDevice}
        // After a skip, multi-mode items are left out of the cancel list and keep their state.
        if (mView.isClickSkip()) {
            unUsedList =
                unUsedList.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        }
        // Unlike resetOtherWifiPendingDevicesToAdd, this calls itemCancelEffect even when the list
        // is empty.
        mView.itemCancelEffect(unUsedList)
    }

    private fun resetOtherWifiPendingDevicesToAdd(bean: String?) {
        var  unUsedList =
            mView.getAllAvailableData()
                .filter { it.isActivatable&&it.isNeedWifiDevice&&it.uniqueId!=bean}
        if (mView.isClickSkip()) {
            unUsedList =
                unUsedList.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        }
        if(unUsedList.isNotEmpty()) mView.itemCancelEffect(unUsedList)

    }
    /**
     * 根据bean和动态配完的device对象，在列表数据中查找对应的item
     *
     * @param deviceBean 动态更新的配完的设备对象
     * @param activeType item所属的类型
     * @return 数据列表中对应的item
     */
    private fun getCurrentDataInList(
        deviceBean: DeviceBean,
        activeType: ThingDeviceActiveModeEnum?
    ): ThingDisplayActiveBean? {
        
            when (activeType){
                ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                    getAllTypeDevice(activeType).forEach { itemData ->
                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                            || TextUtils.equals(deviceBean.devId, itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                ThingDeviceActiveModeEnum.SUB -> {
                    val subList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                    subList.forEach { itemData ->
                        d("SUB , deviceNodeId = " + deviceBean.getUuid() + ",itemData uniqueId = " + itemData.uniqueId)

                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                            ||TextUtils.equals(deviceBean.devId, itemData.uniqueId)
                            || TextUtils.equals(lowAndRemoveColon(deviceBean.mac), itemData.uniqueId)) {
                            return itemData
                        }
                    }

                    val zigBeeList = getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                    zigBeeList.forEach { itemData ->
                        d("ZIGBEE_SUB , deviceNodeId = " + deviceBean.getNodeId() + ",itemData uniqueId = " + itemData.uniqueId)
                        if (TextUtils.equals(deviceBean.getNodeId(), itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                ThingDeviceActiveModeEnum.ACTIVE_SCANNING -> {
                    // This returns the first item that is activating, without comparing it to
                    // deviceBean at all.
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ACTIVE_SCANNING).forEach { itemData ->
                        if (itemData.isActiving) {
                            return itemData
                        }

                    }
                }
                ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.MATTER_DISCOVERY).forEach { itemData ->
                        if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)||deviceBean.isSameMatterDiscoverDevice(itemData.uniqueId)) {
                            return itemData
                        }
                    }
                }
                else -> {
                    val allData: List<ThingDisplayActiveBean> = mView.getAllData()

                // Mesh devices without a Wi-Fi part are matched by their raw mac against the scan
                // bean's uniqueId, with no lowercasing or colon removal, unlike the generic branch
                // below.
                if ((deviceBean.isBlueMesh && !deviceBean.isBlueMeshWifi) || (deviceBean.isSigMesh && !deviceBean.isSigMeshWifi)) {
            
                    allData.forEach { itemData ->
                    if (TextUtils.equals(itemData.scanDeviceBean.uniqueId, deviceBean.mac)) {
                        d("isSigmeshSub , uniqueId = " + itemData.scanDeviceBean.uniqueId)
                        return itemData
                    } else {
                        d("isSigmeshSub, not find in current list data !!!")
                    }
                }

                } else if (deviceBean.isZigBeeSubDev) {

                    allData.forEach { itemData ->
                    d("isZigBeeSubDev , deviceNodeId = " + deviceBean.getNodeId() + ",itemData uniqueId = " + itemData.uniqueId)
                    if (TextUtils.equals(deviceBean.getNodeId(), itemData.uniqueId)) {
                        return itemData
                    }
                }

                }else{
                allData.forEach { itemData ->
                    if (TextUtils.equals(deviceBean.getUuid(), itemData.uniqueId)
                        || TextUtils.equals(lowAndRemoveColon(deviceBean.mac), itemData.uniqueId) ||
                        TextUtils.equals(deviceBean.devId, itemData.uniqueId) ||
                        deviceBean.isSameMatterDiscoverDevice(itemData.uniqueId)
                    ) {
                        return itemData
                    }
                }
            }
        }
    }
    return null
}

    /**
     * Builds a fresh filtered list from the current view data on every call.
     */
    private fun getAllTypeDevice(mode: ThingDeviceActiveModeEnum?) = mView.getAllData().filter {
        it.isSupport(
            mode
        )
    }.toList()

    fun onClickClosePage() {
        // The exit confirmation appears while any item is not in the fail state; an empty list or
        // an all-failed list closes the page at once.
        if (mView.getAllData().filter {
                !(it.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE)
            }.isNotEmpty()) {
            val builder =
                ThingCommonDialog.Builder(mContext).setTitle(getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_title))
                    .setPositiveButton(
                        getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_cancel)
                    )
                    .setNegativeButton(
                        getString(com.calverex.smart.activator.search.result.R.string.thing_activator_pair_exit_alert_confirm),
                        object : IThingCommonDialog.OnClickListener {
                            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                                // The cancel-continue event is uploaded before the page closes,
                                // and the page closes without opening the panel.
                                ThingActivatorEventPointsUploadKit.getInstance()
                                    .clickCancelActiveContinue(mSearchActiveViewModel.linkmode)
                                closePage(false)
                                dialog.dismiss()
                            }
                        }
                    ).setDismissOnTouchOutside(false).setDoubleButtonsOrientation(
                        1
                    ).setDialogType(1).setShowCloseButton(false)
            builder.show()
            // The exposure event is sent after the dialog is shown, not when the user answers it.
            ThingActivatorEventPointsUploadKit.getInstance()
                .exposeCancelActiveDialog(mSearchActiveViewModel.linkmode)
        } else closePage(false)
    }
    
    fun onClickDoneLogic(){
        // Done uses the default isOpenPanel of true, while the close button always passes false.
        closePage()
    }

    private fun closePage(isOpenPanel: Boolean = true) {
        // The exit logic runs only inside bindHomeDevInfo's callback, so home binding comes first;
        // a callback that never fires means the page never closes.
        bindHomeDevInfo {
            handleExitLogic(isOpenPanel)
        }
    }

}
