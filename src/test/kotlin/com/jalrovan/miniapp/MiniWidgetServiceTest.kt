/*
 * Looks up AbsMiniWidgetService in MicroContext's service table and uses its two entry points.
 * createMiniWidgetView turns a list of deploy builders into one GodzillaMiniWidget. Entry codes
 * resolve through SimulatedMiniApps into godzilla urls, empty builders are skipped, and phone-only
 * codes drop out under the sw600dp qualifier. An unknown code without a url makes the whole call
 * return null. showMiniWidgetDialog only starts GZLWidgetDialogActivity: the dialog reaches the
 * callback once that activity is built and set up, and dismissing the dialog finishes the
 * activity.
 */
package com.jalrovan.miniapp

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.SimulatedMiniApps
import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppWidgetDialogCB
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetDeployCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.pop.GZLWidgetDialogActivity
import com.zenlanex.smart.gzlminiapp.widget.sdk.GodzillaMiniWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mini-widget service, found in the service table as the pages that show widgets find it. */
@RunWith(AppTestRunner::class)
class MiniWidgetServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val service = MicroContext.findServiceByInterface<AbsMiniWidgetService>(AbsMiniWidgetService::class.java.name)

    /**
     * Every widget gets the application context and a customHeight of 200, and the spread deploys
     * become the builder's mutable list. The cast is nullable because the service returns null
     * when it makes no widget.
     */
    private fun widget(vararg deploys: WidgetDeployCreatorBuilder) =
        service.createMiniWidgetView(WidgetCreatorBuilder(app, deploys.toMutableList(), customHeight = 200)) as GodzillaMiniWidget?

    @Test fun widgetCodesAndUrlsBecomeTheWidgetsPages() {
        // miniprogramVersion is added to the path's existing query with '&', as the first expected
        // url shows.
        SimulatedMiniApps.entryCodes["w1"] = mapOf("miniprogramId" to "app9", "miniprogramPath" to "pages/plug?x=1", "miniprogramVersion" to "1.2")
        // supportPad false keeps w2 to phones, so it is dropped once the screen qualifies as
        // sw600dp.
        SimulatedMiniApps.entryCodes["w2"] = mapOf("miniprogramId" to "app8", "miniprogramPath" to "pages/phone", "supportPad" to false)
        val deploys = arrayOf(WidgetDeployCreatorBuilder(entryCode = "w1"), WidgetDeployCreatorBuilder(),
            WidgetDeployCreatorBuilder(entryCode = "w2"), WidgetDeployCreatorBuilder(url = "godzilla://app3/pages/x"))
        val made = widget(*deploys)!!
        assertEquals(listOf("godzilla://app9/pages/plug?x=1&miniprogramVersion=1.2", "godzilla://app8/pages/phone", "godzilla://app3/pages/x"),
            made.widgets.map { it.url })
        // Width matches the parent and height is the builder's customHeight of 200.
        assertEquals(listOf(ViewGroup.LayoutParams.MATCH_PARENT, 200, 2), listOf(made.width, made.height, made.displayMode))

        // Every widget made after this point is built for a screen at least 600dp wide, which
        // leaves w2 out.
        RuntimeEnvironment.setQualifiers("sw600dp")
        assertEquals(listOf("app9", "app3"), widget(*deploys)!!.widgets.map { it.miniAppId })
        // A code the cloud doesn't know, without a url, leaves the whole widget out.
        assertNull(widget(deploys[0], WidgetDeployCreatorBuilder(entryCode = "gone")))
        // No deploys at all also gives null.
        assertNull(widget())
    }

    @Test fun theDialogReportsItselfShownOrUnsupportedAndEndsItsScreenOnDismiss() {
        val heard = mutableListOf<Pair<String, Dialog?>>()
        val callback = object : IMiniAppWidgetDialogCB {
            override fun result(dialog: Dialog?) { heard += "shown" to dialog }
            override fun unSupport(dialog: Dialog?) { heard += "unsupported" to dialog }
        }
        // The miniPosition=top query sets the dialog's gravity, which is checked below as
        // Gravity.TOP.
        service.showMiniWidgetDialog(app, "godzilla://app9/pages/plug?miniPosition=top", callback)
        // Building and setting up the activity from the started intent is what shows the dialog
        // and fires the callback.
        val screen = Robolectric.buildActivity(GZLWidgetDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val dialog = heard.single().second!!
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.TOP, dialog.window!!.attributes.gravity)
        dialog.dismiss()
        // Idling lets the dismiss handling run, and that handling finishes the screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)

        heard.clear()
        // For a url that is not godzilla, the callback hears result and then unSupport, both with
        // the same dialog.
        service.showMiniWidgetDialog(app, "https://example.com/page", callback)
        Robolectric.buildActivity(GZLWidgetDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals(listOf("shown", "unsupported"), heard.map { it.first })
        assertEquals(heard[0].second, heard[1].second)
    }
}
