/*
 * Checks three cells of the personal center page. Each test clears the stored config first, so the
 * page uses its built-in menu, and shared tables are reset afterwards. The ad cell appears once an
 * advertisement service is registered. The mini-widget cell lists widget urls for the cloud's
 * entry codes, minus the codes the entry control hides. The temporary-exit cell appears for a
 * temporary account and signs it out. Rows are matched by the texts found anywhere inside them.
 */
package com.jalrovan.personal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.calverex.smart.advertisement.PlainAdvertisementService
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.business.BusinessEntryControlManager
import com.calverex.smart.commonbiz.business.BusinessEntryType
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.home.sdk.SimulatedMiniApps
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.SessionLoginPlugService
import com.calverex.smart.personal.PersonalCenterPipeLine
import com.jalrovan.AppTestRunner
import com.jalrovan.tuya.TuyaSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrovan.personal.PersonalPages.rows
import org.robolectric.Shadows.shadowOf

/** The advertising, mini-widget and temporary-exit cells of the personal center, as its page shows them. */
@RunWith(AppTestRunner::class)
class PersonalOtherCellsTest {
    @Before fun session() {
        PersonalPages.signIn()
        // Clears the stored config so the page builds from its built-in menu.
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
    }

    /**
     * These tables are global, so they are cleared to keep one test's codes, hidden entries and
     * temporary accounts out of the next.
     */
    @After fun forget() {
        SimulatedMiniApps.reset()
        BusinessEntryControlManager.HIDDEN_ENTRANCES.clear()
        SessionLoginPlugService.TEMPORARY_ACCOUNTS.clear()
    }

    @Test fun adCellShowsTheLegacyBannerOfItsOwnPositionWhereAnAdBundleIsRegistered() {
        val ads = AbsAdvertisementService::class.java.name
        // Before the service is registered, no row carries the banner's position text.
        assertTrue(openPage().none { "ty_user_center" in texts(it) })
        // No AdMob service is registered, so the cell takes the advertisement service's banner.
        MicroServiceManager.getInstance().registerService(ads, PlainAdvertisementService())
        try {
            assertEquals(listOf("ty_user_center"), texts(openPage().single { "ty_user_center" in texts(it) }))
        } finally {
            // Taken straight out of SERVICES, so later tests again have no advertisement service.
            MicroServiceManager.SERVICES.remove(ads)
        }
    }

    @Test fun miniWidgetCellShowsTheWidgetsOfTheCloudsCodesThatTheCloudLetsShow() {
        assertTrue(openPage().none { texts(it).any { t -> t.startsWith("godzilla://") } })
        SimulatedMiniApps.entryCodes["pw1"] = mapOf("miniprogramId" to "app1", "miniprogramPath" to "pages/a")
        SimulatedMiniApps.entryCodes["pw2"] = mapOf("miniprogramId" to "app2", "miniprogramPath" to "pages/b")
        // pw3 is a code the cloud doesn't know.
        SimulatedCloudApis.PERSONAL_CONFIGS[TuyaSession.currentHomeId] =
            """[{"components":[{"name":"miniAppWidget","items":[{"cellType":"miniAppWidget","config":{"entryCodes":["pw1","","pw2","pw3"]}}]}]}]"""
        // Stores a config whose widget cell lists pw1, an empty code, pw2 and pw3, in that order.
        PersonalCenterPipeLine().run()
        // A code that the entry control hides is left out; all hidden (or empty), the cell is too.
        val hidden = BusinessEntryControlManager.HIDDEN_ENTRANCES.getOrPut(BusinessEntryType.ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS) { mutableSetOf() }
        hidden += "pw3"
        // The empty code gives no widget and hidden pw3 is dropped; the remaining codes keep their
        // config order.
        assertEquals(listOf("godzilla://app1/pages/a", "godzilla://app2/pages/b"), widgets())
        hidden += "pw1"
        assertEquals(listOf("godzilla://app2/pages/b"), widgets())
        hidden += "pw2"
        assertTrue(openPage().none { texts(it).any { t -> t.startsWith("godzilla://") } })

        // A shown code that makes no widget hides the whole row.
        hidden.clear()
        val row = openPage().single { texts(it).any { t -> t.startsWith("godzilla://") } }
        // The row still exists and holds its texts; only its visibility hides it.
        assertEquals(View.GONE, row.visibility)
    }

    @Test fun temporaryExitCellShowsForATemporaryAccountAndSignsItOut() {
        assertTrue(openPage().none { "Exit the experience" in texts(it) })
        // Adding the user's uid to this set marks the account as temporary.
        SessionLoginPlugService.TEMPORARY_ACCOUNTS += ThingHomeSdk.getUserInstance().user!!.uid
        // The exit cell is the page's last row.
        val exit = openPage().last()
        assertEquals(listOf("Exit the experience"), texts(exit))
        exit.performClick()
        // Idling runs the sign-out that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ThingHomeSdk.getUserInstance().isLogin)
    }

    /**
     * Every godzilla url shown anywhere on the page, in row order.
     */
    private fun widgets() = openPage().flatMap { texts(it) }.filter { it.startsWith("godzilla://") }

    /**
     * Flattens a view into the texts of its TextViews, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** Opens the personal center through the route table; its rows. */
    private fun openPage(): List<View> {
        // Unlike PersonalCenterTest, every row is kept, since these cells are not info cards.
        return PersonalPages.open().get().rows()
    }
}
