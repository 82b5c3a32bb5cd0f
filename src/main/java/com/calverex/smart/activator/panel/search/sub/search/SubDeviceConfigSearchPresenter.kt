package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * Searches the sub-devices that join a gateway: the gateway must be one of the home's devices;
 * a search that finds none within the timeout (seconds) ends with the view's scan error.
 */
class SubDeviceConfigSearchPresenter(
    private val context: Context,
    private val view: Contract.View,
    private val reScan: Boolean,
    private val timeout: Long,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val mDeviceList = mutableListOf<DeviceBean>()
    private val onTimeout = Runnable { if (mDeviceList.isEmpty()) view.showScanError() }

    fun startScanGWSubDevice(gatewayId: String) {
        stopScanGWSubDevice()
        if (ThingHomeSdk.getDataInstance().getDeviceBean(gatewayId) == null) {
            view.showScanFailureMsg(context.getString(R.string.config_sub_device_search_gateway_missing))
            return
        }
        view.updateScanTotalCount(mDeviceList.size)
        handler.postDelayed(onTimeout, timeout * 1000)
    }

    fun stopScanGWSubDevice() {
        handler.removeCallbacks(onTimeout)
    }

    fun getMDeviceList(): List<DeviceBean>? = mDeviceList.takeIf { it.isNotEmpty() }

    fun getMLimitBeanList(): List<DeviceBean> = emptyList()

    fun isSubDevicesSupportRoom(): Boolean = false

    fun getRoomCount(): Int = 0

    fun getDevicePidSupport(gatewayId: String) = Unit
}
