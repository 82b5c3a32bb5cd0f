/*
 * Launches mini apps through UrlRouter against SimulatedMiniApps, which each test resets and fills
 * with published packages, entry codes or risk warnings. The launch runs on other threads, so
 * every wait polls. nextStarted drains the main looper and looks for a started activity every 10
 * ms for up to ten seconds, and the error and dialog waits follow the same pattern. loadingScreen
 * routes to a target, expects GZLLoadingActivity and builds it. From there the loading screen
 * opens the page, shows an error with a retry, or asks about a risk warning.
 */
package com.jalrovan.miniapp

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.home.sdk.SimulatedMiniApps
import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.core.framework.GZLFrameworkManager
import com.zenlanex.smart.gzlminiapp.core.interceptor.GZLKitWhiteInterceptor
import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity
import com.zenlanex.smart.gzlminiapp.miniapp.GZLMiniAppInitial
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** The mini-app container's start, and a mini app opened by the route miniApp through its loading screen. */
@RunWith(AppTestRunner::class)
class MiniAppLaunchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun reset() {
        SimulatedMiniApps.reset()
        // Android gives every installed app its launcher icon; Robolectric needs it set.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.GRAY))
    }

    /** The next activity the app starts, waiting for the launch's threads. */
    private fun nextStarted(): Intent {
        // Idling before each look lets posted work start the activity, and the sleep gives the
        // background threads time between checks; after ten seconds the AssertionError fails the
        // test.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started")
    }

    /**
     * Routes with the given params, asserts that the first activity started is the loading screen,
     * and runs it through setup so it begins loading at once.
     */
    private fun loadingScreen(target: String, params: Bundle = Bundle()): ActivityController<GZLLoadingActivity> {
        UrlRouter.execute(app, target, params)
        val intent = nextStarted()
        assertEquals(GZLLoadingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(GZLLoadingActivity::class.java, intent).setup()
    }

    @Test fun startsWithTheAppAndAsksTheCloudOnLogin() {
        // The container is already initialized at app start with the cloud's kit allow-list.
        // Framework info, by contrast, is filled in only after onLogin asks the cloud.
        assertTrue(GZLMiniAppInitial().hasBeenInitialized())
        assertEquals(SimulatedMiniApps.kitWhiteList.toSet(), GZLKitWhiteInterceptor.kitWhiteList)
        BizBundleInitializer.onLogin()
        assertEquals(SimulatedMiniApps.FRAMEWORK_VERSION, GZLFrameworkManager.frameworkInfo?.jssdkVersion)
    }

    @Test fun routeOpensTheLoadingScreenThenThePageFromTheDownloadedPackage() {
        // The url carries the mini app id as host and the page path after it. The opened page is
        // titled "name (id): path", the loading screen finishes, and the package files are
        // unpacked under filesDir/gzl_miniapp/id/version.
        SimulatedMiniApps.publish("tytips1", "Plug tips", "1.0.0", mapOf("pages/index/index.js" to "Page({})"))
        val loading = loadingScreen("miniApp", Bundle().apply { putString("url", "godzilla://tytips1/pages/index/index.js") })

        val page = nextStarted()
        assertEquals(StandInScreenActivity::class.java.name, page.component?.className)
        assertEquals("Plug tips (tytips1): pages/index/index.js", Robolectric.buildActivity(StandInScreenActivity::class.java, page).setup().get().title.toString())
        assertTrue(loading.get().isFinishing)
        val unpacked = File(app.filesDir, "gzl_miniapp/tytips1/1.0.0/pages/index/index.js")
        assertEquals("Page({})", unpacked.readText())
    }

    @Test fun aFailedLaunchShowsItsErrorAndRetriesByEntryCode() {
        // The entry code points at tytips2, which is not published yet, so the first launch fails
        // with MINIPROGRAM_NOT_EXIST.
        SimulatedMiniApps.entryCodes["entrytips"] = mapOf("miniprogramId" to "tytips2", "miniprogramPath" to "pages/home")
        val loading = loadingScreen("miniApp?uniqueCode=entrytips")
        val error = loading.get().binding.miniappLayoutException
        val end = System.currentTimeMillis() + 10_000
        // The error view is made visible from the launch's background work, so the loop keeps
        // idling until it shows or ten seconds pass.
        while (error.root.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, error.root.visibility)
        assertTrue(error.root.z > loading.get().binding.miniAppLoadingContainer.z) // drawn above the card
        assertTrue(error.miniappExceptionContent.text.contains("MINIPROGRAM_NOT_EXIST"))

        // Publishing before the retry lets the button relaunch by the same entry code; the error
        // view hides at once, and the page then opens with the published name.
        SimulatedMiniApps.publish("tytips2", "Tips", "2.0.0", mapOf("pages/home" to "<page/>"))
        error.miniappExceptionButton.performClick()
        assertEquals(View.GONE, error.root.visibility)
        assertEquals("Tips (tytips2): pages/home", nextStarted().getStringExtra(StandInScreenActivity.TITLE))
    }

    @Test fun aRiskWarningLetsThePageOpenOnlyWhenAccepted() {
        SimulatedMiniApps.publish("tyrisk", "Risky", "1.0.0", mapOf("index" to "x"), safeWarnCode = "THIRD_PARTY")
        // Each pass opens a fresh loading screen. Declining the warning starts nothing, accepting
        // opens the page, and in both cases the loading screen finishes.
        for (accept in listOf(false, true)) {
            val loading = loadingScreen("miniApp", Bundle().apply { putString("miniAppId", "tyrisk") })
            val end = System.currentTimeMillis() + 10_000
            // The warning dialog comes from asynchronous work, so the loop waits until the latest
            // dialog is showing.
            while (ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(if (accept) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (accept) assertEquals("Risky (tyrisk): index", nextStarted().getStringExtra(StandInScreenActivity.TITLE))
            else assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(loading.get().isFinishing)
        }
    }
}
