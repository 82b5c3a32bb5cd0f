package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupport4GActive
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.showThreadGatewayList
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.SigMeshBean

class SearchDeviceListPresenter(
      internal val mView: ISearchDeviceListView,
      internal val mContext: Context,
      internal val mSearchActiveViewModel: SearchActiveViewModel
) {
    internal var needWifiDevice: ThingDisplayActiveBean? = null

    internal val LOG_4G_PREFIX = "4G_P${'L'}UG_P${'L'}AY"

    /** 是否显示了 wifi 输入框 **/
    internal var isShowedWifiInput: Boolean = false

    /** 等待 matter thread gateway --start */
    private var bleWiredDevice: ThingDisplayActiveBean? = null
    private var mMatterGwId: String? = null
    private var isAlreadyShowedMatterThreadGw = false
    private var isShowingMatterThreadGw = false

    private fun showMatterGatewayDialog(bean: ThingDisplayActiveBean) {
        // Guards against opening a second gateway list while one is open. Every callback below
        // clears this flag, so the next call can show the list again.
        if (isShowingMatterThreadGw) {
            logi(" ---- showMatterGatewayDialog isShowingMatterThreadGw!!!")
            return
        }
        isShowingMatterThreadGw = true
        showThreadGatewayList(
            mContext,
            { gwId ->
                logi("---- showGatewayDialog gwId = $gwId")
                // The flag is cleared and the gateway id stored before preActive runs. With
                // mMatterGwId set, isNeedShowGatewayDialog returns false, so preActive does not
                // reopen this dialog and moves on to activation.
                isShowingMatterThreadGw = false
                mMatterGwId = gwId

                mView.itemStartEffect(arrayListOf(bean))
                // 启动当前设备的激活
                preActive(bean)
            },
            { errCode ->
                isShowingMatterThreadGw = false

                if (errCode == "3054" && bean.isMatterThreadBleDevice() == true) {
                    logw("3054 && isBleThreadSub")
                    // Only for a Matter thread BLE device with this error code: marking the dialog
                    // as already shown lets preActive continue without a gateway instead of
                    // showing the list again.
                    isAlreadyShowedMatterThreadGw = true
                    mView.itemStartEffect(arrayListOf(bean))
                    // 启动当前设备的激活
                    preActive(bean)
                } else {
                    failureDisplayLogic(
                        "3054",
                        bean.scanDeviceBean.supprotActivatorTypeList.get(0),
                        bean.uniqueId,
                        false,
                        ""
                    )
                }
            },
            {
                // Cancelling only clears the flag and the item's progress; no activation is
                // started.
                isShowingMatterThreadGw = false
                mView.itemCancelEffect(arrayListOf(bean))
            },
        )
    }

    /**
     * True only when the user clicked skip, the device needs wifi, it is not a 4G fallback that
     * needs wifi, and it has no MULT_MODE. Then the wifi input is opened even while other devices
     * are searching or activating.
     */
    private fun shouldForceOpenWifiInputForUserClick(bean: ThingDisplayActiveBean): Boolean {
        if (!mView.isClickSkip) {
            return false
        }

        if (bean.isFallback4GNeedWifi()) {
            return false
        }

        if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
            return false
        }

        return bean.isNeedWifiDevice
    }

    fun startActiveByDevice(bean: ThingDisplayActiveBean) {
        logi(
            "startActiveByDevice name=${bean.deviceName} uniqueId=${bean.uniqueId} " +
                "support4G=${bean.scanDeviceBean.isSupport4GActive()} should4GFirst=${bean.should4GFirst()} " +
                "fallbackNeedWifi=${bean.isFallback4GNeedWifi()} hasWifiInfo=${hasWifiInfo()} " +
                "isClickSkip=${mView.isClickSkip}"
        )

        // A 4G-first device never asks for wifi. It is marked as activating before preActive,
        // which also keeps it out of the MULT_BLE batch branch there.
        if (bean.should4GFirst()) {
            bean.set4GFirstActivating(true)
            logi("$LOG_4G_PREFIX startActiveByDevice use4GFirst uniqueId=${bean.uniqueId}")
            mView.itemStartEffect(listOf(bean))
            preActive(bean)
            return
        }
        // Without stored wifi info, a MULT_MODE device with skip clicked and no 4G fallback goes
        // straight to activation. Otherwise the wifi input is opened only when nothing is
        // searching or activating, or when shouldForceOpenWifiInputForUserClick asks for it.
        if (bean.isNeedWifiDevice && !hasWifiInfo()) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && mView.isClickSkip
                && !bean.isFallback4GNeedWifi()
            ) {
                // 跳过 wifi 输入，直接激活
                mView.itemStartEffect(listOf(bean))
            } else {
                // 没有设备在搜索或激活，或用户点击需要强制弹框时，走 wifi 输入
                if (!isDeviceSearchingNow() && !hasDeviceActiveNow() || shouldForceOpenWifiInputForUserClick(bean)) {
                    // 判断是否需要查询SSID列表
                    val queryState = needQueryDeviceSsidList(bean)
                    logi("startActiveByDevice ssidList queryState: $queryState ")

                    if (queryState) {
                        // 先去查询 SSID 列表
                        startFetchDeviceSsid(bean)
                    } else {
                        // Remembers which device opened the wifi input.
                        needWifiDevice = bean
                        // 显示进度条
                        mView.itemStartEffect(listOf(bean))
                        // The first flag is true only for a MULT_MODE device that is not a 4G
                        // fallback needing wifi. The second passes the device's 5G support.
                        openWifiInput(
                            bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                            bean.scanDeviceBean.isSupport5G()
                        )
                    }
                    // Activation waits here for the SSID list or the wifi input; preActive is not
                    // called.
                    return
                }
                mView.itemStartEffect(listOf(bean))
                // Another device is busy. A 4G fallback that needs wifi keeps its progress effect
                // but is not started now.
                if (bean.isFallback4GNeedWifi()) {
                    logi("$LOG_4G_PREFIX retryWaiting4G: other device active, 4G fallback waits uniqueId=${bean.uniqueId}")
                    return
                }
            }
        } else {
            mView.itemStartEffect(listOf(bean))
        }
        preActive(bean)
    }

    /**
     * 开始激活设备
     */
    private fun startActiveDevice(bean: ThingDisplayActiveBean?) {
        if (bean == null) {
            e("startActiveDevice is null bean !!!")
            return
        }
        logi(
            "startActiveDevice name=${bean.deviceName} uniqueId=${bean.uniqueId} " +
                "support4G=${bean.scanDeviceBean.isSupport4GActive()} should4GFirst=${bean.should4GFirst()} " +
                "fallbackNeedWifi=${bean.isFallback4GNeedWifi()} hasWifiInfo=${hasWifiInfo()} " +
                "isClickSkip=${mView.isClickSkip}"
        )
        if (bean.should4GFirst()) {
            bean.set4GFirstActivating(true)
            logi("$LOG_4G_PREFIX startActiveDevice use4GFirst uniqueId=${bean.uniqueId}")
            mView.itemStartEffect(arrayListOf(bean))
            preActive(bean)
            return
        }
        if (bean.isNeedWifiDevice && !hasWifiInfo()) {
            // A MULT_MODE device can activate without wifi when skip was clicked. If the wifi
            // input is already showing, it only joins the SSID flow when it can list wifi before
            // activation. Otherwise it opens the wifi input.
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                // 有多个激活方式的设备，走多协议激活
                if (mView.isClickSkip && !bean.isFallback4GNeedWifi()) {
                    // 跳过 wifi 输入，直接激活
                    mView.itemStartEffect(arrayListOf(bean))
                } else if (isShowedWifiInput) {
                    // 显示了 wifi 输入框，且选中了设备，不等 wifi 就认为选中了设备
                    if (isSupportObtainWifiListBeforeActive(bean.scanDeviceBean)) {
                        // 判断是否需要查询SSID列表
                        val queryState = needQueryDeviceSsidList(bean)

                        logi("startActiveByDevice ssidList queryState: $queryState ")
                        if (!queryState) {
                            needWifiDevice = bean
                            openWifiInput(
                                bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                                bean.scanDeviceBean.isSupport5G()
                            )
                            return
                        }

                        // 先去查询 SSID 列表
                        startFetchDeviceSsid(bean)
                    } else {
                        // 不支持 wifi 列表的，取消选中的状态
                        mView.itemCancelEffect(arrayListOf(bean))
                    }

                    // Returns without activation: the device waits for the SSID list, or its
                    // selection was cancelled.
                    return
                } else {
                    // 本次激活只是选择 wifi
                    needWifiDevice = bean

                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                        bean.scanDeviceBean.isSupport5G()
                    )
                    return
                }
            } else {
                // 只有当前 wifi 激活方式，且没配网，才去显示wifi输入框
                if (!isShowedWifiInput) {
                    // 本次激活只是选择 wifi
                    needWifiDevice = bean
                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.isFallback4GNeedWifi(),
                        bean.scanDeviceBean.isSupport5G()
                    )
                    return
                } else {
                    // The wifi input is already showing for another device. The selection effect
                    // is cancelled, and preActive below still runs.
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }
        } else {
            mView.itemStartEffect(arrayListOf(bean))
        }
        // 启动当前设备的激活
        preActive(bean)
    }

    /**
     * A Matter thread BLE device never asks twice, nor once a gateway id is known. A thread sub
     * device asks only while no gateway id is set.
     */
    private fun ThingDisplayActiveBean.isNeedShowGatewayDialog(): Boolean {
        // Matter thread 蓝牙设备已弹过窗或已选过网关时不再弹窗；thread 子设备未选网关时需要弹窗
        if (isMatterThreadBleDevice() && (isAlreadyShowedMatterThreadGw || !TextUtils.isEmpty(mMatterGwId))) {
            return false
        }
        return isMatterThreadSub() && TextUtils.isEmpty(mMatterGwId)
    }

    /**
     * 当前蓝牙激活方式是否为 SigMesh 子设备
     */
    private fun isSigmeshSubActiving(): Boolean {
        return mView.currentBlueToothActiveModeType != null && mView.currentBlueToothActiveModeType == ThingDeviceActiveModeEnum.SIGMESH_SUB
    }
    /** 等待 matter thread gateway --end */

    /**
     * 启动当前设备的激活
     */
    private fun preActive(bean: ThingDisplayActiveBean) {
        logi("--- start - preActive --- ")
        // preActive is called again from the dialog callbacks once a gateway is chosen or skipped.
        if (bean.isNeedShowGatewayDialog()) {
            // 需要等待 matter thread gateway
            showMatterGatewayDialog(bean)
            return
        }
        if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            // Every SIGMESH_SUB device that is activatable or addable gets the progress effect,
            // not only this bean.
            mView.itemStartEffect(getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB).filter { it.isActivatable || it.isAddible }.toList())

            if (isSigmeshSubActiving()) {
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }

        }
        // Starts only a device that is not activating, not already successful and not in the fail
        // state. Otherwise it just logs.
        if (!bean.isActiving && !bean.isActiveSuccess && bean.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            i("presenter --- startActiveDevice : $bean")

            // Recorded before getFirstSuccess is read below.
            recordFirstBleWifiSuccess()

            // 设备多协议批量配网开关命中 && 支持单次多设备批量激活
            if (isUseBatch() && bean.isMultiModeDevice && getFirstSuccess()) {
                // 检查以同步形式进行的激活(非SearchList)是否存在
                if (hasDeviceActiveNowWithoutMulti()) {
                    i("has syncDevice (without multi) activing !!!," + bean.deviceName)
                    return
                }
                // 追加 batchMultiConfigList
                val batchMultiConfigList = getRemainingBatchMultiDevice()
                i("append scan batchMultiConfigList:" + batchMultiConfigList.joinToString(","))
                if (batchMultiConfigList.isNotEmpty()) {
                    // A batch already running takes the remaining devices through resume.
                    // Otherwise a new batch starts only when no device is activating. An empty
                    // list or a busy activator falls through to the single-device checks below.
                    if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                        resumeActiveDevices(
                            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                            ThingResumeActiveBuilder(
                                batchMultiConfigList.map { it.scanDeviceBean })
                        )
                        mView.itemProcessEffect(batchMultiConfigList)
                        return
                    } else if (!hasDeviceActiveNow()) {
                        // The batch starts from the first remaining device, which need not be the
                        // bean passed in. Index 0 is safe because the list was checked as
                        // non-empty.
                        val bean = batchMultiConfigList[0]
                        val builder = ThingDeviceActiveBuilder()
                            .setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                        realActiveDevice(bean, builder)
                        return
                    }
                }
            } else if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !bean.should4GFirst() && canMultBleBatchActive()) {
                // 满足批量蓝牙配网条件，进一步控制进行批量激活
                logi("canMultBleBatchActive : name = ${bean.deviceName},uniqueId = ${bean.uniqueId}")
                val builder = ThingDeviceActiveBuilder()
                    .setActiveModel(ThingDeviceActiveModeEnum.MULT_BLE)
                realActiveDevice(bean, builder)
                return
            }

            // 异步设备在有设备激活或搜索时不启动
            if (bean.isASyncDevice()
                && (hasDeviceActiveNow() || isDeviceSearchingNow())
            ) {
                i("has syncDevice activing or searching now !!!," + bean.deviceName)
                return
            }

            // 如果是线连设备, 需要弹窗选择线连 type
            if (bean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) && bean.selectedActiveModeEnum == null && bleWiredDevice == null) {
                // Stored so only one connect-type chooser is shown at a time. The bean waits until
                // a type is chosen.
                bleWiredDevice = bean
                mView.chooseBleWiredConnectType()
                return
            }

            // 网关支持热插拔时，Zigbee 子设备在有设备激活时不启动
            if (bean.isSupport(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                  && !bean.isSupport(ThingDeviceActiveModeEnum.SUB)
                    && getGatewayIsSupportPlugPlay() // 是否网关热无线设备
                    && hasDeviceActiveNow()
            ) {
                d("has syncDevice activing !!!,${bean.deviceName}")
                return
            }

            /**
             *  有在激活的不再去激活
             */
            if (bean.isSupport(ThingDeviceActiveModeEnum.WN)){
                // Only one WN device activates at a time. Any WN device already activating stops
                // this one.
                for (hasWNBean in getAllTypeDevice(ThingDeviceActiveModeEnum.WN)) {
                    if (hasWNBean.isActiving) {
                        return
                    }
                }
            }

            if (bean.isSigMeshSubOrMeshSubOrMeshGW()) {
                if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
                    // The mesh network is queried or created first. A failure marks only this item
                    // as failed.
                    SDKOperateManager.queryAndCreateSigMeshNetwork(
                        callback = object : IThingResultCallback<SigMeshBean> {
                            override fun onError(errorCode: String?, errorMessage: String?) {
                                mView.itemFailureEffect(listOf(bean))
                            }

                            override fun onSuccess(sigMeshBean: SigMeshBean) {
                                // The sig mesh client is stopped before activation, like the blue
                                // mesh branch below.
                                ThingActivatorDeviceCoreKit.getSigMeshClient().stopClient()
                                val builder = ThingDeviceActiveBuilder()
                                    .setSigmeshNetwork(sigMeshBean)
                                realActiveDevice(bean, builder)
                            }
                        }
                    )
                } else {
                    SDKOperateManager.queryAndCreateMeshNetwork(
                        callback = object : IThingResultCallback<BlueMeshBean?> {
                            override fun onSuccess(blueMeshBean: BlueMeshBean?) {
                                ThingActivatorDeviceCoreKit.getBlueMeshClient().stopClient()
                                val builder = ThingDeviceActiveBuilder()
                                    .setCurrentMeshBean(blueMeshBean)

                                // 停止 mesh client 后再去执行配网
                                realActiveDevice(bean, builder)
                            }

                            override fun onError(errorCode: String?, errorMessage: String?) {
                                mView.itemFailureEffect(listOf(bean))
                            }
                        })
                }
            } else {
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }
        } else {
            i("${bean.deviceName} is activing,please dont start more!!")
        }
    }
}
