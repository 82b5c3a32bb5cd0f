package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.getPackageName
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.toast.ThingToast

class SearchDeviceListPresenter(
    internal val mContext: Context,
    internal val mView: ISearchDeviceListView,
    internal val mSearchActiveViewModel: SearchActiveViewModel,
) {
    internal var isShowedWifiInput = false
    internal var isStartAllDevice = false
    internal val LOG_4G_PREFIX: String

    private var mDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()
    private var mPreDefaultDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    private var mGatewayBean: DeviceBean? = null
    private var mGatewayId: String? = null

    internal fun editRoomRelation(
        relationInfo: RelationBean,
        devId: String,
        thingDisplayActiveBean: ThingDisplayActiveBean
    ) {
        if (relationInfo.isChoose) {
            //add 2 relation
            SDKOperateManager.addDevice2SubRelation(
                relationInfo.bean.id,
                devId,
                object : IResultCallback {
                    override fun onError(errorCode: String, errorMsg: String) {
                        ThingToast.show(
                            mContext,
                            "${mContext.getString(R.string.fail)} $errorMsg"
                        )
                    }

                    override fun onSuccess() {
                        // The map changes only on success, so a failed add leaves the earlier
                        // selection in effect.
                        mDeviceRelationMap[devId] = relationInfo
                        ThingToast.show(
                            mContext,
                            mContext.getString(R.string.success)
                        )
                        thingDisplayActiveBean.deviceRoomName = relationInfo.bean.name
                        mView.itemInfoEdit(thingDisplayActiveBean)
                    }
                })
        } else {
            if (mDeviceRelationMap[devId] != null) {
                //del relation
                SDKOperateManager.deleteDeviceSubRelation(
                    relationInfo.bean.id,
                    devId,
                    object : IResultCallback {
                        override fun onError(errorCode: String, errorMsg: String) {
                            ThingToast.show(
                                mContext,
                                "${mContext.getString(R.string.fail)} $errorMsg"
                            )
                        }

                        override fun onSuccess() {
                            // The entry is kept with isChoose false instead of removed, which
                            // keeps the page-choice branch taking priority over defaults.
                            mDeviceRelationMap[devId]?.isChoose = false
                            ThingToast.show(
                                mContext,
                                mContext.getString(R.string.success)
                            )
                            thingDisplayActiveBean.deviceRoomName = ""
                            mView.itemInfoEdit(thingDisplayActiveBean)
                        }
                    })
            } else {
                // Records an unchosen relation without any SDK call. This page then counts as
                // having chosen, so the current room, the preset and the first-room default are
                // all skipped later.
                mDeviceRelationMap[devId] = relationInfo
                thingDisplayActiveBean.deviceRoomName = ""
                mView.itemInfoEdit(thingDisplayActiveBean)
            }
        }
    }

    /**
     * Priority: a choice already made on this page, then the current room (id > 0), then the
     * gateway room preset, then the first room if the resource flag is set. The isChoose flags of
     * roomList are rewritten in the looping branches. Returns null when nothing is selected.
     */
    private fun roomListFilterChooseItem(
        deviceBean: DeviceBean,
        roomList: MutableList<RelationBean>
    ): RelationBean? {
        var defaultChooseRelation: RelationBean? = null
        if (mDeviceRelationMap[deviceBean.devId] == null) {
            // 当前页面没有选过关联房间
            val roomId = ActivatorContext.mCurrentRoomId
            // A room id of 0 or below means no current room.
            if (roomId > 0L) {
                logd("editDeviceInfo roomId:$roomId")
                for (roomItem in roomList) {
                    roomItem.isChoose = (roomItem.bean.id == roomId)
                    if (roomItem.isChoose) {
                        defaultChooseRelation = roomItem
                    }
                }
            } else {
                // Presets come only from preBindSubDevIntoGwSpace and are consulted only when
                // there is no current room.
                if (mPreDefaultDeviceRelationMap[deviceBean.devId] != null) {
                    // 使用预设的关联房间
                    val id = mPreDefaultDeviceRelationMap[deviceBean.devId]?.bean?.id
                    for (roomItem in roomList) {
                        roomItem.isChoose = (id != null && id == roomItem.bean.id)
                        if (roomItem.isChoose) {
                            defaultChooseRelation = roomItem
                        }
                    }
                } else {
                    // 这里是处理默认根据资源配置选择第一个房间的逻辑
                    val identifier = MicroContext.getApplication().resources.getIdentifier(
                        "is_default_choose_first_sub_relation",
                        "bool", getPackageName(mContext)
                    )
                    var isDefaultChooseFirstSubRelation = false
                    // getIdentifier returns 0 when the app lacks this bool, leaving the default
                    // off.
                    if (identifier != 0) {
                        isDefaultChooseFirstSubRelation =
                            MicroContext.getApplication().resources.getBoolean(identifier)
                    }
                    if (isDefaultChooseFirstSubRelation && roomList.isNotEmpty()) {
                        roomList[0].isChoose = true
                        defaultChooseRelation = roomList[0]
                    }
                }

            }
        } else {
            // 当前页面已经选过关联房间
            // 取上次选的默认的房间
            if (mDeviceRelationMap[deviceBean.devId]?.isChoose == true) {
                for (roomItem in roomList) {
                    roomItem.isChoose =
                        mDeviceRelationMap[deviceBean.devId]?.bean?.id == roomItem.bean.id
                    if (roomItem.isChoose) {
                        defaultChooseRelation = roomItem
                    }
                }
            }
        }
        return defaultChooseRelation
    }

    fun isGatewaySupportInstallCode(): Boolean {
        // A missing gateway or missing biz properties counts as no install code support.
        return if (mGatewayBean == null || mGatewayBean!!.deviceBizPropBean == null) {
            false
        } else {
            mGatewayBean!!.deviceBizPropBean.isZigbeeInstallCode
        }
    }

    fun preBindSubDevIntoGwSpace(subDevId: String) {
        // Without a gateway id no preset is stored, and rooms fall back to the resource default.
        if (TextUtils.isEmpty(mGatewayId)) {
            return
        }
        val gwFamilyRelation = SDKOperateManager.getDeviceSubRelationBean(mGatewayId!!)
        if (gwFamilyRelation != null) {
            val pageRelation = RelationBean(gwFamilyRelation, true)
            mPreDefaultDeviceRelationMap[subDevId] = pageRelation
        }
    }

    fun itemTimeOut(thingDisplayActiveBean: ThingDisplayActiveBean) {
        i("presenter --- itemTimeOut ----,${thingDisplayActiveBean.deviceState}")
        // Assumes supprotActivatorTypeList is non-empty and its first element is a
        // ThingDeviceActiveModeEnum; otherwise this throws.
        if (thingDisplayActiveBean.isStartDoubleCheck) {
            // 超时时停止激活
            mSearchActiveViewModel.cancelActive(
                thingDisplayActiveBean.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
            )
        }
        val isStaticIpMode =
            mSearchActiveViewModel.linkmode == ConfigModeEnum.STATIC_IP_BLE.type
        // 有线设备
        if (thingDisplayActiveBean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)) {
            thingDisplayActiveBean.selectedActiveModeEnum = null

            // In static IP mode an existing error message is kept, so the earlier specific failure
            // is not replaced by the generic timeout text.
            val hasStaticIpError =
                isStaticIpMode && thingDisplayActiveBean.errorMsg?.isNotEmpty() == true
            if (!hasStaticIpError) {
                // 这个只是处理timeout的显示错误信息
                // 如果有错误信息，则说明有线设备之前已经错过了
                thingDisplayActiveBean.errorMsg = getString(R.string.activator_ble_wired_active_failure)
                i("presenter --- itemTimeOut ----itemRetryEffect")
            }

            // A wired timeout in static IP mode is final; otherwise the item is offered for retry.
            if (isStaticIpMode) {
                mView.itemFailureEffect(listOf(thingDisplayActiveBean))
                i("presenter --- itemTimeOut ---- isStaticIpMode=$isStaticIpMode, hasStaticIpError=$hasStaticIpError")
            } else {
                mView.itemRetryEffect(listOf(thingDisplayActiveBean))
            }
        } else if (thingDisplayActiveBean.deviceState == ThingDeviceStateEnum.DEVICE_PROCESSING_STATE) {
            // A 4G-first timeout marks 4G as attempted and clears the 4G-first flag, then retries
            // over WiFi.
            if (thingDisplayActiveBean.is4GFirstActivating) {
                // 4G激活超时，降级为WiFi激活
                thingDisplayActiveBean.is4GAttempted = true
                thingDisplayActiveBean.is4GFirstActivating = false
                logw("$LOG_4G_PREFIX timeoutFallback uniqueId=${thingDisplayActiveBean.uniqueId} retryWithWifi=true")
                mView.itemRetryEffect(listOf(thingDisplayActiveBean))
                promote4GWaitingDualModeDevices("promote4GWaitTimeout")
            } else {
                mView.itemFailureEffect(listOf(thingDisplayActiveBean))
            }
        }
        // Runs after every timeout, whatever branch was taken, so the queue keeps moving.
        goNextDeviceActivate()
    }

    /**
     * Every activatable non-async device is started on each call. Async devices start one at a
     * time, and only once searching has stopped.
     */
    internal fun goNextDeviceActivate() {
        val deviceList: List<ThingDisplayActiveBean> =
            mView.allAvailableData.filter { t -> t.isActivatable }
        val activableDeviceLlist = deviceList.filter { t -> !t.isASyncDevice }
        for (item in activableDeviceLlist) {
            d("start syncDeviceList device list : $item")
            startActiveDevice(item)
        }
        // While searching, only synchronous devices are started.
        if (isDeviceSearchingNow()) {
            loge("goNextDeviceActivate isDeviceSearchingNow ----- ")
            return
        }
        val aysncDeviceList = deviceList.filter { t -> t.isASyncDevice }
        logi("goNextDeviceActivate aysncDeviceList size = ${aysncDeviceList.size}")
        if (aysncDeviceList.isEmpty()) {
            return
        }
        // sigmesh子设备是否要跟mesh设备同时激活
        val subDeviceList =
            mView.allAvailableData.filter { it.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB) }
        // Sigmesh sub devices join a running sigmesh activation only during start-all. The first
        // one is taken from all available data, not only activatable items.
        if (subDeviceList.isNotEmpty() && isSigmeshSubActiving() && isStartAllDevice) {
            val dto = subDeviceList[0]
            startActiveDevice(dto)
        } else {
            val dto = getNextActiveDevice(aysncDeviceList)
            // Returns without starting anything, so the 4G-first device stays queued until a later
            // call finds no active device.
            if (hasDeviceActiveNow() && should4GFirst(dto)) {
                logi("$LOG_4G_PREFIX defer4G: active device exists, 4G queues uniqueId=${dto.uniqueId}")
                return
            }
            startActiveDevice(dto)
        }
    }

    /**
     * True only when a BLE_WIFI or MULT_MODE device is already activating and the view model has
     * BLE_WIFI_BATCH batch mode on.
     */
    private fun canMultModeBatchActive(): Boolean {
        val multModeDeviceList =
            mView.allData.filter {
                it.isActiving && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                        || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI))
            }
        val openMultModeBatchActive =
            mSearchActiveViewModel.isMutilModeBatchActiving && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
        logi("canMultModeBatchActive activingMultModeDeviceList size = ${multModeDeviceList.size},batchEnable = $openMultModeBatchActive")
        return multModeDeviceList.isNotEmpty() && openMultModeBatchActive
    }

    /**
     * Caller must pass a non-empty list. Later rules override earlier ones: start with the first
     * device that needs no 4G-to-WiFi fallback, or the first overall if every device needs it.
     * Then take the first BLE_WIFI/MULT_MODE device if batch activation is open and WiFi info
     * exists. Then take the first MULT_MODE/MULT_BLE device if BLE batch is allowed. Example: [A
     * plain, B BLE_WIFI, C MULT_MODE] with both batches on yields C.
     */
    private fun getNextActiveDevice(list: List<ThingDisplayActiveBean>): ThingDisplayActiveBean {
        val nonFallback4GList = list.filter { !isFallback4GNeedWifi(it) }
        // 优先选择不需要回退到WiFi的设备
        val effectiveList = if (nonFallback4GList.isNotEmpty()) nonFallback4GList else list
        var dto = effectiveList[0]
        logi("$LOG_4G_PREFIX getNextActiveDevice total=${list.size}  nonFallback=${nonFallback4GList.size} effectiveFirst=${dto.uniqueId}")
        val bleWifiList =
            effectiveList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.BLE_WIFI
            ) }
        logi("bleWifiList size = ${bleWifiList.size},canMultModeBatchActive = ${canMultModeBatchActive()}")
        // 如果批量激活未开启，则只能单独激活
        if (bleWifiList.isNotEmpty() && (canMultModeBatchActive() && hasWifiInfo())) {
            dto = bleWifiList[0]
        }
        // 多模BLE和WiFi批量激活
        val ml_list =
            bleWifiList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.MULT_BLE
            ) }
        logi("multBleList size = ${ml_list.size},canMultBleBatchActive = ${canMultBleBatchActive()}}")
        // 如果多模批量激活未开启，则只能单独激活
        if (ml_list.isNotEmpty() && (canMultBleBatchActive())) {
            dto = ml_list[0]
        }
        logi("getNextActiveDevice result = $dto")
        return dto
    }

    /**
     * Uses isMultiModeDevice, unlike the MULT_MODE/MULT_BLE check below.
     */
    fun getRemainingBatchMultiDevice(): List<ThingDisplayActiveBean> {
        val deviceList = mView.allAvailableData.filter { it.isActivatable }
        return deviceList.filter { it.isMultiModeDevice }
    }

    fun getRemainingBatchMultiBleDevice(): List<ThingDisplayActiveBean> {
        val deviceList = mView.allAvailableData.filter { it.isActivatable }
        return deviceList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(
                ThingDeviceActiveModeEnum.MULT_BLE
            )
        }
    }

    internal fun openWifiInput(isPnp: Boolean, is5G: Boolean = false) {
        isShowedWifiInput = true
        mView.requestWifiInfo(isPnp, is5G)
    }
}
