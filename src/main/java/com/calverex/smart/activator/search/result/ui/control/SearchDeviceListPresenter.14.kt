package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.bean.DeviceBean

class SearchDeviceListPresenter(private val mContext: Context) {

    fun startScanDeviceQRCode(itemBean: ThingDisplayActiveBean) {
        // Stored in the shared ActivatorContext before routing, so the value is already in place
        // when the scan route starts.
        ActivatorContext.targetReplacePidScanBean = itemBean.scanDeviceBean
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "replace_pid_multi_mode_activate_scan"))
    }

    class MiniProgramPathException(msg: String = "") : Exception()

    class SupportAutoBindGatewayList(msg: String = "") : Exception()

    /**
     * Only Activated carries data, the activated device; Idle and FailureSettled are stateless
     * singletons.
     */
    private sealed class PlugPlayState {
        object Idle: PlugPlayState()
        data class Activated(val deviceBean: DeviceBean): PlugPlayState()
        object FailureSettled: PlugPlayState()
    }
}
