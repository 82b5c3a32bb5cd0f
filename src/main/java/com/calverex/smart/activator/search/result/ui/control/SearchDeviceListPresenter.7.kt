package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.ProgressUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SearchDeviceListPresenter(
    private val mContext: Context,
    private val mView: ISearchDeviceListView,
) {

    private val mSearchActiveViewModel: SearchActiveViewModel

    private val LOG_4G_PREFIX: String

    private var dismissHandler: Handler? = null

    private var isStartAllDevice = false

    private var mIThingBlueMeshDevice: IThingBlueMeshDevice? = null

    private var mDeviceRelationMap: Map<String, RelationBean>

    private var mPreDefaultDeviceRelationMap: Map<String, RelationBean>

    class MiniProgramPathException(msg: String = "") : Exception()
    class SupportAutoBindGatewayList(msg: String = "") : Exception()

    private val autoBindLogicScope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * True only when the switch is on, at least one device succeeded, and there is either a
     * gateway or an unparented sub-device. The resource value is the default when the pack config
     * has no entry.
     */
    private fun isAutoBindSubDevice2Gateway(): Boolean {
        val config = PackConfig.getBoolean(
            "is_gateway_binding_after_activate",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_gateway_binding_after_activate)
        )
        if (!config) {
            logi("dynmic switch is_gateway_binding_after_activate is false!!!")
            return false
        }
        val successIds = mView.getSuccessData().map { it.successDevId }
        if (successIds.isEmpty()) {
            logw("autoBindSubDevice2Gateway --- successIds is null")
            return false
        }
        // Candidate sub-devices are SIG mesh or beacon devices with no parent and
        // protocolAttribute <= 0, plus any sub BLE device.
        val list = mSearchActiveViewModel.successDeviceBeanMap.filter { (_, value) ->
            ((value.isSigMesh || value.isBeacon) && TextUtils.isEmpty(value.parentDevId) && value.protocolAttribute <= 0)
                    || value.isSubBleDevice()
        }.keys.toList()
        logi("currentSubDeviceList = $list")
        val currentGatewayList = mSearchActiveViewModel.successDeviceBeanMap.filter { (_, value) ->
            value.hasConfigSigMesh() || value.hasConfigBeacon()
        }.keys.toList()
        logi("currentGatewayList = $currentGatewayList")
        return currentGatewayList.isNotEmpty() || list.isNotEmpty()
    }

    /**
     * Suspends until the request answers. A failure or an empty path resumes with
     * MiniProgramPathException, so callers must catch it. Each callback resumes exactly once.
     */
    private suspend fun getMiniProgramPath(): String = suspendCoroutine { continuation ->
        ThingActivatorCoreKit.getCommonBizOpt()
            .getManualBindMiniProgramPath(object : Business.ResultListener<String>() {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                    logw("getManualBindMiniProgramPath fail,bizResult is $bizResult")
                    continuation.resumeWithException(MiniProgramPathException())
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                    logi("getManualBindMiniProgramPath = $bizResult")
                    if (TextUtils.isEmpty(bizResult)) {
                        logw("bizResult is null !!!")
                        continuation.resumeWithException(MiniProgramPathException())
                        return
                    }
                    continuation.resume(bizResult!!)
                }
            })
    }

    /**
     * Returns null when no cloud-online gateway with SIG mesh or beacon config exists, or when the
     * property reply is empty. A request failure throws SupportAutoBindGatewayList instead.
     */
    private suspend fun getSupportAutoBindGatewayList(): List<GatewayPropertyBean>? =
        suspendCoroutine { continuation ->
            val gatewayList = SDKOperateManager.getDeviceList().filter {
                (it.hasConfigSigMesh() || it.hasConfigBeacon()) && it.isCloudOnline()
            }.map {
                it.devId
            }
            if (gatewayList.isEmpty()) {
                logw("gatewayList is null")
                continuation.resume(null)
                // The continuation is already resumed with null here, so return before sending the
                // request; a second resume would throw IllegalStateException.
                return@suspendCoroutine
            }
            logi("gatewayList is $gatewayList")
            ThingActivatorCoreKit.getCommonBizOpt()
                .getGatewayProperty(gatewayList, object :
                    Business.ResultListener<List<GatewayPropertyBean>>() {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: List<GatewayPropertyBean>?,
                        apiName: String?
                    ) {
                        loge("$apiName is failure  !!!")
                        continuation.resumeWithException(SupportAutoBindGatewayList(""))
                    }

                    override fun onSuccess(
                        res: BusinessResponse?,
                        bizResult: List<GatewayPropertyBean>?,
                        apiName: String?
                    ) {
                        if (bizResult.isNullOrEmpty()) {
                            loge("List<GatewayPropertyBean> is null !!!")
                            continuation.resume(null)
                            return
                        }
                        // Keeps only gateways with auto relation enabled and room for at least one
                        // Bluetooth sub-device (subMaximum.blu > 0).
                        val list = bizResult.filter {
                            it.isGwAutoRelation && it.subMaximum != null && it.subMaximum.blu > 0
                        }
                        logi("support auto relation gateway list is : ${list}")
                        continuation.resume(list)
                    }
                })
        }

    private fun bindDevIntoSubSpace(
        devId: String,
        onSuccess: (() -> Unit)? = null
    ) {
        val gatewayBean = mPreDefaultDeviceRelationMap[devId]
        // Binds only when a preset gateway exists for this device and no relation has been
        // recorded yet; otherwise onSuccess runs at once.
        if (gatewayBean != null && mDeviceRelationMap[devId] == null) {
            SDKOperateManager.addDevice2SubRelation(
                gatewayBean.bean.id,
                devId,
                object : IResultCallback {
                    // Errors are dropped, so onSuccess never runs when the bind fails.
                    override fun onError(code: String?, error: String?) {
                    }

                    override fun onSuccess() {
                        onSuccess?.invoke()
                    }
                }
            )
        } else {
            onSuccess?.invoke()
        }
    }

    fun finishActivity(isOpenPanel: Boolean) {
        ProgressUtils.hideLoadingViewFullPage()
        SearchResultManager.finishActiveLogic(mContext, mView.getSuccessData(), isOpenPanel)
        // Room data is refreshed only when some device has a relation to apply.
        if (mDeviceRelationMap.isNotEmpty()) {
            ThingDeviceActivatorImpl.refreshRoomData()
        }
    }

    fun onDestroy() {
        // Cancelling the scope stops pending auto-bind coroutines before the activations they
        // depend on are cancelled.
        autoBindLogicScope.cancel()
        mSearchActiveViewModel.cancelAllActive()
        mIThingBlueMeshDevice?.unRegisterMeshDevListener()
        // A null token removes every pending callback and message on this handler.
        this.dismissHandler?.removeCallbacksAndMessages(null)
        this.dismissHandler = null
        mIThingBlueMeshDevice = null
    }

    fun hasWifiInfo(): Boolean {
        return when (mSearchActiveViewModel.linkmode) {
            // Static IP over BLE needs no Wi-Fi name, so it always counts as having Wi-Fi info.
            ConfigModeEnum.STATIC_IP_BLE.type -> {
                true
            }

            else -> {
                !TextUtils.isEmpty(mView.wifiName())
            }
        }
    }

    /**
     * For 4G-capable devices this and isFallback4GNeedWifi are mutually exclusive, chosen by
     * is4GAttempted. Devices without 4G return false from both.
     */
    private fun ThingDisplayActiveBean.should4GFirst(): Boolean {
        return scanDeviceBean.isSupport4GActive() && !is4GAttempted
    }

    private fun ThingDisplayActiveBean.isFallback4GNeedWifi(): Boolean {
        return scanDeviceBean.isSupport4GActive() &&
                is4GAttempted
    }

    /**
     * 将处于待添加状态、需要 WiFi 且不属于 4G 回退的双模设备加入待执行动画。
     * @param logTag 调用上下文日志标签
     */
    private fun promote4GWaitingDualModeDevices(logTag: String) {
        // Does nothing until all devices have been started.
        if (!isStartAllDevice) return
        val waitingNeedWifiList = mView.getAllData().filter {
            it.deviceState == ThingDeviceStateEnum.DEVICE_ADD_STATE &&
                    it.isNeedWifiDevice &&
                    !it.isFallback4GNeedWifi()
        }
        if (waitingNeedWifiList.isNotEmpty()) {
            logi("$LOG_4G_PREFIX $logTag dualMode count=${waitingNeedWifiList.size}")
            mView.itemStartEffect(waitingNeedWifiList)
        }
    }

    fun resumeActiveDevice(bean: ThingDisplayActiveBean, builder: ThingResumeActiveBuilder) {
        // Only the first supported activator type is used. An empty list throws
        // IndexOutOfBoundsException, and a non-enum entry throws ClassCastException.
        val activeMode =
            bean.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum
        // Shows progress with the bean's own timeout before activation resumes.
        mView.itemProcessEffect(arrayListOf(bean), bean.timeOut)

        logi("  resumeActiveDevice --- activeMode = $activeMode ,buidler = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }

    fun resumeActiveDevices(
        activeMode: ThingDeviceActiveModeEnum,
        builder: ThingResumeActiveBuilder
    ) {
        logi("resumeActiveDevices --- activeMode = $activeMode , builder = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)

    }

    fun cancelResumeActiveDevice(bean: ThingDisplayActiveBean) {
        logd("pause cancelResumeActiveDevice:${bean.deviceState}")
        mSearchActiveViewModel.mActivePauseState.value?.let {
            // Error messages are mapped only at config stage 2. The status is compared as a string
            // against the error codes, and unknown codes fall back to the timeout message.
            if (it.configStage == 2) {
                when (mSearchActiveViewModel.mActivePauseState.value?.status.toString()) {
                    ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_not_find_wifi)
                    }
                    ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_wifi_password_error)
                    }
                    ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                        bean.errorMsg =
                            getString(R.string.config_ble_wifi_connot_connect_router)
                    }
                    else -> {
                        bean.errorMsg =
                            getString(R.string.thing_activator_add_device_timeout)
                    }
                }
                bean.errorCode = mSearchActiveViewModel.mActivePauseState.value?.status.toString()
                // Status 3 means the device can be retried; plug-and-play devices are shown as
                // cancelled instead. Every other status is final failure.
                if (mSearchActiveViewModel.mActivePauseState.value?.status == 3) {
                    //失败，等待重试
                    if (bean.isPlugPlay) {
                        mView.itemCancelEffect(arrayListOf(bean))
                    } else {
                        mView.itemRetryEffect(arrayListOf(bean))
                    }
                } else {
                    //失败
                    mView.itemFailureEffect(arrayListOf(bean))
                }
            }
        }

        val mActiveType = bean.scanDeviceBean.supprotActivatorTypeList[0]
                as ThingDeviceActiveModeEnum
        mSearchActiveViewModel.cancelActive(mActiveType)
        // Clears the pause state after cancelling so the next device does not pick up this
        // device's failure stage.
        mSearchActiveViewModel.mActivePauseState.value = null
        goNextDeviceActivate()
    }

}
