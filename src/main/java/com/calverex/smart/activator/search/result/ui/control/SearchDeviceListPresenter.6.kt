package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.addDevListCardToHomePage
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SearchDeviceListPresenter(
    private val mContext: Context,
    private val mView: ISearchDeviceListView,
    private val mSearchActiveViewModel: SearchActiveViewModel,
) {
    private var mDeviceRelationMap : Map<String, RelationBean> = mutableMapOf()
    
    private val autoBindLogicScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var mDeviceIsAddHomeSet = mutableSetOf<String>()

    private val handledSuccessList = ArrayList<String>()
    
    private var isOpenDiyHome = false

    /**
     * 绑定设备信息，1.设备添加房间，2.添加自建Home
     */
    private fun bindHomeDevInfo(callback: () -> Unit) {
        // Each flag stays true unless its branch starts async work; whichever async branch
        // finishes last sees the other flag true and is the one that calls callback.
        val bindRoomFlag = Ref.BooleanRef().apply { element = true }
        // Starts true so the room branch's completion can call callback when no home-card work is
        // started.
        val createHomeFlag = Ref.BooleanRef().apply { element = true }
        //zigbee 版，绑定房间信息
        if (TextUtils.equals(mSearchActiveViewModel.sourceFrom, "zigbeeInstallCode")) {
            val successData = mView.getSuccessData()
            if (successData.isNotEmpty()) {
                // show dialog
                ProgressUtils.showLoadingViewFullPage(mContext)
                bindRoomFlag.element = false
                // Only the first successful device is bound into the sub space in the zigbee
                // install-code flow.
                val devId = successData.first().successDevId!!
                bindDevIntoSubSpace(devId) {
                    bindRoomFlag.element = true
                    if (createHomeFlag.element) {
                        callback()
                    }
                }
            }
        } else {
            // 非zigbee版，绑定的设备信息
            if (ActivatorContext.mCurrentRoomId > 0) {
                // Only devices with a non-null id and no entry in mDeviceRelationMap are bound, so
                // the "" fallback below is never produced.
                val devIdList = mView.getSuccessData()
                    .filter { mDeviceRelationMap[it.successDevId] == null && it.successDevId != null }
                    .map { it.successDevId ?: "" }
                if (devIdList.isNotEmpty()) {
                    bindRoomFlag.element = false
                    ProgressUtils.showLoadingViewFullPage(mContext)
                    bindSuccessDevList2SubSpace(devIdList) {
                        d("finish bindHomeInfo  bindDevListBySearchDevice")
                        bindRoomFlag.element = true
                        if (createHomeFlag.element) {
                            callback()
                        }
                    }
                }
            }
        }
        //将配网成功的设备加入自建Home
        //仅在打开自建家开关并且赋值的情况下才会走这个逻辑
        if (isOpenDiyHome) {
            if (getAutoAddDevice2DiyHome()) {
                // The set drops duplicates across repeated calls; ids already in
                // handledSuccessList are skipped.
                mDeviceIsAddHomeSet.addAll(
                    mView.getSuccessData()
                        .mapNotNull { it.successDevId }
                        .filter { !handledSuccessList.contains(it) }
                )
            }
            if (mDeviceIsAddHomeSet.isNotEmpty()) {
                createHomeFlag.element = false
                ProgressUtils.showLoadingViewFullPage(mContext)
                addDevCardToHomePage {
                    createHomeFlag.element = true
                    if (bindRoomFlag.element) {
                        callback()
                    }
                }
            }
        }
        //如果都不进入
        if (bindRoomFlag.element && createHomeFlag.element) {
            callback()
        }
    }

    /**
     * 将设备卡片加入自建Home
     * @param callback 回调
     */
    private fun addDevCardToHomePage(callback: () -> Unit) {
        // Copies the set into a list before handing it to the async call.
        val devList = mDeviceIsAddHomeSet.toList()
        addDevListCardToHomePage(devList, object : IResultCallback {
            // Failure also calls callback, so a failed home-card add never blocks the exit flow.
            override fun onError(code: String?, error: String?) {
                callback()
            }

            override fun onSuccess() {
                callback()
            }
        })
    }

    /**
     *将配网成功的设备加入房间
     * @param succeedDevListNoRoomList 成功配网的设备
     * @param callback 回调
     */
    private fun bindSuccessDevList2SubSpace(
        succeedDevListNoRoomList: List<String>,
        callback: (() -> Unit)?
    ) {
        SDKOperateManager.addDeviceListToSubRelation(ActivatorContext.mCurrentRoomId,succeedDevListNoRoomList,object : IResultCallback{
            override fun onError(code: String?, error: String?) {
                // The error is shown as a toast, then the flow continues as if it had succeeded.
                ThingToast.show(mContext, "${mContext.getString(R.string.fail)} $error")
                callback?.invoke()
            }

            override fun onSuccess() {
                callback?.invoke()
            }
        })
    }

    /**
     * 处理退出逻辑
     */
    private fun handleExitLogic(isOpenPanel: Boolean) {
        // Only addible devices that finished activation are reset on exit.
        val alreadyActiveList = mView.getAllAvailableData()
            // 可添加则为真正配网设备
            .filter { it.isAddible }
            .filter { it.isAlreadyActiveSuccess }
        // 子设备通过移除子设备复位
        alreadyActiveList
            .filter { it.isSupport(ThingDeviceActiveModeEnum.SUB) }
            .forEach {
                d("sub device reset \uff1a ${it.scanDeviceBean.name}")
                ThingActivatorCoreKit.getActiveManager().removeSubDevice(it.scanDeviceBean)
            }
        val resetDevIds = alreadyActiveList
            .filter { !it.isSupport(ThingDeviceActiveModeEnum.SUB) }
            .map { it.scanDeviceBean.uniqueId }
            .toList()
        // Non-sub devices are reset through the token; with no token they are left as they are.
        if (!TextUtils.isEmpty(mView.getToken())) {
            ThingActivatorCoreKit.getActiveManager()
                .resetDeviceList(listOf(mView.getToken()!!), resetDevIds)
        }
        // 游客激活逻辑
        if(SDKOperateManager.isTourist()){
            var isTouristDevice = false
            mView.getAllData().forEach{
                // Any one device with either error code sends a tourist to complete user
                // information, and the panel is not opened.
                if(it.errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND" || it.errorCode == "DEVICE_ALREADY_BIND"){
                    isTouristDevice = true
                }
            }
            if(isTouristDevice){
                val uri = UrlRouter.makeBuilder(mContext, "complete_user_information")
                UrlRouter.execute(uri)
                finishActivity(false)
                return
            }
        }
        if (!(isAutoBindSubDevice2Gateway())) {
            finishActivity(isOpenPanel)
        } else {
            ProgressUtils.showLoadingViewFullPage(mContext)
            val deviceList = SDKOperateManager.getDeviceList()
            //(sigmesh控制，beacon控制) 且 未绑定 且 不是superDevice 的子设备
            val subSigMeshDeviceIds = deviceList
                .filter { (it.isSigMesh || it.isBeacon) && TextUtils.isEmpty(it.parentDevId) && it.protocolAttribute <= 0 }
                .map { it.devId }
            logi("all sub device list = $subSigMeshDeviceIds")
            //处理单bluetooth相关设备逻辑
            val singleBleDevList = deviceList.filter { it.isSubBleDevice() }.map { it.devId }
            logi("single ble sub device list = $singleBleDevList")

            if (subSigMeshDeviceIds.isEmpty() && singleBleDevList.isEmpty()) {
                finishActivity(isOpenPanel)
                return
            }
            // Any exception while fetching gateways still finishes the activity. SupervisorJob
            // keeps one failed launch from cancelling the scope.
            autoBindLogicScope.launch(CoroutineExceptionHandler { _, _ ->
                loge("GwBizKit.getService autoBindSubDevice2Gateway timeout !!")
                finishActivity(isOpenPanel)
            }) {
                val gatewayList = getSupportAutoBindGatewayList()
                if (gatewayList.isNullOrEmpty()) {
                    //不支持自动绑定至网关
                    finishActivity(isOpenPanel)
                    return@launch
                }
                //含有sub单bluetooth设备或者有多个网关时跳转小程序
                if(singleBleDevList.isNotEmpty() || gatewayList.size> 1){
                    UrlRouter.execute(mContext, getMiniProgramPath())
                    finishActivity(false)
                    return@launch
                }
                //网关支持的蓝牙子设备数量足够时自动绑定，否则跳转小程序
                if (gatewayList[0].subMaximum.blu >= subSigMeshDeviceIds.size) {
                    autoBind(gatewayList[0].gwId, subSigMeshDeviceIds, isOpenPanel)
                } else {
                    UrlRouter.execute(mContext, getMiniProgramPath())
                    finishActivity(isOpenPanel = false)
                }
            }
        }
    }

    /**
     * 自动绑定
     */
    private fun autoBind(gwId: String, subDevIds: List<String>, isOpenPanel: Boolean) {
        logi("autoBind : gwId = $gwId,subDevIds = $subDevIds")
        ThingActivatorCoreKit.getCommonBizOpt().autoBindSubDevice2Gateway(
            gwId,
            subDevIds,
            object : Business.ResultListener<Boolean>() {
                // Both outcomes finish with the caller's isOpenPanel, so a failed bind does not
                // change where the user lands.
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    loge("autoBindSubDevice2Gateway fail !!")
                    finishActivity(isOpenPanel)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    loge("autoBindSubDevice2Gateway onSuccess !!$bizResult")
                    finishActivity(isOpenPanel)
                }
            }
        )
    }

    private fun DeviceBean.isSubBleDevice(): Boolean {
        // Requires a single BLE device with no parent, protocolAttribute <= 0, not shared, and bit
        // 8 of devAttribute clear. Otherwise the result is false.
        return if (isSingleBle && TextUtils.isEmpty(parentDevId) && protocolAttribute <= 0 && !isShare
            && (devAttribute shr 8) and 0x1L == 0L) {
            // bluetoothCapability is parsed as hex; a value that is not hex throws
            // NumberFormatException.
            if (deviceBizPropBean != null && !TextUtils.isEmpty(deviceBizPropBean.bluetoothCapability) ) {
                //(bluAbilityValue >> 11) & 0x03 == 0x02
                val supportDirectConnection = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 11) and 0x3 == 0x2L
                if (supportDirectConnection) return false
                //(bluAbilityValue >> 4) & 0x01 == 0x01
                val supportWifi = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 4) and 0x1 != 0L
                if (supportWifi) return false
                //(bluAbilityValue >> 9) & 0x01 == 0x01
                val supportMesh = (deviceBizPropBean.bluetoothCapability.toLong(16) shr 9) and 0x1 != 0L
                if (supportMesh) return false
            }
            //(baseAttribute >> 5) & 0x01 == 0，且不支持 bluetoothSupportLan
            (baseAttribute shr 5) and 0x1L == 0L && !(meta != null && meta["bluetoothSupportLan"] == 1)
        } else false
    }
}
