package com.jalrovan.ui.addplug

import android.app.Activity

/**
 * Abstraction over the pairing mechanism (the Tuya activator), see
 * [TuyaDeviceActivator].
 */
interface DeviceActivator {
    /**
     * Success is reported through onDeviceAdded with the devices, failure through onError with a
     * message.
     */
    fun startPairing(
        activity: Activity,
        onDeviceAdded: (List<PairedDevice>) -> Unit,
        onError: (String) -> Unit,
    )
}
