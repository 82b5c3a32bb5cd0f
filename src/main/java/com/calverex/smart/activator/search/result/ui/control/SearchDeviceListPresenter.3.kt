package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.bean.DeviceBean

class SearchDeviceListPresenter {

    private var firstSuccess: Boolean = false

    internal lateinit var mSearchActiveViewModel: SearchActiveViewModel
    internal lateinit var mView: ISearchDeviceListView
    internal lateinit var mPlugPlayState: PlugPlayState
    private lateinit var _successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean>
    private var mGatewayBean: DeviceBean? = null
    internal lateinit var successUuidList: MutableList<String>

    internal fun successLogic(triple: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        val (activeViewModel, activeDevice, activeDeviceMoreInfo) = triple
        val activeDeviceName = activeDevice.name

        i("livedata , activeViewModel = ${activeViewModel},activeDeviceName = ${activeDeviceName},${activeDevice?.nodeId},${activeDevice?.uuid},${activeDevice?.devId}")

        val plugPlayActivatedDevice = getPlugPlayActivatedDevice()

        // Matched by devId or uuid. This runs before the duplicate check, so a repeated success
        // still returns the plug-and-play state to Idle.
        if (plugPlayActivatedDevice != null && (TextUtils.equals(
                plugPlayActivatedDevice.devId,
                activeDevice.devId
            ) || TextUtils.equals(plugPlayActivatedDevice.uuid, activeDevice.uuid))
        ) {
            mPlugPlayState = PlugPlayState.Idle
        }

        // A device already shown as successful is ignored. An empty successDevId never matches by
        // devId but may still match the uuid.
        if (mView.getSuccessData().any { successBean ->
                (if (!successBean.successDevId.isNullOrEmpty()) {
                    TextUtils.equals(successBean.successDevId, activeDevice.devId)
                } else {
                    false
                }) || TextUtils.equals(successBean.successDevId, activeDevice.uuid)
            }) {
            e("current device is already success in list!!!,id = ${activeDevice.devId}")

            return
        }

        //deal with mqtt activation
        if (activeViewModel == null) {
            i("success by mqtt!")
            val uuid =
                activeDevice.uuid
            successUuidList.add(uuid)
        }
        var currentSuccessData = getCurrentDataInList(activeDevice, activeViewModel)

        // With no existing item for this device, a new one is built so the success effect still
        // has a target.
        if (null == currentSuccessData) {
            i("currendata is new one !")
            currentSuccessData = ThingDisplayActiveBean(activeDevice)
        }
        refreshMoreGuideInfo(activeDeviceMoreInfo)
        currentSuccessData.successDeviceMoreInfoBean = activeDeviceMoreInfo
        // An empty name or icon keeps the value already on the item instead of blanking it.
        if (!TextUtils.isEmpty(activeDevice.name))
            currentSuccessData.deviceName = activeDevice.name

        if (!TextUtils.isEmpty(activeDevice.iconUrl))
            currentSuccessData.deviceIcon = activeDevice.iconUrl

        currentSuccessData.successDevId = activeDevice.devId
        currentSuccessData.is4GFirstActivating = false
        mView.itemSuccessEffect(currentSuccessData)
        saveWifiInfo(currentSuccessData, activeDevice)

        dismissCancelMatterDeviceDialog(currentSuccessData)

        //Start EZ scanning for a multi-mode device whose Wi-Fi enable state is not 1, if EZ scanning is needed
        if (mSearchActiveViewModel.isNeedStartEzScan && currentSuccessData.isMultiModeDevice && activeDevice.wifiEnableState != 1) {
            startEZScan()
        }
        if (currentSuccessData.isMultiModeDevice) {
            if (activeViewModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH && mSearchActiveViewModel.isMutilModeBatchActiving) {
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
                if (remainingBatchMultiDevice.isNotEmpty()) {
                    // Batch activation continues with the devices still pending. Returning here
                    // skips goNextDeviceActivate until the batch drains.
                    resumeActiveDevices(
                        ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                        ThingResumeActiveBuilder(remainingBatchMultiDevice.map { it.scanDeviceBean })
                    )
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                }
            } else {
                logd("wifi state:${activeDevice.wifiEnableState}")
                // The first-success flags are set once per presenter, until setFirstSuccess resets
                // them.
                if (isUseBatch() && activeDevice.wifiEnableState != 1 && !getFirstSuccess()) {
                    setFirstSuccess(true)
                    if (!isMultModeFirstActivateSuccess) {
                        isMultModeFirstActivateSuccess = true
                    }
                }
            }
        }
        goNextDeviceActivate()
    }

    fun refreshMoreGuideInfo(successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean?) {
        // Nothing is posted without a more-config guide. postValue lets this run off the main
        // thread.
        if (successDeviceMoreInfoBean == null || successDeviceMoreInfoBean?.moreConfigGuide == null) {
            loge("refreshMoreGuideInfo successDeviceMoreInfo = $successDeviceMoreInfoBean")
            return
        }
        _successDeviceMoreInfoGuideLiveData.postValue(successDeviceMoreInfoBean)
    }

    private fun getFirstSuccess(): Boolean {
        return firstSuccess
    }

    fun setFirstSuccess(isFirstSuccess: Boolean) {
        logd("setFirstSuccess:$isFirstSuccess")
        firstSuccess = isFirstSuccess
    }

    fun getGatewayIsSupportPlugPlay(): Boolean {
        // A missing gateway reads as unsupported. Only status 2 counts as support.
        return (mGatewayBean ?: return false).zigBeeBleSubEnableStatus == 2
    }

    private fun startEZScan() {
        // Checked again because this may be reached apart from successLogic's own check.
        if (!mSearchActiveViewModel.isNeedStartEzScan) {
            logi("startEZScan isNeedStartEzScan:false")
            return
        }
        logi("startEZScan")
        val builder = ThingActivatorScanBuilder().apply {
            setContext(MicroContext.getApplication())
            // Null Wi-Fi values leave the builder's own defaults in place.
            mView.wifiName()?.let {
                setSSid(it)
            }
            mView.wifiPassword()?.let {
                setPwd(it)
            }
            mView.getToken()?.let {
                setToken(it)
            }
            setBlueScanDeviceTypeList(ArrayList<ScanType>().apply {
                add(ScanType.SINGLE)
            })
            setScanTypeList(ArrayList<ThingActivatorScanType>().apply {
                add(ThingActivatorScanType.EZ)
            })
            // 120000 ms gives a two-minute scan.
            setMillisTimeOut(120000L)
        }

        mSearchActiveViewModel.startScan(builder)

        // The event is sent only after the scan request has been issued.
        ThingActivatorEventPointsUploadKit.getInstance()
            .searchResultPageStartEZ(mView.getToken())
    }


}
