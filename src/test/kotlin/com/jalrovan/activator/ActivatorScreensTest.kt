/*
 * Drives the activator's screens under Robolectric, starting each screen from a host activity and
 * advancing the main looper by hand with idle or idleFor, since work the screens post there runs
 * only then. All tests but one first call signedIn, which resets the simulated cloud, registers a
 * fresh random account and readies the session. Bluetooth and Wi-Fi come from Robolectric shadows:
 * advertise queues scan results on the shadow scanner, and the Wi-Fi shadow supplies the connected
 * SSID and the scan list. Results are read back from started intents, dialogs, row texts and the
 * cloud's device lists.
 */
package com.jalrovan.activator

import android.os.Looper
import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.net.wifi.WifiManager
import com.calverex.smart.activator.search.result.R as SearchR
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.home.sdk.SimulatedRooms
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.uispecs.component.edittext.ThingEditText
import org.robolectric.shadows.ShadowWifiInfo
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity
import com.calverex.smart.activator.device.discover.fragment.ThingDiscoverDeviceFragment
import com.calverex.smart.activator.device.guide.ui.activity.CameraConfigHelpActivity
import com.calverex.smart.activator.device.guide.ui.activity.DeviceMobileScanConfigActivity
import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import android.content.Intent
import android.view.ViewGroup
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloud
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import com.jalrovan.ui.addplug.PairedDevice
import com.jalrovan.ui.addplug.TuyaDeviceActivator
import java.util.UUID
import kotlinx.coroutines.runBlocking
import com.calverex.smart.activator.panel.search.R as PanelR
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity
import com.calverex.smart.activator.panel.search.sub.search.SubDeviceConfigSearchActivity
import java.time.Duration
import org.robolectric.shadows.ShadowAlertDialog
import com.calverex.smart.activator.home.entrance.R as EntranceR
import com.calverex.smart.activator.home.entrance.activity.OfflineRecoveryActivity
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorManager
import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The activator's screens on the app's pairing path. */
@RunWith(AppTestRunner::class)
class ActivatorScreensTest {
    /**
     * The application is looked up on each use, so it always belongs to the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // A screen of the app to start the others from: the help centre.
    private fun host() = Robolectric.buildActivity(StandInScreenActivity::class.java,
        Intent(app, StandInScreenActivity::class.java).putExtra(UrlRouter.TARGET, "helpCenter")).setup().get()

    /**
     * The random email keeps registrations from clashing between tests, and getOrThrow fails the
     * test if registration fails. Both ensureReady callbacks are ignored, and the final idle runs
     * whatever readying the session posted.
     */
    private fun signedIn() {
        SimulatedCloud.reset()
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starting a pairing opens ThingDeviceDiscoverActivity and, once the looper is idle, has
     * already reported one added device; the sheet is then launched from that intent to check its
     * fragment's title.
     */
    @Test fun pairingOpensTheFoundDevicesSheetAndAddsThePlug() {
        signedIn()
        val host = host()
        val added = mutableListOf<PairedDevice>()
        // The error callback throws, so any reported error fails the test.
        TuyaDeviceActivator().startPairing(host, { added += it }, { throw AssertionError(it) })
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is only the intent the host started; nothing runs until it is
        // launched below.
        val sheet = shadowOf(host).nextStartedActivity
        assertEquals(ThingDeviceDiscoverActivity::class.java.name, sheet.component!!.className)
        assertEquals(listOf("Smart Plug 1"), added.map { it.name })
        ActivityScenario.launch<ThingDeviceDiscoverActivity>(sheet).onActivity {
            val title = (it.supportFragmentManager.fragments.single().requireView() as ViewGroup).getChildAt(0) as TextView
            assertEquals(ThingDiscoverDeviceFragment.TITLE, title.text.toString())
        }
    }

    /**
     * Two pairings share one host, and each callback must get only its own device, so "Smart Plug
     * 2" must not reach the first list.
     */
    @Test fun aNewPairingNoLongerReportsToTheLastOne() {
        signedIn()
        val host = host()
        val (first, second) = mutableListOf<PairedDevice>() to mutableListOf<PairedDevice>()
        TuyaDeviceActivator().startPairing(host, { first += it }, { throw AssertionError(it) })
        shadowOf(Looper.getMainLooper()).idle()
        TuyaDeviceActivator().startPairing(host, { second += it }, { throw AssertionError(it) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Smart Plug 1") to listOf("Smart Plug 2"), first.map { it.name } to second.map { it.name })
    }

    // A device in pairing mode as the Bluetooth scan sees it: multi-mode (6), pairing allowed.
    private fun advertise(address: String) {
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // The adapter is enabled first, because BleScanHelper's scanner() returns null for a
        // disabled adapter and then no scan starts.
        shadowOf(adapter).setEnabled(true)
        val bytes = byteArrayOf(2, 1, 6, 5, 0x16, 0x01, 0xa2.toByte(), 6, 1)
        // The record is parsed from the raw advertisement bytes and added as a scan result for the
        // given address with rssi -50.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), -50, 0))
    }

    /**
     * Grants the Bluetooth permissions, sets the phone's Wi-Fi to "Home" and the current room to
     * the single "Kitchen", then advertises four addresses so the sheet lists four rows.
     */
    @Test fun foundDevicesAreActivatedOneOrAllThenBoundToTheRoomAndListed() {
        signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        SimulatedRooms.create(TuyaSession.currentHomeId, listOf("Kitchen"))
        ActivatorContext.mCurrentRoomId = SimulatedRooms.roomsOf(TuyaSession.currentHomeId).single().id
        (1..4).forEach { advertise("CC:00:00:00:00:0$it") }
        val host = host()
        val added = mutableListOf<PairedDevice>()
        TuyaDeviceActivator().startPairing(host, { added += it }, { throw AssertionError(it) })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = Robolectric.buildActivity(ThingDeviceDiscoverActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's root holds the rows at child 1, "Add all" at child 2 and the done button
        // at child 3, as the clicks below use them.
        val root = sheet.supportFragmentManager.fragments.single().requireView() as ViewGroup
        val rows = root.getChildAt(1) as ViewGroup
        // tap clicks a row and then idles the looper, so the row's new state shows before the next
        // step.
        fun tap(i: Int) = rows.getChildAt(i).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // Each row reads "<name>: <state>", and states keeps the text after the first ": ", so
        // "Smart Plug 1: Added" gives "Added".
        fun states() = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString().substringAfter(": ") }
        // One device is stopped before it joins, another joins alone.
        rows.getChildAt(3).performClick()
        // No idle runs between the first click on row 3 and this tap, so the second click lands
        // before the first click's queued work has run.
        tap(3)
        tap(0)
        assertEquals(listOf("Added", "Add", "Add", "Add"), states())
        // Signed out, the next one fails and tells why; signed in again, "Add all" adds the others.
        TuyaSession.logout()
        tap(1)
        TuyaSession.ensureReady({}, {})
        root.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text is the prefix "Failed: " plus the timeout string, so a signed-out add
        // shows as a timeout.
        val failed = "Failed: ${sheet.getString(SearchR.string.thing_activator_add_device_timeout)}"
        assertEquals(listOf("Added", failed, "Added", "Added"), states())
        // Tapping the failed row opens an alert whose message must start with the troubleshooting
        // string; startsWith leaves the rest of the message free.
        tap(1)
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith(sheet.getString(SearchR.string.thing_activator_add_after_troubleshotting)))
        // An added device is renamed (its room is the kitchen it was paired from).
        tap(0)
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's ThingEditText wraps a real EditText, which gets the new name before the
        // positive button is pressed.
        shadowOf(edit).view.findViewById<ThingEditText>(SearchR.id.devie_name_et).editText!!.setText("Desk plug")
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Done: the added devices go to the kitchen and to the app's list.
        root.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // mCurrentRoomId is shared state on ActivatorContext, so it is put back to 0 after the
        // done click, and later tests do not see this room.
        ActivatorContext.mCurrentRoomId = 0
        assertTrue(sheet.isFinishing)
        // The list holds the device that startPairing reports by itself (as the first test shows),
        // then the sheet's three added devices, one of them under the name set in the dialog; the
        // failed row adds nothing.
        assertEquals(listOf("Smart Plug 1", "Desk plug", "Smart Plug 3", "Smart Plug 4"), added.map { it.name })
        // drop(1) leaves out the device that startPairing reported. Each of the other three must
        // be in the kitchen room, and a device with no room bean maps to null and fails.
        assertEquals(List(3) { "Kitchen" }, added.drop(1).map { SDKOperateManager.getDeviceSubRelationBean(it.tuyaDeviceId)?.name })
    }

    /**
     * The Wi-Fi shadow reports "Home" as connected while its scan results hold only "Office", and
     * entering "Office" in the dialog lets activation finish.
     */
    @Test fun aDeviceThatCannotFindItsWifiWaitsForAnotherThenJoins() {
        signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        wifi.setScanResults(listOf(android.net.wifi.ScanResult().apply { SSID = "Office" }))
        advertise("CC:00:00:00:00:05")
        // The sheet is built here without an intent, not from an intent the host started.
        val sheet = Robolectric.buildActivity(ThingDeviceDiscoverActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (sheet.supportFragmentManager.fragments.single().requireView() as ViewGroup).getChildAt(1) as ViewGroup
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The device does not see "Home": the sheet asks for another Wi-Fi and the device goes on with it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as android.widget.EditText).setText("Office")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Smart Plug 1: Added", (rows.getChildAt(0) as TextView).text.toString())
        // The home's device list must hold exactly one device, whose uuid is the advertised
        // address.
        assertEquals(listOf("CC:00:00:00:00:05"), ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaSession.currentHomeId).map { it.uuid })
    }

    /**
     * Needs no sign-in, because it only opens guide screens and checks their texts and closing.
     */
    @Test fun guideScreensShowTheirGuideAndClose() {
        val host = host()
        // Request code 9 makes this a start for result, which the shadow keeps under
        // nextStartedActivityForResult; the 2 reaches the shown fragment as its config_mode
        // argument.
        DeviceMobileScanConfigActivity.actionStart(host, 2, 9, false)
        val intent = shadowOf(host).nextStartedActivityForResult
        assertEquals(DeviceMobileScanConfigActivity::class.java.name to 9, intent.intent.component!!.className to intent.requestCode)
        val guide = Robolectric.buildActivity(DeviceMobileScanConfigActivity::class.java, intent.intent).setup().get()
        val shown = guide.supportFragmentManager.fragments.single()
        assertEquals(MoblieScanDeviceQRCodeFragment.TITLE to 2, (shown.requireView() as TextView).text.toString() to shown.requireArguments().getInt("config_mode"))
        guide.findViewById<ThingCommonToolbar>(com.calverex.smart.activator.device.guide.R.id.toolbar).getLeftAction(0)!!.performClick()
        assertTrue(guide.isFinishing)

        val help = Robolectric.buildActivity(CameraConfigHelpActivity::class.java, Intent(app, CameraConfigHelpActivity::class.java)).setup().get()
        val toolbar = help.findViewById<ViewGroup>(com.calverex.smart.activator.device.guide.R.id.toolbar)
        val texts = (0 until toolbar.childCount).map { (toolbar.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Cancel", "QR code pairing help"), texts)
        // The cancel child must carry padding on both sides.
        assertTrue(toolbar.getChildAt(0).paddingLeft > 0 && toolbar.getChildAt(0).paddingRight > 0)
        toolbar.getChildAt(0).performClick()
        assertTrue(help.isFinishing)
    }

    /**
     * A plug added to the cloud serves as the gateway. The search screen lists what it finds as
     * cards in rlRectContainer, and Complete starts an activity whose extras carry the joined
     * device ids and supportRoom set to true.
     */
    @Test fun subDeviceSearchShowsWhatTheGatewayFindsAndCompletesWithIt() {
        signedIn()
        val home = TuyaSession.currentHomeId
        val gateway = SimulatedCloud.addPlug(home, "Gateway")
        SimulatedRooms.create(home, listOf("Hall"))
        val host = host()
        SubDeviceConfigSearchActivity.actionStart(host, gateway)
        val search = Robolectric.buildActivity(SubDeviceConfigSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cards = search.findViewById<ViewGroup>(PanelR.id.rlRectContainer)
        assertEquals(listOf("Gateway sub-device 1", "Gateway sub-device 2", "Gateway sub-device 3"),
            (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(PanelR.id.tv_config_scan_name).text.toString() })
        assertEquals("3 devices found", search.findViewById<TextView>(PanelR.id.tvConfigFreeTip).text.toString())
        search.findViewById<TextView>(PanelR.id.btnComplete).performClick()
        val result = shadowOf(search).nextStartedActivity
        // The home's device ids with the gateway removed; getStringArrayListExtra returns an
        // ArrayList, which equals this list when the elements and their order match.
        val joined = ThingHomeSdk.getDataInstance().getHomeDeviceList(home).map { it.devId } - gateway
        assertEquals(listOf<Any>(joined, true), listOf(result.getStringArrayListExtra("devIds")!!, result.getBooleanExtra("supportRoom", false)))
    }

    @Test fun subDeviceSearchTimesOutOrRejectsAnUnknownGateway() {
        signedIn()
        val gateway = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Gateway")
        val host = host()
        // A first search lets every sub-device in the gateway's reach join; the next finds none.
        SubDeviceConfigSearchActivity.actionStart(host, gateway)
        Robolectric.buildActivity(SubDeviceConfigSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // This start passes true and 5L, and the 5 seconds of idling below bring up the timeout
        // dialog.
        SubDeviceConfigSearchActivity.actionStart(host, gateway, true, 5L)
        val search = Robolectric.buildActivity(SubDeviceConfigSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The count already reads 0 right after setup, before any idle.
        assertEquals("0 devices found", search.findViewById<TextView>(PanelR.id.tvConfigFreeTip).text.toString())
        search.findViewById<TextView>(PanelR.id.tvConfigSeeHelp).performClick()
        assertEquals(SubDeviceConfigHelpListActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        // idleFor moves the looper clock 5 seconds ahead and runs what falls due, so the test does
        // not really wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(search.getString(PanelR.string.thing_activator_lightning_device_timeout_content),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // For an id the cloud does not know, the screen shows the gateway-missing alert at setup,
        // and the alert's positive button finishes the activity.
        SubDeviceConfigSearchActivity.actionStart(host, "no-such-gateway")
        val rejected = Robolectric.buildActivity(SubDeviceConfigSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(rejected.getString(PanelR.string.config_sub_device_search_gateway_missing), shadowOf(dialog).message.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rejected.isFinishing)
    }

    /**
     * The listener records panel openings. The plug is offline when the recovery screen starts and
     * online again after, and one second of idling brings up the sheet.
     */
    @Test fun offlineRecoveryAsksHowTheDeviceCameBackThenOpensItsPanel() {
        signedIn()
        val plug = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Plug")
        SimulatedCloud.setOnline(plug, false)
        val opened = mutableListOf<String>()
        ThingDeviceActivatorManager.addListener(object : IThingDeviceActiveListener {
            override fun onDevicesAdd(devIds: List<String>) = Unit
            override fun onOpenDevicePanel(devId: String) { opened += devId }
            override fun onRoomDataUpdate() = Unit
        })
        val host = host()
        OfflineRecoveryActivity.launch(host, plug)
        val recovery = Robolectric.buildActivity(OfflineRecoveryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        SimulatedCloud.setOnline(plug, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextView>(EntranceR.id.btn_submit).performClick()
        // A first submit, before any option is picked, must open no panel.
        assertEquals(emptyList<String>(), opened)
        // After reconfigure is chosen, submit reports the plug to onOpenDevicePanel and finishes
        // the recovery screen.
        sheet.findViewById<TextView>(EntranceR.id.btn_option_reconfigure).performClick()
        sheet.findViewById<TextView>(EntranceR.id.btn_submit).performClick()
        assertEquals(listOf(plug), opened)
        assertTrue(recovery.isFinishing)
    }
}
