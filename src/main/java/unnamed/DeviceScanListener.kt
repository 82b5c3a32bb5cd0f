package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData

/** Receives the devices that a [BaseDeviceScanner] finds. */
interface DeviceScanListener {
    fun onFoundBlueTooth(deviceBean: ThingDiscoverDeviceData)

    fun onFoundBlueToothRepeat(deviceBean: ThingDiscoverDeviceData)
}
