/*
 * Runs the device SDK's Bluetooth jobs on Robolectric's shadow adapter. Scan results are queued on
 * the LE scanner shadow, companion associations are fed to the CompanionDeviceManager shadow, and
 * beacon batches arrive through a broadcast. Outcomes are collected through the SDK's listeners or
 * the queue of started services. Every test starts with the adapter enabled and the scan and
 * connect permissions granted. The last test joins a scanned device through the simulated cloud
 * and matches the activation results against the home's device list.
 */
package com.jalrovan.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.companion.AssociationInfo
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.MacAddress
import android.os.Looper
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.common.cdmbluetooth.CdmBleManager
import com.calverex.smart.android.common.cdmbluetooth.callback.ICdmBleAssociationCallback
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDevice
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleError
import com.calverex.smart.nearunlock.receiver.BleUnLockIBeaconScanReceiver
import com.calverex.smart.nearunlock.service.BleNearUnlockService
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil
import com.calverex.smart.activator.core.kit.bean.ThingActiveResultBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import java.util.UUID
import kotlinx.coroutines.runBlocking
import unnamed.MultModeActivateUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BlueToothDeviceScanner
import unnamed.DeviceScanListener

/** Bluetooth jobs of the SDK on Robolectric's Bluetooth: activation scan, companion association, near unlock. */
@RunWith(AppTestRunner::class)
class BluetoothTest {
    /**
     * Getters, so the application and adapter are looked up at each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Runs before every test, because scanning and association need the adapter on and these
     * runtime permissions.
     */
    @Before fun bluetoothOn() {
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    // Advertisement bytes: flags, then the given AD structures.
    private fun advert(address: String, structure: ByteArray, at: Long = 0L): ScanResult {
        // The structure's own length byte is put in front of it. The parsed record is reported at
        // RSSI -50 with the given timestamp.
        val bytes = byteArrayOf(2, 1, 6, structure.size.toByte()) + structure
        return ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), -50, at)
    }

    /**
     * A service-data structure whose last two bytes carry the device type and the pairing right
     * that the scanner checks.
     */
    private fun pairable(address: String, type: Int, auth: Int, at: Long = 0L) =
        advert(address, byteArrayOf(0x16, 0x01, 0xa2.toByte(), type.toByte(), auth.toByte()), at)

    /**
     * A scanner for single-mode devices with a 120 s timeout. Each new device's uniqueId goes to
     * found, and each later sighting goes to repeated.
     */
    private fun scanner(found: MutableList<String>, repeated: MutableList<String> = mutableListOf()) = BlueToothDeviceScanner().apply {
        setUp(
            ThingActivatorScanBuilder().apply { setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE)); setMillisTimeOut(120_000) },
            object : DeviceScanListener {
                override fun onFoundBlueTooth(deviceBean: ThingDiscoverDeviceData) { found += deviceBean.uniqueId }
                override fun onFoundBlueToothRepeat(deviceBean: ThingDiscoverDeviceData) { repeated += deviceBean.uniqueId }
            },
        )
    }

    @Test fun activationScanReportsAuthorisedDevicesThenRepeats() {
        val found = mutableListOf<String>()
        val repeated = mutableListOf<String>()
        val scanner = scanner(found, repeated)
        val le = shadowOf(adapter.bluetoothLeScanner)
        // BLE_WIFI (2) with the pairing right, the same one seen again later, one without the right,
        // and a device that is not pairable.
        listOf(pairable("AA:00:00:00:00:01", 2, 1), pairable("AA:00:00:00:00:01", 2, 1, at = 1L), pairable("AA:00:00:00:00:02", 2, 0),
            advert("AA:00:00:00:00:03", byteArrayOf(0x09, 0x50))).forEach { le.addScanResult(it) }
        // The results are already queued on the shadow, so the lists are filled by the time
        // startScan returns.
        scanner.startScan()
        // Of four results only one device shows up: its second sighting, at 1, goes to repeated,
        // while the advert without the right and the non-pairable one go nowhere.
        assertEquals(listOf("AA:00:00:00:00:01"), found)
        assertEquals(listOf("AA:00:00:00:00:01"), repeated)
        scanner.stopScan()
        // Stopping must unregister the scan callback.
        assertTrue(le.scanCallbacks.isEmpty())
    }

    @Test fun companionAssociationIsKeptUntilDisassociated() {
        val manager = CdmBleManager.getApplicationInstance(app)
        val created = mutableListOf<CdmBleDevice>()
        manager.requestAssociation("Plug", object : ICdmBleAssociationCallback {
            override fun onScanStarted() = Unit
            override fun onAssociationPending(chooserLauncher: IntentSender) = Unit
            override fun onAssociationCreated(device: CdmBleDevice) { created += device }
            override fun onFailure(error: CdmBleError, message: String) = throw AssertionError("$error $message")
        })
        // The shadow stands in for the system chooser: the association is added and its created
        // callback is fired by hand.
        val cdm = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
        // Association id 7 for user 0 and this package, with a lower-case MAC.
        val info = AssociationInfo.Builder(7, 0, app.packageName)
            .setDeviceMacAddress(MacAddress.fromString("aa:bb:cc:00:11:22")).setDisplayName("Plug 1").build()
        cdm.addAssociation(info)
        cdm.lastAssociationCallback.onAssociationCreated(info)
        // The SDK's callback is delivered on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The SDK reports the address upper-cased, together with the association id.
        assertEquals(listOf("AA:BB:CC:00:11:22" to 7), created.map { it.address to it.associationId })
        // The lookup also accepts the dash-separated lower-case form of the same address.
        assertTrue(manager.isDeviceAssociated("aa-bb-cc-00-11-22"))
        assertTrue(manager.disassociate("AA:BB:CC:00:11:22"))
        assertFalse(manager.isDeviceAssociated("AA:BB:CC:00:11:22"))
    }

    @Test fun nearUnlockBeaconQueuesOneUnlockPerLock() {
        val uuid = "e2c56db5-dffb-48d2-b060-d0f5a71096e0"
        // The fence maps this beacon UUID to lock-1.
        LockGeoFenceUtil.enterGeoFence(uuid, "lock-1")
        // The hex pairs of the UUID, with the dashes dropped, give its 16 bytes for the advert.
        val uuidBytes = uuid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val beacon = advert("BB:00:00:00:00:01", byteArrayOf(0xff.toByte(), 76, 0, 0x02, 0x15) + uuidBytes + byteArrayOf(0, 1, 0, 2, -59))
        // Same layout as the beacon but with other identifier bytes, so it matches no fence.
        val other = advert("BB:00:00:00:00:02", byteArrayOf(0xff.toByte(), 76, 0, 0x02, 0x15) + ByteArray(16) + byteArrayOf(0, 1, 0, 2, -59))
        // The batch holds the matching beacon twice plus the unmatched one.
        app.sendBroadcast(Intent(app, BleUnLockIBeaconScanReceiver::class.java)
            .putExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT", arrayListOf(beacon, beacon, other)))
        shadowOf(Looper.getMainLooper()).idle()
        val work = shadowOf(app).nextStartedService
        assertEquals(BleNearUnlockService::class.java.name to "lock-1", work.component!!.className to work.getStringExtra("devId"))
        // One start per lock: the duplicate is dropped and the unmatched beacon starts nothing.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test fun multiModeActivationJoinsFoundDevicesByWifiOr4G() {
        // Fresh cloud and a registered user, then the session is readied with no-op callbacks; the
        // idle lets it settle on a current home.
        SimulatedCloud.reset()
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
        val found = mutableListOf<String>()
        // Type 6 with the pairing right, found through the same scanner helper.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(pairable("CC:00:00:00:00:01", 6, 1))
        scanner(found).startScan()
        val results = mutableListOf<String>()
        // Successes record the new device id, and errors and limits record their codes, all in
        // arrival order.
        val listener = object : IThingDeviceActiveListener {
            override fun onActiveSuccess(result: ThingActiveResultBean) { results += result.deviceBean.devId }
            override fun onActiveError(error: ThingDeviceActiveErrorBean) { results += error.errCode }
            override fun onActiveLimited(limit: ThingDeviceActiveLimitBean) { results += limit.errCode }
        }
        // Each run asks to activate the one found device in BLE_WIFI mode, with the 4G-first
        // extension set.
        fun activate(ssid: String?, support4G: Boolean) = MultModeActivateUseCase().start(ThingDeviceActiveBuilder().apply {
            thingActivatorScanDeviceBean = ThingActivatorScanDeviceBean(found.single(), support4G)
            relationId = TuyaSession.currentHomeId
            setSsid(ssid)
            setListener(listener)
            setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI)
            extensions = mapOf("ble_wifi_4g_first" to true)
        })
        // With an SSID and no 4G; then 4G and no SSID; then neither, which gives the device no way
        // to join.
        activate("Home Wi-Fi", false)
        activate(null, true)
        activate(null, false)
        shadowOf(Looper.getMainLooper()).idle()
        val joined = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaSession.currentHomeId).map { it.devId }
        // The invalid-parameter code comes first, so it is reported before either join completes;
        // the rest must be exactly the home's device ids.
        assertEquals(listOf(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode) + joined, results)
        assertEquals(2, joined.size)
    }
}
