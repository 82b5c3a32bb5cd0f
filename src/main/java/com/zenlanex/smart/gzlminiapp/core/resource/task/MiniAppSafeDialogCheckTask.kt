/*
 * Decides whether a risk reminder must be shown before launch, and every path shown finishes the
 * task with true. It returns at once when the device has a panel bean and is not virtual, when
 * MiniAppInfo has no safeWarnCode, or when the reminder was already shown for this mini app id.
 * Otherwise it asks the mini app's riskReminder, on the main thread, to show the dialog, and it
 * waits for the reminder state to emit a non-null value.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.task

import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppExtraInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppLaunchParams
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import androidx.lifecycle.Observer

/**
 * Description: 风险提醒弹窗任务，只有满足条件才会弹出风险提醒弹窗，其他情况会直接执行下一个任务
 */
class MiniAppSafeDialogCheckTask(container: TaskContainer) : Task<Boolean>(container),
    Loggable by Tag("MiniAppSelfDialogCheckTask(#{id})") {
    val miniAppInfo by requiredInput<MiniAppInfo>()
    val miniApp by requiredInput<MiniApp>()
    val launchParams by requiredInput<MiniAppLaunchParams>()

    override fun onExecute() {
        // deviceId is null unless extraInfo is a DeviceExtra, and it is passed to both GZLWrapper
        // checks as it is.
        val deviceId = (launchParams.getOrThrow().extraInfo as? MiniAppExtraInfo.DeviceExtra)?.deviceId
        //有面板信息且不是虚拟设备时无需弹窗
        val isVirtualDevice = GZLWrapper.isVirtualDevice(deviceId)
        if (GZLWrapper.hasPanelBean(deviceId) && !isVirtualDevice) {
            if (isEnabled(LogType.I)) logI("MiniAppSafeDialogCheckTask isVirtualDevice is false")
            notifyComplete(true)
            return
        }
        // These inputs are read only after the device check, so the early device case never
        // requires them.
        val miniAppInfo = miniAppInfo.getOrThrow()
        val miniApp = miniApp.getOrThrow()
        if (miniAppInfo.safeWarnCode == null) {
            if (isEnabled(LogType.I)) logI("MiniAppSafeDialogCheckTask safeWarnCode is null, no need to show dialog")
            notifyComplete(true)
            return
        }
        val miniAppId = miniAppInfo.miniProgramId
        val extraId = miniApp.extraId
        val riskReminder = miniApp.miniAppUiStateManager.riskReminder
        if (riskReminder.getIsReeminderShown(miniAppId)) {
            if (isEnabled(LogType.I)) logI("MiniAppSafeDialogCheckTask isReeminderShown is true, no need to show dialog")
            notifyComplete(true)
            return
        }
        //显示风险提醒弹窗
        ThreadPoolManager.runOnMainThread {
            // The observer is registered before setMiniAppInfo and requestShowReminder, so a state
            // change caused by the request is seen. A null state is ignored and leaves the task
            // pending.
            val state = riskReminder.state
            val reminderObserver = object : Observer<Any?> {
                override fun onChanged(reminderState: Any?) {
                    if (reminderState != null) {
                        state.removeObserver(this)
                        notifyComplete(true)
                    }
                }
            }
            state.observeForever(reminderObserver)
            riskReminder.setMiniAppInfo(miniAppInfo)
            riskReminder.requestShowReminder()
            if (isEnabled(LogType.I)) logI("MiniAppSafeDialogCheckTask show dialog")
        }
    }
}
