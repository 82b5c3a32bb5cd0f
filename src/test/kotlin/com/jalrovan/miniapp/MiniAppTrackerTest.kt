/*
 * Builds a mini app with MiniAppFactory, records one native API call on its tracker and fires the
 * first-meaningful-paint signal. It then reads the Robolectric log for the single statistics line
 * that signal produces and checks it carries the API count and the mini app's params.
 */
package com.jalrovan.miniapp

import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** The mini app's trackers, from the container's first-meaningful-paint signal to the SDK's statistics. */
@RunWith(AppTestRunner::class)
class MiniAppTrackerTest {
    @Test fun firstMeaningfulPaintReportsTheApiCountWithTheMiniAppParams() {
        val miniApp = MiniAppFactory.createMiniApp(null, null, null, false)
        miniApp.miniAppId = "app1"
        miniApp.miniAppName = "Plug timer"
        miniApp.tracker.getNativeApiTracker().onApiCall("SystemInfoKit", "getSystemInfo", null)

        miniApp.pluginUniContext.trackBridge.onFMP()

        // Only lines under tag ThingSDKStat that begin with this prefix and a space are counted.
        // Exactly one must exist, and it must contain each listed part.
        val sent = ShadowLog.getLogsForTag("ThingSDKStat").map { it.msg }
            .filter { it.startsWith("a10728ac6e9818e26356148f9268d799 ") }
        assertEquals(1, sent.size)
        for (part in listOf("count=1", "appId=app1", "appName=Plug timer", "platformType=Android", "_CONTAINER_UNI_KEY_=")) {
            assertTrue("$part in ${sent[0]}", part in sent[0])
        }
    }
}
