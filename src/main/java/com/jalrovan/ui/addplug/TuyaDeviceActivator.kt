/*
 * Registers one activation listener with the SDK's global manager and starts device activation
 * from the given activity, doing both only inside the onReady callback of TuyaSession.ensureReady.
 * Added device ids come back to the caller as PairedDevice values, and session errors pass to
 * onError unchanged.
 */
package com.jalrovan.ui.addplug

import android.app.Activity
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorManager
import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalrovan.tuya.TuyaSession

/**
 * Wraps [ThingDeviceActivatorManager]
 * (com.calverex.smart.activator.plug.mesosphere) once the Tuya session is ready,
 * reporting newly added devices with their names from the SDK's device cache.
 */
class TuyaDeviceActivator : DeviceActivator {

    /**
     * Because the reference lives in a companion object, every TuyaDeviceActivator instance shares
     * it, so a new instance still removes the listener that an earlier instance registered.
     */
    private companion object {
        // The listener last added to the global manager, replaced on each pairing start.
        var activeListener: IThingDeviceActiveListener? = null
    }

    override fun startPairing(
        activity: Activity,
        onDeviceAdded: (List<PairedDevice>) -> Unit,
        onError: (String) -> Unit,
    ) {
        TuyaSession.ensureReady(
            onReady = {
                activeListener?.let { ThingDeviceActivatorManager.removeListener(it) }
                val listener = object : IThingDeviceActiveListener {
                    // Names are looked up for each id when this callback fires; an id missing from
                    // the cache gives a null name, which the view model then replaces with a
                    // default.
                    override fun onDevicesAdd(devIds: List<String>) {
                        onDeviceAdded(
                            devIds.map { id ->
                                PairedDevice(
                                    tuyaDeviceId = id,
                                    name = ThingHomeSdk.getDataInstance().getDeviceBean(id)?.name,
                                )
                            },
                        )
                    }

                    override fun onOpenDevicePanel(devId: String) = Unit

                    override fun onRoomDataUpdate() = Unit
                }
                activeListener = listener
                ThingDeviceActivatorManager.addListener(listener)
                ThingDeviceActivatorManager.startDeviceActiveAction(activity)
            },
            onError = onError,
        )
    }
}
