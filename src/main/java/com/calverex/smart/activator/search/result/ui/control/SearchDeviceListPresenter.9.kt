package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString

class SearchDeviceListPresenter(
    private val mView: ISearchDeviceListView,
    private val mSearchActiveViewModel: SearchActiveViewModel
) {

    private var hasQueriedSsidList = false

    private var mPlugPlayState: PlugPlayState = PlugPlayState.Idle

    /**
     * 是否已处理过 Wi-Fi 输入
     */
    private var isShowedWifiInput = false

    /**
     * 当前需要 Wi-Fi 的设备
     */
    private var needWifiDevice: ThingDisplayActiveBean? = null

    /**
     * 是否开始激活所有设备
     */
    private var isStartAllDevice = false

    /**
     * 一代设备第一步配网失败：主动置为失败并切到下一个设备
     */
    private fun handlePlugPlayFirstStepFailureProactively(code: Int, msg: String?) {
        val firstDevice = needWifiDevice
        if (firstDevice == null) {
            logw("plugPlay first-step failure proactively: needWifiDevice is null, skip")
            return
        }
        if (!firstDevice.isPlugPlay()) {
            logw("plugPlay first-step failure proactively: current device is not plug&play, skip")
            return
        }
        if (mPlugPlayState is PlugPlayState.FailureSettled) {
            logw("plugPlay first-step failure proactively: already handled, skip")
            return
        }
        // The state is set before any side effect, so a repeated failure callback for the same
        // device stops at the check above.
        mPlugPlayState = PlugPlayState.FailureSettled

        // This throws if the device lists no activator type. The first entry is the one cancelled.
        val tdame =
            firstDevice.scanDeviceBean.supprotActivatorTypeList[0]
        loge(
            "plugPlay first-step failure proactively -> direct failure, uniqueId=${firstDevice.uniqueId} code=$code msg=$msg"
        )
        // 记录激活错误码
        firstDevice.errorCode = code.toString()
        firstDevice.errorMsg = getString(R.string.thing_activator_add_device_timeout)
        // 取消底层激活流程
        mSearchActiveViewModel.cancelActive(tdame)
        // 当前设备直接置为失败
        mView.itemFailureEffect(arrayListOf(firstDevice))
        // 清理残留的 ssid/pwd
        mView.resetWifiInfo()

        // 没有 Wi-Fi 信息时，把其余待配网的 Wi-Fi 设备重置回 ADD
        if (!hasWifiInfo()) {
            val toProcess = mView.allAvailableData
                .filter { it != firstDevice }
                .filter { it.isNeedWifiDevice() && it.isActivatable() }
            if (toProcess.isNotEmpty()) {
                logi("plugPlay first-step failure: reset pending wifi devices to ADD, uniqueIds=${toProcess.map { it.uniqueId }}")
                mView.itemCancelEffect(toProcess)
            }
        }

        // 本次激活内不再尝试一代设备
        disablePlugPlayForSession("first device plug&play hard failure code=$code")
        // Only the failed device is settled here. The queue moves on to the next device.
        goNextDeviceActivate()
    }

    /**
     * 一代设备配网成功后，统一刷新其余设备的状态：
     * - 需要 Wi-Fi 的非一代设备，若既不是 ADD 也不是失败，取消激活
     * - 需要 Wi-Fi 的一代设备，若为 ADD 或可激活，开始激活
     * - 无需 Wi-Fi 的异步设备，若为 ADD，拉到 PROCESS
     */
    private fun settlePendingDevicesAfterPlugPlaySuccess(excludeDevice: ThingDisplayActiveBean?) {
        // When excludeDevice is null, nothing is excluded and every available device is settled.
        val remainingDevices = mView.allAvailableData.filter { it != excludeDevice }

        // The three target groups cannot overlap: Wi-Fi non-plug-and-play, Wi-Fi plug-and-play,
        // and no-Wi-Fi async. Each device gets at most one effect here.
        val cancelTargets = remainingDevices
            .filter { it.isNeedWifiDevice() }
            .filter { !it.isPlugPlay() }
            .filter { !it.isAddible() && !it.isFailure() }
        // A device with an empty activator type list is skipped for cancelActive, but it still
        // gets the cancel effect.
        cancelTargets.forEach { target ->
            target.scanDeviceBean.supprotActivatorTypeList.firstOrNull()?.let { activatorType ->
                mSearchActiveViewModel.cancelActive(activatorType, target.uniqueId)
            }
        }

        if (cancelTargets.isNotEmpty()) {
            mView.itemCancelEffect(cancelTargets)
        }

        val addTargets = remainingDevices
            .filter { it.isNeedWifiDevice() }
            .filter { it.isPlugPlay() }
            .filter { it.isAddible() || it.isActivatable() }
        if (addTargets.isNotEmpty()) {
            mView.itemStartEffect(addTargets)
        }

        // 无需 Wi-Fi 的异步设备若当前为 ADD，也收敛为 PROCESS
        val noNeedWifiAsyncTargets = remainingDevices
            .filter { !it.isNeedWifiDevice() && it.isASyncDevice() }
            .filter { it.isAddible() }
        if (noNeedWifiAsyncTargets.isNotEmpty()) {
            logi("settlePendingDevicesAfterPlugPlaySuccess: promote noWifi async devices to PROCESS, uniqueIds=${noNeedWifiAsyncTargets.map { it.uniqueId }}")
            mView.itemStartEffect(noNeedWifiAsyncTargets)
        }
    }

    /**
     * 处理用户在 Wi-Fi 输入页面操作后的重启逻辑
     * @param clickType InputWifiClickTypeEnum 用户在 wifi 输入页面执行的操作类型
     */
    private fun doRestartActiveAfterChooseWifi(
        clickType: InputWifiClickTypeEnum,
        ssid: String?,
        pwd: String?
    ) {
        // 根据用户点击的操作类型，对 pending、正在激活中的设备进行一系列的状态变更
        when (clickType) {
            InputWifiClickTypeEnum.CONFIRM -> {
                // 用户点击确认, 则开始配网
                if (!TextUtils.isEmpty(ssid)) {
                    // 变成激活中
                    mView.itemProcessEffect(listOf(needWifiDevice!!))
                    // Every branch dereferences needWifiDevice with `!!`, so it must be set before
                    // this method runs.
                    startActiveByDevice(needWifiDevice!!)
                } else {
                    // An empty ssid on confirm only logs. goNextDeviceActivate still runs below.
                    loge("restartActiveAfterChooseWifi : confirm ssid is null")
                }
            }
            InputWifiClickTypeEnum.SKIP -> {
                // 用户选择跳过, 需要将这个设备开始配网，而其他需要wifi的设备则取消
                mView.itemStartEffect(listOf(needWifiDevice!!))
                // The current device and multi-mode devices are kept. Only other activatable Wi-Fi
                // devices are cancelled.
                val list = mView.allAvailableData.filter { it != needWifiDevice }
                    .filter { it.isNeedWifiDevice() && it.isActivatable() }
                    // 多模设备不取消
                    .filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
                mView.itemCancelEffect(list)
            }
            InputWifiClickTypeEnum.NOT_FIND_WIFI -> {
                // 当前设备进入wifi重试，其他需要wifi的设备取消
                mView.itemRetryWifiEffect(listOf(needWifiDevice!!))
                val list = mView.allAvailableData.filter { it.isNeedWifiDevice() && it.isActivatable() }
                mView.itemCancelEffect(list)
                // 取消激活这个设备
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])
            }
            //若点击关闭，当前的wifi设备取消配网，其他需要wifi的设备也取消配网
            InputWifiClickTypeEnum.CANCEL -> {
                // 用户点击取消, 需要将这个设备取消配网
                hasQueriedSsidList = false
                mView.itemCancelEffect(listOf(needWifiDevice!!))
                val list = mView.allAvailableData.filter { it.isNeedWifiDevice() && it.isActivatable() }
                mView.itemCancelEffect(list)

                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])
            }
            else -> {
                loge("restartActiveAfterChooseWifi : clickType is null")
            }
        }
        // Every click type, including the unknown ones, ends by advancing the activation queue.
        goNextDeviceActivate()
    }

    /**
     * 输入完需要重启激活的设备、Wi-Fi配网所需用户名、密码重启激活流程
     */
    fun restartActiveNeedWifiDevice(ssid: String?, pwd: String?) {
        logd("  restartActiveNeedWifiDevice:isStartAllDevice: $isStartAllDevice,ssid:$ssid")

        // 存在暂停的激活时，根据暂停设备的 uuid 恢复或取消激活
        if (mSearchActiveViewModel.mActivePauseState.value != null) {
            val uuid =
                mSearchActiveViewModel.mActivePauseState.value!!.uuid

            // The paused device is looked up in allData, not allAvailableData. If no uuid matches,
            // needWifiDevice becomes null and the `!!` calls below throw.
            needWifiDevice =
                mView.allData.firstOrNull { it.uniqueId == uuid }

            logd("  restartActiveNeedWifiDevice pausedev:$needWifiDevice)")

            // Every path in this empty-ssid block returns.
            if (TextUtils.isEmpty(ssid)) {
                val plugPlayDevice = getPlugPlayActivatedDevice()
                if (mView.isClickSkip() && plugPlayDevice != null && isPlugPlayDeviceMatchUuid(plugPlayDevice, uuid)) {
                    logi("plugPlay paused-skip confirmed -> emit success, devId=${plugPlayDevice.devId}")
                    mPlugPlayState = PlugPlayState.Idle
                    mSearchActiveViewModel.cancelActive(
                        needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0]
                    )
                    mSearchActiveViewModel.mActivePauseState.value = null
                    mView.resetWifiInfo()
                    // 一代设备已配网成功，统一收敛其他待配网设备
                    settlePendingDevicesAfterPlugPlaySuccess(needWifiDevice)
                    // Success is emitted last, after the pause state, Wi-Fi info and the other
                    // pending devices have been reset.
                    mSearchActiveViewModel.emitPlugPlayActivatedAsSuccess(plugPlayDevice)
                    return
                }
                // 只有支持多模且用户点了跳过才恢复激活，否则取消恢复
                if (needWifiDevice!!.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                    if (mView.isClickSkip()) {
                        resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                    } else {
                        cancelResumeActiveDevice(needWifiDevice!!)
                    }
                    return
                } else {
                    // 非多模不可恢复激活
                    cancelResumeActiveDevice(needWifiDevice!!)
                    return
                }
            }

            // 有热点名称，说明是走wifi激活
            if (!TextUtils.isEmpty(ssid)) {
                if (mView.isClickSkip()) {
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                } else {
                    // 点击确认：把其他需要 Wi-Fi 的 pending 设备回到 ADD
                    resetOtherWifiPendingDevicesToAdd(needWifiDevice!!.uniqueId)
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid, ssid, pwd))
                }
            } else {
                cancelResumeActiveDevice(needWifiDevice!!)
            }
            return
        }

        // With no target device and no start-all request, there is nothing to restart, and the
        // Wi-Fi input flag stays unset.
        if (needWifiDevice == null && !isStartAllDevice) {
            return
        }
        // wifi 输入界面已处理
        isShowedWifiInput = true

        // 当前没有 Wi-Fi 信息
        if (!hasWifiInfo()) {
            logd("  restartActiveNeedWifiDevice: not wifi")
            if (needWifiDevice != null) {
                logd("needWifiDevice = $needWifiDevice")

                // 选择了跳过，而且它是一代设备
                if (mView.isClickSkip() && needWifiDevice?.isPlugPlay() == true && !isFallback4GNeedWifi(needWifiDevice!!)) {
                    logd("restartActiveNeedWifiDevice  needWifiDevice?.isPlugPlay() == true ")
                    startActiveDevice(needWifiDevice!!)
                } else if (!needWifiDevice!!.isRetryState()) {
                    // 非重试状态则取消当前设备
                    mView.itemCancelEffect(listOf(needWifiDevice!!))
                }
                // The target is cleared whatever branch ran above.
                needWifiDevice = null
            } else {
                if (mView.isClickSkip()) {
                    // 所有多模设备重新激活（排除 4G fallback 需要 Wi-Fi 的设备）
                    val list = mView.allAvailableData.filter {
                        it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && !isFallback4GNeedWifi(it)
                    }
                    // On skip, multi-mode devices restart without Wi-Fi. 4G fallback devices that
                    // need Wi-Fi are left out.
                    mView.itemStartEffect(list)
                }
                // 把不需要wifi的设备重新发起激活
                val list =
                    mView.allAvailableData.filter { !it.isNeedWifiDevice() }
                mView.itemStartEffect(list)
            }
            // The queue moves on without Wi-Fi, so any device still needing Wi-Fi stays in its
            // current state.
            goNextDeviceActivate()
            return
        }

        // 当前有需要激活的wifi设备，优先激活
        if (needWifiDevice != null) {
            // Wi-Fi info is available here. A pending target device takes priority over starting
            // all devices.
            startActiveDevice(needWifiDevice!!)
        } else {
            startAllDevice()
        }
    }
}
