/*
 * Covers the OTA device helpers, the plug-in bundle and screenshot utilities, the AI chat
 * database, audio voice detection, local video playback and the SDK's web pages. Each test drives
 * the real classes through the simulated cloud, Robolectric shadows or an activity scenario. The
 * OTA test changes one cached device bean step by step and asks again after each change, so the
 * order of the changes decides each expected answer. The audio test feeds a synthetic tone through
 * the recording shadow and waits on a latch for the end of the voice, because callbacks come from
 * the detector's own thread. The web tests find the web view inside each page and read what it
 * loaded from its shadow.
 */
package com.jalrovan.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.wifi.WifiManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.calverex.android.universal.base.TUNIChannelType
import com.calverex.android.universal.base.TUNIContext
import com.calverex.sdk.aistream.audio.AudioDetectManager
import com.calverex.sdk.aistream.bean.RecordParams
import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ipc.videoview.R as IpcR
import com.calverex.smart.ipc.videoview.activity.LocalCameraVideoActivity
import com.calverex.smart.jsbridge.R
import com.calverex.smart.jsbridge.base.webview.WebInterceptActivity
import com.calverex.smart.jsbridge.base.webview.WebViewActivity
import com.calverex.smart.jsbridge.event.WebPageCloseEventModel
import com.calverex.smart.ota.ui.kit.bean.DirectConnectionMethod
import com.calverex.smart.ota.ui.kit.bean.GalaxyLinkMethod
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.ThingAIDatabase
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryText
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils
import com.calverex.smart.plugin.tuniopenpagemanager.OpenPageUtils
import com.calverex.smart.plugin.tuniutilsmanager.utils.ScreenshotUtil
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.ProductBean
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.ShadowWifiInfo
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin
import java.util.concurrent.Executors

