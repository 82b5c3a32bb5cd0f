/*
 * Checks the personal center's third-party service card, its simpler service row and the health
 * row against the simulated cloud. Each test signs in, seeds THIRD_SERVICES, HOME_MENUS or
 * APP_CONFIG under the current home's id, then opens a new page and inspects its rows. The @Before
 * writes null for "PersonalConfig", so only tests that store their own JSON layout get one, and
 * the @After empties the seeded tables so nothing reaches the next test. Views inside a row are
 * found by type with a recursive search, and clicks are checked through the intent Robolectric
 * records as the next started activity.
 */
package com.jalrovan.personal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.jalrovan.AppTestRunner
import com.jalrovan.tuya.TuyaSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrovan.personal.PersonalPages.open
import com.jalrovan.personal.PersonalPages.rows
import com.jalrovan.personal.PersonalPages.title
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PersonalThirdServiceCellsTest {
    /**
     * A getter, so each use asks Robolectric for the current application instead of holding one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Sign-in runs first because it resets the simulated cloud and sets TuyaSession.currentHomeId,
     * the key every seeded table uses.
     */
    @Before fun session() {
        PersonalPages.signIn()
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
    }

    /**
     * Only what these tests write is removed; "onlyVoice" is removed by key, so other APP_CONFIG
     * entries stay.
     */
    @After fun clear() {
        SimulatedCloudApis.THIRD_SERVICES.clear()
        SimulatedCloudApis.HOME_MENUS.clear()
        SimulatedCloudApis.APP_CONFIG.remove("onlyVoice")
    }

    @Test fun voiceServiceCardShowsTheHomesServicesInAGridAndOpensThem() {
        // With no services seeded, no row holds an IThirdPartyView; this makes the later single()
        // prove the seeded services brought the card.
        assertTrue(openPage().none { it.find<IThirdPartyView>().isNotEmpty() })
        // A new page is opened after seeding, since the first one was built from the empty table.
        SimulatedCloudApis.THIRD_SERVICES[TuyaSession.currentHomeId] = (1..5).map { mapOf("serviceName" to "S$it", "pageLink" to "https://s$it.example") }
        SimulatedCloudApis.APP_CONFIG["onlyVoice"] = 1
        // single() fails if the card is missing or appears in more than one row.
        val card = openPage().single { it.find<IThirdPartyView>().isNotEmpty() }
        // Five services: two rows of three, the last place an empty card.
        val rows = (card.find<GridLineaLayout>().single() as ViewGroup).children.map { (it as ViewGroup).childCount }.toList()
        assertEquals(listOf(3, 3), rows)
        val items = card.find<IThirdPartyMultiBView>()
        // The sixth name is empty, the padding card; items follow view order, so index 1 is S2.
        assertEquals(listOf("S1", "S2", "S3", "S4", "S5", ""), items.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        items[1].performClick()
        val web = shadowOf(app).nextStartedActivity
        // The click must route to "thingweb" with S2's pageLink as "Uri", which ties the clicked
        // card to its own service.
        assertEquals(listOf("thingweb", "https://s2.example"), listOf(web.getStringExtra(UrlRouter.TARGET), web.getStringExtra("Uri")))
        // The service hall is off ("onlyVoice"): the title leads to the more-services page.
        card.find<IThirdPartyView>().single().performClick()
        val more = shadowOf(app).nextStartedActivity
        // getIntExtra defaults to 0 here, so a missing extra fails the comparison with 1.
        assertEquals(listOf("more_service", 1), listOf(more.getStringExtra(UrlRouter.TARGET), more.getIntExtra("extra_service_type", 0)))
    }

    @Test fun simpleServiceRowShowsWhileTheHomeHasServicesAndKeepsThemWhenTheCloudFails() {
        // The stored layout has one "common" component with a single thirdService item; with no
        // services yet the row stays hidden.
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", """[{"components":[{"name":"common","items":[{"cellType":"thirdService","title":"more_service_thirdparty_service"}]}]}]""")
        assertTrue(openPage().none { it.title == "Third-party services" })
        // This service has a widgetUrl and no pageLink.
        SimulatedCloudApis.THIRD_SERVICES[TuyaSession.currentHomeId] = listOf(mapOf("serviceName" to "Alexa", "widgetUrl" to "godzilla://alexa"))
        SimulatedCloudApis.APP_CONFIG["onlyVoice"] = 1
        val rows = openPage()
        // One service: the card shows it as its single row.
        val single = rows.flatMap { it.find<IThirdPartySingleBView>() }.single()
        assertEquals("Alexa", single.findViewById<TextView>(R.id.tv_name).text.toString())
        rows.single { it.title == "Third-party services" }.performClick()
        assertEquals("more_service", shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.TARGET))
        // With the cloud failing, the kept list still shows the row.
        val api = SimulatedCloudApis.APIS.remove("thing.m.personal.third.service.list")!!
        // finally puts the handler back whether or not the assertion passes.
        try {
            // A count of exactly 1 also shows the kept list does not add a second row.
            assertEquals(1, openPage().count { it.title == "Third-party services" })
        } finally {
            SimulatedCloudApis.APIS["thing.m.personal.third.service.list"] = api
        }
    }

    @Test fun healthRowShowsWhereTheHomesMenuListsItAndOpensItsPage() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", """[{"components":[{"name":"common","items":[{"cellType":"health","title":"thing_health_center"}]}]}]""")
        // The controller is kept, unlike in openPage, so the same activity can be paused and
        // resumed.
        val page = open()
        assertTrue(page.get().rows().none { it.title == "Health center" })
        // Entering the page again asks the home's menu again.
        SimulatedCloudApis.HOME_MENUS[TuyaSession.currentHomeId] = listOf(mapOf("code" to "home_menu_health", "link" to "thingweb?Uri=https://health.example"))
        // Pause and resume reuse the same activity; no new page is opened, so the row can only
        // come from the repeated menu request.
        page.pause().resume()
        page.get().rows().single { it.title == "Health center" }.performClick()
        val health = shadowOf(app).nextStartedActivity
        // The link's route becomes the TARGET extra and its Uri query parameter the "Uri" extra.
        assertEquals(listOf("thingweb", "https://health.example"), listOf(health.getStringExtra(UrlRouter.TARGET), health.getStringExtra("Uri")))
    }

    /**
     * The reified type is passed on as a Class so the recursive search can use isInstance.
     */
    private inline fun <reified T> View.find(): List<View> = find(T::class.java)

    /**
     * Depth-first in child order; a matching view is returned without searching its children, and
     * a non-matching leaf gives an empty list.
     */
    private fun View.find(type: Class<*>): List<View> =
        if (type.isInstance(this)) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.find(type) }?.toList() ?: emptyList()


    /**
     * Opens a new personal center on each call; earlier pages are left open.
     */
    private fun openPage() = open().get().rows()
}
