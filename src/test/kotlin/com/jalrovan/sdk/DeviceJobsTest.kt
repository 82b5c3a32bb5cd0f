package com.jalrovan.sdk

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.ToneGenerator
import android.os.Looper
import android.view.View
import app.config.AppConfigBusiness
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.device.common.bean.ValueAddedUrlBean
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.manager.DeviceRemoveManager
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.ProductRefBean
import com.calverex.smart.panel.base.event.PanelOrientationEventModel
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity
import com.calverex.smart.panelcaller.PanelCallerLoadingHDActivity
import com.calverex.smart.panelcaller.R
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel
import com.calverex.smart.sdk.ThingSdk
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.PlugAlerts
import com.jalrovan.tuya.TuyaSession
import device.icon.DeviceIconBusiness
import device.share.DeviceShareBusiness
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToneGenerator

/** Device removal, the device and app-config cloud calls, and the large-screen panel pages. */
@RunWith(AppTestRunner::class)
class DeviceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Recomputed on every read from the SDK's data cache for the session's current home, so it
     * reflects removals made since the last read.
     */
    private val homeDevices get() = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaSession.currentHomeId).map { it.devId }
    /**
     * Every status the removal callback reports, in order. JUnit builds a new test instance per
     * test, so this starts empty each time, and empty means removal has not reported yet.
     */
    private val statuses = mutableListOf<Int>()

    /**
     * Runs before each test so devices, shares and config from one test do not leak into the next,
     * and an alert listener started earlier is stopped.
     */
    @Before fun reset() {
        SimulatedCloud.reset()
        PlugAlerts.stop()
    }

    /**
     * Runs every task queued on the main looper; dialogs, alerts and event-bus deliveries posted
     * there are not seen until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signedIn() {
        // A random address keeps each registration unique across tests and runs, and getOrThrow
        // fails the test at once if registration fails.
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        // Both callbacks are ignored, and the idle after it lets whatever session setup posts to
        // the main looper finish before the test goes on.
        TuyaSession.ensureReady({}, {})
        idle()
    }

    /**
     * Starts removal of one device from a fresh host screen and records each callback status into
     * statuses; the dialogs it opens must then be answered by the test.
     */
    private fun remove(devId: String) {
        val activity = host()
        DeviceRemoveManager(activity, devId).apply {
            mHandlerCallback = object : RemoveHandlerMessageCallback {
                override fun handlerMessageStatus(status: Int) { statuses += status }
            }
        }.removeDevice()
    }

    private fun host() = Robolectric.buildActivity(StandInScreenActivity::class.java,
        Intent(app, StandInScreenActivity::class.java).putExtra(UrlRouter.TARGET, "family_manage")).setup().get()

    /**
     * Only the most recently shown dialog is returned, so each call after a click sees the next
     * dialog in the flow.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /**
     * An owned plug with a service page registered gets a service tip after the removal choice,
     * and only answering that tip lets removal finish and drop the plug from both the home list
     * and the device cache.
     */
    @Test fun removingAnOwnPlugWithAServiceUnbindsItFromTheCloud() {
        signedIn()
        val plug = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Desk plug")
        SimulatedCloudApis.DEVICE_SERVICES[plug] = "vas_page"
        remove(plug)
        shadowOf(dialog()).clickOnItem(0) // "Remove device", not "... and wipe its data"
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf<Int>(), statuses) // the service tip asks first: go to service, remove anyway, cancel
        // Index 1 is the second of the tip's three choices.
        shadowOf(dialog()).clickOnItem(1)
        idle()
        // Exactly one status, 1013, arrives, and only after the tip has been answered.
        assertEquals(listOf(1013), statuses)
        assertEquals(emptyList<String>(), homeDevices)
        assertNull(ThingHomeSdk.getDataInstance().getDeviceBean(plug))
    }

    /**
     * The plug belongs to another account's home 0 and is only shared into the signed-in home, so
     * removing it must end the share and also stop the alerts for it.
     */
    @Test fun removingASharedPlugEndsOnlyTheShareAndItsAlerts() {
        val shared = SimulatedCloud.addPlug(0, "Neighbour plug") // added by another account
        signedIn()
        SimulatedCloud.shareDevice(shared, TuyaSession.currentHomeId)
        // Alerts start before the first report so that turning the plug on can be heard.
        PlugAlerts.start(app)
        idle()
        // This on report, made while the share still stands, is the one expected to sound a tone.
        SimulatedCloud.publishDps(shared, mapOf("1" to true))
        idle()
        remove(shared)
        // A shared plug gets one confirm dialog with no list of choices, so the positive button is
        // pressed directly.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // This off report comes after the share has ended, and the single tone asserted below
        // shows it made no sound.
        SimulatedCloud.publishDps(shared, mapOf("1" to false))
        idle()
        assertEquals(listOf(1013), statuses)
        assertEquals(emptyList<String>(), homeDevices)
        assertEquals(listOf(ToneGenerator.TONE_PROP_ACK), ShadowToneGenerator.getPlayedTones().map { it.type() })
    }

    /** Hands a Business call's answer back, or the failure's code. */
    private class Answer<T> : Business.ResultListener<T> {
        /**
         * Holds the success value or, on failure, the response's error message (null when the
         * response is null); it is typed Any so one field serves both cases.
         */
        var result: Any? = null
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) { this.result = response?.errorMsg }
        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) { this.result = result }
    }

    /**
     * Creates a listener, passes it to the call and returns whatever it captured right after the
     * call returns, so an answer that arrives later reads as null.
     */
    private fun <T> ask(call: (Answer<T>) -> Unit) = Answer<T>().also(call).result

    /**
     * The signed-in home owns one plug and has another account's plug shared in, so each share
     * call can be checked for an owned and a shared device side by side.
     */
    @Test fun deviceAndConfigCallsAnswerFromTheCloud() {
        val shared = SimulatedCloud.addPlug(0, "Neighbour plug")
        signedIn()
        val home = TuyaSession.currentHomeId
        val own = SimulatedCloud.addPlug(home, "Desk plug")
        SimulatedCloud.shareDevice(shared, home)
        val icons = DeviceIconBusiness()
        // The icon update answers the string true; reading the device back then gives the new name
        // and the icon path without its leading slash.
        assertEquals("true", ask<String> { icons.updateDeviceIcon(own, "Desk lamp", "/lamp.png", it) })
        val info = ask<JSONObject> { icons.getDeviceInfo(own, it) } as JSONObject
        assertEquals(listOf("Desk lamp", "lamp.png"), listOf(info["name"], info["iconUrl"]))

        val share = DeviceShareBusiness()
        // The share permit answers 1 for the owned plug and 0 for the shared one.
        assertEquals(listOf(1, 0), listOf(own, shared).map { id -> ask<Int> { share.checkSharePermit(id, it) } })
        // Only the owned plug is marked as showing sub-devices, so the shared one reads false.
        SimulatedCloudApis.SUB_DEVICES_SHOWN += own
        assertEquals(listOf(true, false), listOf(own, shared).map { id -> ask<Boolean?> { share.isSubDeviceShown(id, it) } })
        SimulatedCloudApis.INSTRUCTIONS[SimulatedCloud.PLUG_PRODUCT] = mapOf("visible" to true)
        assertTrue(ask<InstructionBean?> { share.getInstructions(SimulatedCloud.PLUG_PRODUCT, it) } is InstructionBean)
        // A product with no instructions registered fails, and its error message is what ask
        // returns.
        assertEquals("INSTRUCTION_NOT_EXIST", ask<InstructionBean?> { share.getInstructions("other", it) })
        SimulatedCloudApis.THIRD_PARTY_CONTROLS += mapOf("name" to "Voice assistant")
        assertEquals(1, (ask<ArrayList<ThirdControlInnerBean?>?> { share.getThirdControlDevices(it) } as List<*>).size)

        val config = AppConfigBusiness()
        // Two product references are expected for the plug product in this home, with none added
        // by the test.
        assertEquals(2, (ask<ArrayList<ProductRefBean?>?> { config.getProductRefs(SimulatedCloud.PLUG_PRODUCT, home, it) } as List<*>).size)
        SimulatedCloudApis.VALUE_ADDED_URLS["vas"] = listOf(mapOf("url" to "https://vas.example.com"))
        assertEquals(1, (ask<ArrayList<ValueAddedUrlBean?>?> { config.getValueAddedUrls("vas", it) } as List<*>).size)
        SimulatedCloudApis.APP_CONFIG["feedback"] = true
        // Logging out before the last two calls shows that the build config still answers without
        // a session, while the client config fails with the session error.
        TuyaSession.logout()
        assertEquals(true, (ask<JSONObject?> { config.getBuildCommonConfig(it) } as JSONObject)["feedback"])
        assertEquals("USER_SESSION_INVALID", ask { config.getClientConfig(it) })
    }

    /**
     * Another account's group with its own plug is shared into the home beside a group the account
     * owns. Removing the share succeeds for the shared group and fails for the owned one, and
     * afterwards the shared group can no longer be found.
     */
    @Test fun groupCallsReachTheAccountsGroupsAndEndASharedOne() {
        val neighbours = SimulatedCloud.addGroup(0, "Neighbour lights", listOf(SimulatedCloud.addPlug(0, "Neighbour plug")))
        signedIn()
        val home = TuyaSession.currentHomeId
        val own = SimulatedCloud.addGroup(home, "Desk", listOf(SimulatedCloud.addPlug(home, "Desk plug")))
        SimulatedCloud.shareGroup(neighbours, home)
        val share = DeviceShareBusiness()
        assertTrue(ask<ShareInfoBean?> { share.findGroupOwner(neighbours, it) } is ShareInfoBean)
        assertEquals("true", ask<String> { DeviceIconBusiness().updateGroupIcon(own, "/desk.png", it) })
        // The order is shared then owned, which matches true and then the failure message.
        assertEquals(listOf(true, "SHARE_NOT_EXIST"), listOf(neighbours, own).map { id -> ask<Boolean> { share.removeSharedGroup(id, it) } })
        assertEquals("GROUP_NOT_EXIST", ask<ShareInfoBean?> { share.findGroupOwner(neighbours, it) })
    }

    /**
     * These qualifiers give a 600dp smallest width on a 1280 by 800 screen, the large-screen case
     * under test.
     */
    @Test @Config(qualifiers = "sw600dp-w1280dp-h800dp")
    fun largeScreenOpensTheHdPagesWhichFollowTheirEvents() {
        signedIn()
        val plug = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Desk plug")
        val caller = host()
        // The panel caller service is looked up by its interface's class name and asked to open
        // the plug's panel from the host, which is expected to start a loading page and the HD
        // panel page.
        MicroContext.findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
            .goPanelWithCheckAndTip(caller, plug)
        val panel = shadowOf(app).nextStartedActivity // the last started comes first
        val loading = shadowOf(app).nextStartedActivity
        // Compared in start order, with the loading page first and the HD panel second.
        assertEquals(listOf(PanelCallerLoadingHDActivity::class.java.name, ThingRCTSmartPanelHDActivity::class.java.name),
            listOf(loading.component!!.className, panel.component!!.className))

        // Built from the captured intent, so the loading page sees the same extras it was started
        // with.
        val page = Robolectric.buildActivity(PanelCallerLoadingHDActivity::class.java, loading).setup().get()
        // A preload error makes the error area visible, and the cancel event that follows finishes
        // the page.
        ThingSdk.getEventBus().post(PanelPreLoadErrorEventModel("The panel failed to load"))
        idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.error_container).visibility)
        ThingSdk.getEventBus().post(PanelLoadCancelEventModel())
        idle()
        assertTrue(page.isFinishing)

        // A portrait orientation event sizes the HD panel window to the full display height, with
        // nine sixteenths of that height as its width; a height of 800 pixels gives 800 * 9 / 16 =
        // 450.
        val hd = Robolectric.buildActivity(ThingRCTSmartPanelHDActivity::class.java, panel).setup().get()
        ThingSdk.getEventBus().post(PanelOrientationEventModel(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
        idle()
        val height = hd.resources.displayMetrics.heightPixels
        assertEquals(listOf(height * 9 / 16, height), hd.window.attributes.let { listOf(it.width, it.height) })
    }
}