/** The plug-in utilities, OTA helpers and web pages of the SDK, reached through its registries and routes. */
@RunWith(AppTestRunner::class)
class PluginToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears the simulated cloud before each test so devices from one test do not reach the next.
     */
    @Before fun reset() = SimulatedCloud.reset()

    /**
     * A depth-first search of the view tree that returns the first WebView found, or null when
     * there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test fun otaDeviceUtilsAnswerFromTheDeviceBeanWifiAndPermissions() {
        val devId = SimulatedCloud.addPlug(1, "Plug")
        val bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
        // Each change below is layered on the earlier ones, and the method is asked again after
        // each, so the list holds seven answers in change order.
        val methods = mutableListOf(DeviceUtils.obtainOtaMethod(devId))
        // Ability 5 alone turns the plain Wi-Fi answer into single BLE.
        bean.ability = 5
        methods += DeviceUtils.obtainOtaMethod(devId)
        bean.isSigMesh = true
        methods += DeviceUtils.obtainOtaMethod(devId)
        // Adding Wi-Fi to sig mesh turns the answer back to single BLE, and blue mesh then gives
        // mesh again.
        bean.isSigMeshWifi = true
        methods += DeviceUtils.obtainOtaMethod(devId)
        bean.isBlueMesh = true
        methods += DeviceUtils.obtainOtaMethod(devId)
        // The direct-connection flag in meta wins over the mesh flags, and the hotspot name read
        // later also comes from this map.
        bean.meta = mutableMapOf("isSupportDirectlyDevice" to true, "hotspotName" to "SL-Plug")
        methods += DeviceUtils.obtainOtaMethod(devId)
        // This category and communication id change the answer to Galaxy link.
        bean.category = "ab3x,yz"
        bean.communicationId = "gateway"
        methods += DeviceUtils.obtainOtaMethod(devId)
        assertEquals(listOf(WifiMethod, SingleBleMethod, MeshMethod, SingleBleMethod, MeshMethod, DirectConnectionMethod, GalaxyLinkMethod), methods)
        // An unknown device id yields null.
        assertEquals(null, DeviceUtils.obtainOtaMethod("nothing"))

        bean.isBluetooth = true
        // With Bluetooth set and no product marked Wi-Fi, the device is not Wi-Fi BLE but counts
        // as locally online over BLE, and it has no extra BLE module.
        assertEquals(listOf(false, true, "SL-Plug", false), listOf(DeviceUtils.isWifiBleDevice(devId), DeviceUtils.isBleLocalOnline(devId), DeviceUtils.getHotSpotName(devId), DeviceUtils.hasBleExtraModule(devId)))
        bean.productBean = ProductBean().apply { setWifi(true) }
        SimulatedCloud.setOnline(devId, false)
        // Marking the product Wi-Fi makes it Wi-Fi BLE, and taking it offline turns the local BLE
        // answer false.
        assertEquals(listOf(true, false), listOf(DeviceUtils.isWifiBleDevice(devId), DeviceUtils.isBleLocalOnline(devId)))

        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The SSID is stored in quotes, the form the platform reports, and the helper is expected
        // to return it without them.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"Home\"") })
        val granted = mutableListOf<Boolean>()
        // The callback runs on both calls and reads the permission at that moment, so it records
        // false before the grant and true after it.
        DeviceUtils.requestLocationPermissionIfNeeded(app) { granted += DeviceUtils.hasSsidPermission(app) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceUtils.requestLocationPermissionIfNeeded(app) { granted += DeviceUtils.hasSsidPermission(app) }
        assertEquals(listOf(false, true), granted)
        assertEquals("Home", DeviceUtils.getCurrentWifiSsid(app))
    }

    /**
     * Native graphics mode gives the screenshot bitmap real pixels, so its colour can be read
     * back.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun pluginUtilsBundleTheMapAndShootTheView() {
        val context = TUNIContext(app, TUNIChannelType.MiniAppWeb).apply { extraBundle.putString("appId", "m1") }
        // The boolean, int, long and string come back as given, but the short comes back as the
        // double 2.0.
        val bundle = OpenPageUtils.mapToBundle(mapOf("on" to true, "n" to 3, "big" to 5L, "s" to 2.toShort(), "name" to "x", "mini_app_bundle" to null), null)!!
        assertEquals(listOf(true, 3, 5L, 2.0, "x"), listOf("on", "n", "big", "s", "name").map { bundle.get(it) })
        // When a context is given, its extra bundle, holding appId m1, is nested under
        // mini_app_bundle.
        assertEquals("m1", OpenPageUtils.mapToBundle(mapOf("k" to 1), context)!!.getBundle("mini_app_bundle")!!.getString("appId"))
        // A null map gives a null intent.
        assertEquals(null, OpenPageUtils.mapToIntent(null))

        ActivityScenario.launch<WebInterceptActivity>(Intent(app, WebInterceptActivity::class.java)).onActivity { page ->
            val view = page.findViewById<View>(R.id.action_bar_layout)
            view.setBackgroundColor(Color.RED)
            // The shot must match the view's size and its red background, sampled at pixel 1,1.
            val shot = ScreenshotUtil.takeScreenshot(page, view)!!
            assertEquals(listOf(view.width, view.height, Color.RED), listOf(shot.width, shot.height, shot.getPixel(1, 1)))
        }
    }

    /**
     * A version-1 database file with one row and no options column is written under the name used
     * for this user's AI database, so opening it through the DAO must migrate it and keep the old
     * row.
     */
    @Test fun aiDatabaseWritesAndReadsRowsAndMigratesOldFiles() {
        val name = "ai_database_chat_" + Utils.getUserIdMD5()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null).use { old ->
            old.execSQL("CREATE TABLE ai_history_text (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sessionId TEXT NOT NULL, role TEXT NOT NULL, content TEXT NOT NULL, time INTEGER NOT NULL)")
            old.execSQL("INSERT INTO ai_history_text (sessionId, role, content, time) VALUES ('s1', 'user', 'hello', 1)")
            old.version = 1
        }
        // The database work runs on a single worker thread, and the test waits on its future.
        val history = Executors.newSingleThreadExecutor().submit<List<ThingAIHistoryText>> {
            val dao = ThingAIDatabase.getDatabase(app).textDao()
            dao.insert(ThingAIHistoryText(sessionId = "s1", role = "assistant", content = "hi", time = 2, options = "[\"yes\"]"))
            dao.insert(ThingAIHistoryText(sessionId = "s2", role = "user", content = "other", time = 3))
            // Only session s1 is read, so the s2 row is left out; the expected rows come oldest
            // first, with the migrated row's options null.
            dao.getHistory("s1")
        }.get()
        assertEquals(listOf("hello" to null, "hi" to "[\"yes\"]"), history.map { it.content to it.options })
    }

    @Test fun audioDetectionRunsASessionOverTheRecordedVoice() {
        var sample = 0
        // Each read fills the buffer with 16-bit samples: a 440 Hz sine at amplitude 8000 for the
        // first 4800 samples, which is 0.3 s at 16000 Hz, then silence, so the detector hears a
        // voice that starts and ends.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    for (i in 0 until sizeInBytes / 2) {
                        // sample keeps counting across reads, so the tone runs on across buffer
                        // boundaries.
                        val v = if (sample < 4800) (8000 * sin(2 * PI * 440 * sample / 16000)).toInt() else 0
                        // Each sample is written low byte first, then high byte.
                        audioData[offsetInBytes + 2 * i] = v.toByte()
                        audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                        sample++
                    }
                    return sizeInBytes
                }
            }
        }
        // Listener callbacks arrive off the test thread, so the lists the test reads afterwards
        // are synchronized.
        val events = Collections.synchronizedList(mutableListOf<String>())
        val streams = Collections.synchronizedList(mutableListOf<StreamAudio>())
        val bands = mutableListOf<List<Float>>()
        // A var, so the second run can get a fresh latch, since a latch that has already counted
        // down cannot be reused.
        var ended = CountDownLatch(1)
        val manager = AudioDetectManager.getInstance()
        // Asks for amplitudes in 4 bands per frame.
        manager.registerAmplitudesCallback(4) { bands += it }
        val listener = object : AudioDetectManager.AudioDetectionListener {
            override fun onVoiceDetected() { events += "voice" }
            override fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int) { events += "data" }
            override fun onStreamAudioData(streamAudio: StreamAudio) { streams += streamAudio }
            override fun onVoiceEnd() { events += "end"; ended.countDown() }
            override fun onVoiceDetectError(error: Int, errorMessage: String?) { events += "error $error" }
        }
        manager.startDetector(RecordParams(vadInterval = 200), listener)
        // Waits up to ten seconds for the end of the voice and fails if it does not come.
        assertTrue(ended.await(10, TimeUnit.SECONDS))
        // Ready with the same params, the engine answers at once on the caller's thread.
        var readyOn: Thread? = null
        manager.initEngine(RecordParams(vadInterval = 200), object : AudioDetectManager.InitEngineCallback {
            override fun onInitSuccess() { readyOn = Thread.currentThread() }
            override fun onInitFailed(error: String) = Unit
        })
        assertEquals(Thread.currentThread(), readyOn)
        manager.stopRecord()
        shadowOf(Looper.getMainLooper()).idle()
        manager.destroyDetector()
        // One voice event, 25 data chunks and one end, in that order and with no errors.
        assertEquals(listOf("voice") + List(25) { "data" } + "end", events.toList())
        assertEquals(listOf(StreamAudio.CODEC_OPUS, 16000), streams.first().let { listOf(it.codecType, it.sampleRate) })
        // There are 25 amplitude frames of 4 bands each, and the first band of the first frame is
        // louder than its last band for this 440 Hz tone.
        assertTrue(bands.size == 25 && bands.first().size == 4 && bands.first()[0] > bands.first()[3])

        // Below 16000 Hz the voice is encoded at its own rate.
        sample = 0
        streams.clear()
        // A fresh latch, since the first one has already counted down.
        ended = CountDownLatch(1)
        manager.startDetector(RecordParams(sampleRate = 8000, vadInterval = 200), listener)
        assertTrue(ended.await(10, TimeUnit.SECONDS))
        manager.destroyDetector()
        assertEquals(listOf(StreamAudio.CODEC_OPUS, 8000), streams.first().let { listOf(it.codecType, it.sampleRate) })
    }

    /**
     * The URL extra starts playback at once. The first control pauses it, and completion leaves
     * the time label at 00:00/00:00 in white.
     */
    @Test fun localVideoPlaysTheUrlWithItsControlsAndShowsPictures() {
        val intent = Intent(app, LocalCameraVideoActivity::class.java).putExtra(LocalCameraVideoActivity.MESSAGE_MEDIA_URL, "https://example.com/clip.mp4")
        ActivityScenario.launch<LocalCameraVideoActivity>(intent).use { it.onActivity { page ->
            val video = shadowOf(page.findViewById<VideoView>(IpcR.id.mg_video_view))
            assertEquals(listOf("https://example.com/clip.mp4", ShadowVideoView.START), listOf(video.videoURIString, video.currentVideoState))
            val controls = page.findViewById<ViewGroup>(IpcR.id.mg_video_controller)
            controls.getChildAt(0).performClick()
            assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
            video.onCompletionListener.onCompletion(null)
            assertEquals("00:00/00:00" to Color.WHITE, (controls.getChildAt(2) as TextView).let { it.text to it.currentTextColor })
        } }
        // The same intent is reused, now typed PIC with a file scheme and a local path, so the
        // picture view must show while the video view is hidden.
        val picture = intent.putExtra(LocalCameraVideoActivity.MESSAGE_MEDIA_TYPE, "PIC").putExtra(LocalCameraVideoActivity.MESSAGE_MEDIA_SCHEME, "file")
            .putExtra(LocalCameraVideoActivity.MESSAGE_MEDIA_URL, "/sdcard/DCIM/a.jpg")
        ActivityScenario.launch<LocalCameraVideoActivity>(picture).use { it.onActivity { page ->
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(IpcR.id.iv_pic, IpcR.id.mg_video_view).map { page.findViewById<View>(it).visibility })
        } }
    }

    @Test fun thingwebRouteLoadsTheUrlWithItsTitleAndClosesOnItsEvent() {
        // The spaces around the URI are expected to be trimmed before the page loads it.
        UrlRouter.execute(UrlRouter.makeBuilder(app, "thingweb", bundleOf("Uri" to " https://example.com/help ", "Title" to "Help")))
        // The route only starts an activity, so its intent is captured here and launched by hand.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val scenario = ActivityScenario.launch<WebViewActivity>(intent)
        scenario.onActivity { page ->
            val root = page.webViewFragment.view as ViewGroup
            assertEquals("https://example.com/help", shadowOf(webViewIn(root)!!).lastLoadedUrl)
            assertEquals("Help", (root.getChildAt(0) as Toolbar).title)
            // A close event for another page tag is ignored; only the fragment's own tag finishes
            // the page.
            ThingSdk.getEventBus().post(WebPageCloseEventModel("another page"))
            assertTrue(!page.isFinishing)
            ThingSdk.getEventBus().post(WebPageCloseEventModel(page.webViewFragment.pageTag))
            assertTrue(page.isFinishing)
        }
        // A javascript: URI is refused, and the page ends destroyed instead of staying open.
        val blocked = ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java).putExtra("Uri", "javascript:alert(1)"))
        assertEquals(Lifecycle.State.DESTROYED, blocked.state)
    }

    @Test fun interceptPageShowsTheUrlAndItsTitle() {
        val intent = Intent(app, WebInterceptActivity::class.java).putExtra(WebInterceptActivity.INTERCEPT_URL, "https://example.org/x")
        ActivityScenario.launch<WebInterceptActivity>(intent).onActivity { page ->
            val web = page.findViewById<FrameLayout>(R.id.web_container).getChildAt(0) as WebView
            assertEquals("https://example.org/x", shadowOf(web).lastLoadedUrl)
            // The chrome client is called directly with a title, and the toolbar shows it once the
            // main looper has run.
            shadowOf(web).webChromeClient.onReceivedTitle(web, "Blocked page")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Blocked page", page.findViewById<TextView>(R.id.hy_toolbar_title).text)
        }
    }
}
