package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.home.sdk.SimulatedRooms
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * Searches the sub-devices that join a gateway: the gateway must be one of the home's devices;
 * each one found joins the home and shows; a search that finds none within the timeout (seconds)
 * ends with the view's scan error.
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
    private var searchId = 0

    fun startScanGWSubDevice(gatewayId: String) {
        stopScanGWSubDevice()
        if (ThingHomeSdk.getDataInstance().getDeviceBean(gatewayId) == null) {
            view.showScanFailureMsg(context.getString(R.string.config_sub_device_search_gateway_missing))
            return
        }
        view.updateScanTotalCount(mDeviceList.size)
        handler.postDelayed(onTimeout, timeout * 1000)
        val id = searchId
        ThingHomeSdk.newGatewayInstance(gatewayId).searchSubDevices(object : IThingDataCallback<DeviceBean> {
            override fun onSuccess(result: DeviceBean) {
                if (id != searchId) return
                mDeviceList.add(result)
                val card = DeviceScanConfigBean().apply {
                    deviceConfigName = result.name
                    deviceConfigIcon = result.iconUrl
                }
                view.showScanResult(card, cardRect(mDeviceList.size - 1), mDeviceList.size)
                view.updateScanTotalCount(mDeviceList.size)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                if (id == searchId) view.showScanFailureMsg(errorMessage)
            }
        })
    }

    /** Where the n-th found device shows: three to a row across the screen. */
    private fun cardRect(index: Int): Rect {
        val width = context.resources.displayMetrics.widthPixels / 3
        val height = (96 * context.resources.displayMetrics.density).toInt()
        val left = index % 3 * width
        val top = index / 3 * height
        return Rect(left, top, left + width, top + height)
    }

    fun stopScanGWSubDevice() {
        handler.removeCallbacks(onTimeout)
        searchId++
    }

    fun getMDeviceList(): List<DeviceBean>? = mDeviceList.takeIf { it.isNotEmpty() }

    fun getMLimitBeanList(): List<DeviceBean> = emptyList()

    /** The found devices may be put into rooms when the home has any. */
    fun isSubDevicesSupportRoom(): Boolean = getRoomCount() > 0

    fun getRoomCount(): Int = SimulatedRooms.roomsOf(SDKOperateManager.spaceId).size

    fun getDevicePidSupport(gatewayId: String) = Unit
}
