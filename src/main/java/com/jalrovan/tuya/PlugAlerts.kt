/*
 * Keeps one device listener per plug in the current home and plays a tone when a plug's switch
 * datapoint flips or its online status changes. start() waits for TuyaSession to be ready, then
 * scans the home's device list. The scan adds watchers for new devices and tears down those no
 * longer listed. stop() tears all of them down and clears the scan stamp, so the next start()
 * scans again. The watched map holds each device instance with its last known switch and online
 * state, which the listener callbacks compare against and update.
 */
package com.jalrovan.tuya

import android.content.Context
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDeviceListener
import com.calverex.smart.sdk.api.IThingDevice
import com.jalrovan.util.AlertTones
import com.jalrovan.util.PlugTone

/**
 * Plays an alert tone when a plug in the current home switches on or off,
 * goes offline, or comes back online.
 */
object PlugAlerts {
    /**
     * Per-device state: switchDp is null when the schema has no switch datapoint, and on stays
     * null until a Boolean value for that datapoint is seen.
     */
    private class Watched(
        val device: IThingDevice,
        val switchDp: String?,
        var on: Boolean?,
        var online: Boolean,
    )

    private val watched = mutableMapOf<String, Watched>()
    private var lastScanAt = 0L

    fun start(context: Context) {
        // Skip a rescan if one ran within the last minute.
        val now = System.currentTimeMillis()
        // An empty map always rescans, for example after stop() or when the last scan found no
        // devices.
        if (watched.isNotEmpty() && now - lastScanAt < 60_000) return
        // Stamped before the session is ready; onError clears it so the next start() scans again.
        lastScanAt = now
        // The application context is kept because the listeners hold it for as long as the device
        // stays watched.
        val app = context.applicationContext
        TuyaSession.ensureReady(
            onReady = { watchHomeDevices(app) },
            onError = { lastScanAt = 0L },
        )
    }

    fun stop() {
        lastScanAt = 0L
        watched.values.forEach {
            // runCatching lets teardown go on to the remaining devices if one of them throws.
            runCatching { it.device.unRegisterDevListener(); it.device.onDestroy() }
        }
        watched.clear()
    }

    private fun watchHomeDevices(context: Context) {
        val homeId = TuyaSession.currentHomeId
        val devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: emptyList()
        val ids = devices.mapNotNull { it.devId }.toSet()

        // Drop watchers for devices that have vanished from the home.
        watched.keys.filter { it !in ids }.forEach { id ->
            watched.remove(id)?.let {
                runCatching { it.device.unRegisterDevListener(); it.device.onDestroy() }
            }
        }

        devices.forEach { bean ->
            val devId = bean.devId ?: return@forEach
            // A device that is already watched keeps its listener and state, so a rescan never
            // registers a second listener for it.
            if (watched.containsKey(devId)) return@forEach
            val dpId = switchDpId(devId)
            val entry = Watched(
                device = ThingHomeSdk.newDeviceInstance(devId),
                switchDp = dpId,
                on = dpId?.let { bean.dps?.get(it) as? Boolean },
                online = bean.isOnline == true,
            )
            watched[devId] = entry
            entry.device.registerDeviceListener(object : IDeviceListener {
                override fun onDpUpdate(id: String, dps: Map<String, Any>?) {
                    val dp = entry.switchDp ?: return
                    // An update that carries no Boolean for the switch datapoint is ignored, for
                    // example one that holds only other datapoints.
                    val on = dps?.get(dp) as? Boolean ?: return
                    if (on == entry.on) return
                    val hadState = entry.on != null
                    entry.on = on
                    // No tone when the previous state was unknown.
                    if (hadState) AlertTones.play(context, if (on) PlugTone.ON else PlugTone.OFF)
                }

                override fun onStatusChanged(id: String, online: Boolean) {
                    // A repeated report of the same status plays nothing.
                    if (online == entry.online) return
                    entry.online = online
                    AlertTones.play(context, if (online) PlugTone.CONNECTED else PlugTone.DISCONNECTED)
                }

                override fun onRemoved(id: String) {}
                override fun onNetworkStatusChanged(id: String, status: Boolean) {}
                override fun onDevInfoUpdate(id: String) {}
            })
        }
    }

    private fun switchDpId(devId: String): String? {
        val schema = ThingHomeSdk.getDataInstance().getSchema(devId) ?: return null
        // switch_1 is preferred and switch is the fallback; a null result turns off on/off tones
        // for that device.
        return schema.values.firstOrNull { it.code == "switch_1" }?.id
            ?: schema.values.firstOrNull { it.code == "switch" }?.id
    }
}
