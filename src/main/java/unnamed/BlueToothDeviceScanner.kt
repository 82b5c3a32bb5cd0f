/*
 * Runs a Bluetooth device scan for the base scanner. startScan reads the scan type list, the
 * timeout and two extension values from scanBuilder() and passes them to the scanner from
 * BlueToothScanManager. One callback object relays first and repeated finds to scanListener(), and
 * stopScan passes the same instance to identify the scan.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi

class BlueToothDeviceScanner : BaseDeviceScanner() {

    private var scanCallback: DeviceFoundCallback = object : DeviceFoundCallback {
        override fun deviceFound(deviceBean: ThingDiscoverDeviceData) {
            scanListener().onFoundBlueTooth(deviceBean)
        }

        override fun deviceRepeatFound(deviceBean: ThingDiscoverDeviceData) {
            scanListener().onFoundBlueToothRepeat(deviceBean)
        }
    }

    override fun startScan() {
        // With no scan types configured, no scan is started and only an error is logged.
        if (scanBuilder().blueToothScanTypeList.isNullOrEmpty()) {
            loge("blueToothScanTypeList is null!!!")
            return
        }
        val deviceType = scanBuilder().extensions?.get("device_type") as? String
        // A missing or non-Boolean value defaults to true.
        val beaconBroadcastEnabled = scanBuilder().extensions?.get("beacon_broadcast_enabled") as? Boolean ?: true
        logi("deviceType = $deviceType, beaconBroadcastEnabled = $beaconBroadcastEnabled")
        BlueToothScanManager.getScanner(scanCallback)
            .startScan(
                scanBuilder().blueToothScanTypeList, scanBuilder().millisTimeout,
                deviceType, beaconBroadcastEnabled, scanCallback
            )
    }

    override fun stopScan() {
        logd("stop actm scan !!")
        BlueToothScanManager.stopScan(scanCallback)

    }
}
