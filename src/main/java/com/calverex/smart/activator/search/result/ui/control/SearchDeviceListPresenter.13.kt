package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.util.w
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.sdk.api.IResultCallback

/**
 * Chooses the activation mode for a scanned device, fills the builder, starts activation through
 * the view model and updates the list items in the view.
 */
class SearchDeviceListPresenter(
    private val mContext: Context,
    private val mView: ISearchDeviceListView,
    private val mSearchActiveViewModel: SearchActiveViewModel
) {

    private var mMatterGwId: String? = null

    private var mGatewayId: String? = null

    /**
     * True only when a multi-mode or multi-BLE item is activating, a MULT_BLE batch is running,
     * hasWifiInfo() is false and skip was clicked.
     */
    private fun canMultBleBatchActive(): Boolean {
        val activingMultModeDeviceList = mView.getAllData().filter {
            it.isActiving() && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE))
        }
        logi("activingMultModeDeviceList = " + activingMultModeDeviceList.size)
        val isaActivedBle = mSearchActiveViewModel.isMutilBleBatchActiving()
            && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.MULT_BLE
        logi(
            "bleBatchActiving = " + mSearchActiveViewModel.isMutilBleBatchActiving()
                + " , currentBlueActiveMode = " + mSearchActiveViewModel.currentBlueActiveMode
        )
        logi("isaActivedBle = " + isaActivedBle + " , isClickSkip = " + mView.isClickSkip())
        return activingMultModeDeviceList.isNotEmpty() && isaActivedBle && !hasWifiInfo() && mView.isClickSkip()
    }

    private fun recordFirstBleWifiSuccess() {
        // Sets the first-success flag at most once. It needs more than one available multi-mode
        // device and a saved password for the current SSID.
        if (isMultModeFirstActivateSuccess() && !getFirstSuccess()) {
            val multiModeDeviceList = mView.getAllAvailableData().filter { it.isMultiModeDevice() }
            // only counts once more than one multi-mode device is listed and a Wi-Fi password is saved
            if (multiModeDeviceList.size > 1
                && !TextUtils.isEmpty(ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + mView.wifiName()))
            ) {
                setFirstSuccess(true)
            }
        }
    }

    /**
     * Failed items are ignored. Only async items that are still activating count.
     */
    private fun hasDeviceActiveNow(): Boolean {
        mView.getAllData().filter { !it.isFailure() }.forEach {
            if (it.isASyncDevice() && it.isActiving()) {
                logi("hasDeviceActiveNow --- " + it.deviceName)
                return true
            }
        }
        return false
    }

    /**
     * True while any non-failed item is still loading.
     */
    private fun isDeviceSearchingNow(): Boolean {
        mView.getAllData().filter { !it.isFailure() }.forEach {
            if (it.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike hasDeviceActiveNow, failed items are not filtered out first, and multi-mode devices
     * are excluded.
     */
    private fun hasDeviceActiveNowWithoutMulti(): Boolean {
        mView.getAllData().forEach {
            if (it.isASyncDevice() && it.isActiving() && !it.isMultiModeDevice()) {
                return true
            }
        }
        return false
    }

    // 120s base, plus 30s per sigmesh device beyond 3 or 15s per device beyond 5, capped at 600s
    private fun getSigmeshOrMeshTimeOut(dataList: List<ThingDisplayActiveBean>): Long {
        // Example: 5 SIGMESH_SUB items give 120 + 2*30 = 180s, 20 other items give 120 + 15*15 =
        // 345s, and 20 SIGMESH_SUB items give 630s, capped to 600. The list must be non-empty and
        // only its first item picks the rate; callers return on an empty list first.
        var timeOut = 120L
        if (dataList[0].isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            if (dataList.size > 3) {
                timeOut = 120L + (dataList.size - 3) * 30
            }
        } else if (dataList.size > 5) {
            timeOut = 120L + (dataList.size - 5) * 15
        }
        return if (timeOut > 600L) 600L else timeOut
    }

    private fun logi(info: String) {
        i(info)
    }

    private fun loge(info: String) {
        e(info)
    }

    private fun logd(info: String) {
        d(info)
    }

    private fun logw(info: String) {
        w(info)
    }

    private fun realActiveDevice(thingDisplayActiveBean: ThingDisplayActiveBean, builder: ThingDeviceActiveBuilder) {
        val scanDeviceBean = thingDisplayActiveBean.scanDeviceBean
        val should4GFirst = thingDisplayActiveBean.should4GFirst()
        // The order sets mode priority when a device lists several: LIGHTNING, SUB, EZ, FREE_PASS,
        // then a BLE_WIFI_BATCH builder, then BLE_WIRED run as BLE_WIFI, else the first listed
        // mode. The else branch throws if the list is empty.
        var currenMode = when {
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING) -> {
                ThingDeviceActiveModeEnum.LIGHTNING
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.SUB) -> {
                ThingDeviceActiveModeEnum.SUB
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.EZ) -> {         //ez配网优于其他配网方式
                ThingDeviceActiveModeEnum.EZ
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.FREE_PASS) -> { //免密配网优先于ble蓝牙配网
                ThingDeviceActiveModeEnum.FREE_PASS
            }
            builder.activeModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> { //优先按指定类型配网
                builder.activeModel
            }
            scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED) && thingDisplayActiveBean.isBleWiredDeviceUseBleWifi() -> {
                ThingDeviceActiveModeEnum.BLE_WIFI
            }
            else -> {
                scanDeviceBean.supprotActivatorTypeList[0]
            }
        }
        i("realActiveDevice --- ,activeModel:" + (builder.activeModel) + " realActiveDevice, " + thingDisplayActiveBean + " ")
        logi(
            "realActiveDevice begin"
                + " uniqueId=" + thingDisplayActiveBean.uniqueId
                + " support4G=" + isSupport4GActive(thingDisplayActiveBean.scanDeviceBean)
                + " should4GFirst=" + should4GFirst
                + " builderMode=" + builder.activeModel
                + " selectedMode=" + currenMode
                + " ssidEmpty=" + TextUtils.isEmpty(mView.wifiName())
        )
        val staticIPConfig = mSearchActiveViewModel.staticIPConfig
        // The static IP config goes on the builder whenever one exists, whatever the link mode.
        staticIPConfig?.let { builder.setStaticIpConfig(it) }

        // In static IP BLE mode, Wi-Fi credentials are set only for a wireless config, and the
        // empty-SSID fallback below is skipped.
        if (mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type && staticIPConfig != null) {
            if (staticIPConfig.isWireless) {
                builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
            }
            i("Static IP BLE mode: isWireless=${staticIPConfig.isWireless}, currentMode=${currenMode}")
        } else if (TextUtils.isEmpty(mView.wifiName())) {
            if (currenMode == ThingDeviceActiveModeEnum.MULT_MODE && should4GFirst.not()) {
                currenMode = ThingDeviceActiveModeEnum.MULT_BLE
            }
        } else {
            builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
        }

        // Without plug-and-play on the gateway, ZIGBEE_SUB becomes SUB before the branch below, so
        // the device joins the SUB batch.
        if (ThingDeviceActiveModeEnum.ZIGBEE_SUB == currenMode && getGatewayIsSupportPlugPlay().not()) {
            currenMode = ThingDeviceActiveModeEnum.SUB
        }
        // Only Matter discovery uses the Matter gateway id; every other mode gets mGatewayId,
        // which may be null.
        builder.setGwId(if (ThingDeviceActiveModeEnum.MATTER_DISCOVERY == currenMode) mMatterGwId else mGatewayId)
        thingDisplayActiveBean.set4GFirstActivating(should4GFirst)
        // Existing extensions are copied so that adding the 4G-first flag keeps the other entries.
        val extensions = builder.extensions?.toMutableMap() ?: mutableMapOf()
        extensions[BLE_WIFI_4G_FIRST_EXT] = should4GFirst
        builder.setExtensions(extensions)
        logi(
            "$LOG_4G_PREFIX realActiveDevice setExt"
                + " uniqueId=" + thingDisplayActiveBean.uniqueId
                + " $BLE_WIFI_4G_FIRST_EXT=" + should4GFirst
                + " currentMode=" + currenMode
        )
        // 120s is the default; the batch branches below replace it with their own timeout.
        builder.setContext(mContext)
            .setActivatorScanDeviceBean(scanDeviceBean)
            .setTimeOut(120L).setActiveModel(currenMode)
            .setRelationId(SDKOperateManager.spaceId)
        i("presenter --- realActiveDevice, $currenMode")
        when (currenMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                val activingmultModelDevice = getAllTypeDevice(currenMode)
                // Nothing starts if no device of this mode is listed.
                if (activingmultModelDevice.isEmpty()) return
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                activingmultModelDevice.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                builder.setTimeOut(120L)
                builder.setLightningSearchBeans(scanDeviceBeanList)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(activingmultModelDevice)
                return
            }
            ThingDeviceActiveModeEnum.SUB -> {  //子设备批量激活
                val activingMultSubModelDevice = mutableListOf<ThingDisplayActiveBean>()
                val subSearchingList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                // Without plug-and-play, Zigbee-only items join the SUB batch. Items that also
                // support SUB are skipped here and left to the SUB list.
                if (getGatewayIsSupportPlugPlay().not()) {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB).forEach { thingDisplayActiveBean: ThingDisplayActiveBean ->
                        if (!thingDisplayActiveBean.isSupport(ThingDeviceActiveModeEnum.SUB)) {
                            activingMultSubModelDevice.add(thingDisplayActiveBean)
                        }
                    }
                }
                activingMultSubModelDevice.addAll(subSearchingList)
                if (activingMultSubModelDevice.isEmpty()) {
                    return
                }
                mView.itemProcessEffect(activingMultSubModelDevice)
                val subScanBeans = ArrayList<ThingActivatorScanDeviceBean>(activingMultSubModelDevice.size)
                activingMultSubModelDevice.forEach {
                    subScanBeans.add(it.scanDeviceBean)
                }
                builder.setSubSearchBeans(subScanBeans.toList())
                mSearchActiveViewModel.startActive(builder)
                return
            }
            ThingDeviceActiveModeEnum.EZ -> { //单个设备激活
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(mutableListOf(thingDisplayActiveBean))
                return
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> { //sigmesh 设备批量激活
                val meshSearchList = getAllTypeDevice(currenMode)
                // Unlike MULT_MODE and FREE_PASS, SIGMESH_SUB also takes items that are only
                // addible.
                val finalList = meshSearchList.filter { it.isActivatable() || it.isAddible() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                val finalTime = getSigmeshOrMeshTimeOut(finalList)
                mView.itemProcessEffect(finalList, finalTime.toInt())
                builder.setMeshSearchBeans(scanDeviceBeanList)
                builder.setTimeOut(finalTime)
                mSearchActiveViewModel.startActive(builder)
                return
            }
            // These modes act on one item: the item keeps its selected mode and activation reuses
            // its prior bind pid.
            ThingDeviceActiveModeEnum.ZIGBEE_SUB,
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
            ThingDeviceActiveModeEnum.BLE_WIRED -> {
                builder.setReplacePid(thingDisplayActiveBean.priorBindPid)
                mSearchActiveViewModel.startActive(builder)
                thingDisplayActiveBean.setSelectedActiveModeEnum(currenMode)
                mView.itemProcessEffect(arrayListOf(thingDisplayActiveBean))
            }
            ThingDeviceActiveModeEnum.MULT_MODE -> { //多模 批量激活
                val meshSearchList = getAllTypeDevice(currenMode)
                val finalList = meshSearchList.filter { it.isActivatable() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                builder.setMeshSearchBeans(scanDeviceBeanList)
                val finalTime = getSigmeshOrMeshTimeOut(finalList)
                builder.setTimeOut(finalTime)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(finalList, finalTime.toInt())
                return
            }
            ThingDeviceActiveModeEnum.FREE_PASS -> {
                val meshSearchList = getAllTypeDevice(currenMode)
                val finalList = meshSearchList.filter { it.isActivatable() }
                if (finalList.isEmpty()) {
                    return
                }
                val scanDeviceBeanList = mutableListOf<ThingActivatorScanDeviceBean>()
                finalList.forEach { scanDeviceBeanList.add(it.scanDeviceBean) }
                // 5s per device with a 120s floor and no cap: 10 devices give 120s, 30 give 150s.
                builder.setTimeOut(Math.max(scanDeviceBeanList.size * 5L, 120L))
                builder.setMeshSearchBeans(scanDeviceBeanList)
                mView.itemProcessEffect(finalList, builder.timeOut.toInt())
                mSearchActiveViewModel.startActive(builder)
                return
            }
            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> { //ble wifi 批量激活
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()

                if (remainingBatchMultiDevice.isEmpty()) return
                val scanDeviceList = mutableListOf<ThingActivatorScanDeviceBean>()
                remainingBatchMultiDevice.forEach {
                    it.setSelectedActiveModeEnum(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                    scanDeviceList.add(it.scanDeviceBean)
                }
                d("startActive BLE_WIFI_BATCH  scanDeviceList  ${scanDeviceList.size}")

                builder.setMeshSearchBeans(scanDeviceList)
                // If a BLE_WIFI_BATCH run is already active, the remaining devices are handed to
                // it through a resume builder instead of starting a second run.
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    val resumeActiveBuilder = ThingResumeActiveBuilder(scanDeviceList)
                    resumeActiveDevices(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, resumeActiveBuilder)
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(remainingBatchMultiDevice)
            }
            ThingDeviceActiveModeEnum.MULT_BLE -> { //ble wifi 混合批量激活
                val remainingBatchMultiBleDevice = getRemainingBatchMultiBleDevice()
                if (remainingBatchMultiBleDevice.isEmpty()) return
                val scanDeviceList = mutableListOf<ThingActivatorScanDeviceBean>()
                remainingBatchMultiBleDevice.forEach {
                    it.setSelectedActiveModeEnum(ThingDeviceActiveModeEnum.MULT_BLE)
                    scanDeviceList.add(it.scanDeviceBean)
                }
                i("startActive MULT_BLE  scanDeviceList  ${scanDeviceList.size}")

                builder.setMeshSearchBeans(scanDeviceList)
                // Same as BLE_WIFI_BATCH: an active MULT_BLE batch is resumed with the remaining
                // devices, not restarted.
                if (mSearchActiveViewModel.isMutilBleBatchActiving()) {
                    val resumeActiveBuilder = ThingResumeActiveBuilder(scanDeviceList)
                    resumeActiveDevices(ThingDeviceActiveModeEnum.MULT_BLE, resumeActiveBuilder)
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(remainingBatchMultiBleDevice)
            }
            ThingDeviceActiveModeEnum.BLE_WIFI -> { //单个 ble wifi 设备激活
                mSearchActiveViewModel.startActive(builder)
                thingDisplayActiveBean.setSelectedActiveModeEnum(currenMode)
                // A single BLE_WIFI device gets the loading effect rather than the process effect.
                mView.itemLoadingEffect(arrayListOf(thingDisplayActiveBean))
            }

            else -> {
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(arrayListOf(thingDisplayActiveBean))
            }
        }
    }

    /**
     * Both callback results are ignored, so the caller gets no outcome.
     */
    fun resetZigbeeSub2OldActiveMode(list: MutableList<ThingActivatorScanDeviceBean>) {
        ThingActivatorCoreKit.activeManager.changeZigBeeSubToOldModel(list, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
            }

            override fun onSuccess() {
            }
        })
    }
}
