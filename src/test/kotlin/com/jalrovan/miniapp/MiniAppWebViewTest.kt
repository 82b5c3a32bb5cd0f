/*
 * Builds a mini app around a new GZLWebViewPageManager and follows its render views. A page made
 * with the pool flag takes a preloaded WebView, whose page id is the counter value read just
 * before. A second create with that id gives back the same view, and the pool makes its next view
 * a second later. Deleting a page destroys its WebView and removes it from the manager. Restarting
 * the mini app does the same for a page made outside the pool.
 */
package com.jalrovan.miniapp

import android.content.pm.PackageInfo
import android.os.Looper
import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppFactory
import com.zenlanex.smart.gzlminiapp.core.constant.GZLConstants
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.webview.manager.GZLWebViewPageManager
import com.zenlanex.smart.gzlminiapp.webview.web.GZLWebView
import com.zenlanex.smart.gzlminiapp.webview.web.WebViewPool
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** A mini app's render pages, through the page manager that the script locator gives each mini app. */
@RunWith(AppTestRunner::class)
class MiniAppWebViewTest {
    @Test fun pagesAreTakenFromThePoolReusedByIdAndDestroyedOnDeleteAndRestart() {
        val miniApp = MiniAppFactory.createMiniApp(null, GZLWebViewPageManager(), null, true)
        val pages = miniApp.pageManager
        // The device's WebView package, which Robolectric leaves unset.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { versionName = "120.0" })
        WebViewPool.getInstance().preloadWebView()
        // Read after preloading, so it is the id the test expects the pooled view to carry.
        val pageId = GZLConstants.webViewCount.toString()

        val page = pages.createRenderView(pageId, true) as GZLWebView
        assertEquals(pageId, page.pageId)
        // The same id again must return the existing view instead of taking another one from the
        // pool.
        assertSame(page, pages.createRenderView(pageId, true))
        // A second later the pool makes its next view, under an id above the page's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(GZLConstants.webViewCount > pageId.toInt())

        pages.deleteRenderView(pageId)
        assertTrue(shadowOf(page).wasDestroyCalled())
        assertNull(pages.getRenderView(pageId))

        // With false, the view's own pageId is not the name passed in, yet getRenderView still
        // finds nothing under "page2" after the restart.
        val outside = pages.createRenderView("page2", false) as GZLWebView
        assertEquals("100", outside.pageId)
        GZLMiniAppUtil.restartMiniApp(miniApp)
        assertTrue(shadowOf(outside).wasDestroyCalled())
        assertNull(pages.getRenderView("page2"))
    }
}
