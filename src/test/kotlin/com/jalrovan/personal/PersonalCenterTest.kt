/*
 * Checks the personal center page as its pipeline and route table build it, signing in before each
 * test. PersonalCenterPipeLine stores the current home's cloud config under "PersonalConfig". The
 * page then builds its rows from that config or, once the config is cleared, from the built-in
 * menu filtered by PackConfig switches. Tests set PackConfig.VALUES entries and remove them in
 * finally blocks, since the map outlives a single test. Rows are read back as
 * PersonalInfoCardViewStub views, and each click is checked through the route target of the
 * activity it starts.
 */
package com.jalrovan.personal

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedMessages
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardView
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardView6
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalProfileView
import com.calverex.smart.personal.center.plug.widget.PersonalProfileView6
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemView
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemView6
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemView
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemView6
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyView
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyView6
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.personal.PersonalCenterPipeLine
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.jalrovan.AppTestRunner
import com.jalrovan.waitFor
import com.jalrovan.tuya.TuyaSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrovan.personal.PersonalPages.badgeShown
import com.jalrovan.personal.PersonalPages.rows
import com.jalrovan.personal.PersonalPages.title
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class PersonalCenterTest {
    @Before fun session() {
        // Runs before every test, so each one starts with a signed-in account and a current home.
        PersonalPages.signIn()
    }

    @Test fun pipelineStoresTheHomesPersonalConfigAndKeepsThirdPartyCardsNative() {
        // A single common group that holds only the help cell.
        val config = """[{"components":[{"name":"common","items":[{"cellType":"help","title":"help_center"}]}]}]"""
        // Keyed by the current home, so the pipeline gets this config for that home.
        SimulatedCloudApis.PERSONAL_CONFIGS[TuyaSession.currentHomeId] = config
        PersonalCenterPipeLine().run()
        // The pipeline saves the JSON string unchanged.
        assertEquals(config, ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig"))
        val uiBiz = MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
        // At template 6, these three third-party card names must be drawn by native views.
        assertTrue(listOf("thirdParty", "thirdPartyMultiB", "thirdPartySingleB").all { uiBiz.isSpecialNativeRule(it, 6) })
        // The stored config's common group takes the place of the built-in menu.
        assertEquals(listOf("Help center"), openPage().map { it.title })
    }

    @Test fun pageListsTheMergedCellsWithTheirDataAndEachClickOpensItsRoute() {
        // Clearing the stored config makes the page fall back to its built-in menu.
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        // Reset first so messages left by other tests don't count. Then one new message turns on
        // the message center's dot.
        SimulatedMessages.reset()
        SimulatedMessages.addMessage(1, "dev-1", "Alarm", System.currentTimeMillis())
        val rows = openPage()
        // The switched-off cells (camera, protect, Google Home) are left out.
        assertEquals(listOf("Home management", "Message center", "Help center", "Device list"), rows.map { it.title })
        assertEquals(listOf(false, true, false, false), rows.map { it.badgeShown })
        val app = RuntimeEnvironment.getApplication()
        // dropLast leaves the device list row unclicked. Each other row is clicked, and the route
        // target is read from the activity the click started.
        val targets = rows.dropLast(1).map {
            it.performClick()
            shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.TARGET)
        }
        assertEquals(listOf("family_manage", "messageCenter", "helpCenter"), targets)
        // A reply in the feedback conversation puts the help center's dot on.
        SimulatedMessages.addFeedback(1, "Reply", System.currentTimeMillis() / 1000)
        // Index 2 is the help center row, in the order asserted above.
        assertTrue(openPage()[2].badgeShown)
    }

    @Test fun androidAutoCellShowsForAForeignAccountWhereTheBuildSupportsScenesAndCars() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        val flags = listOf("is_scene_support", "is_support_carplay_and_auto")
        // With neither build flag set, no row is titled Android Auto.
        assertTrue(openPage().none { it.title == "Android Auto" })
        flags.forEach { PackConfig.VALUES[it] = true }
        try {
            // With both flags set, the Android Auto cell is the page's last row.
            assertEquals("Android Auto", openPage().last().title)
        } finally {
            // Removing the flags, rather than setting them false, restores their unset state for
            // later tests.
            flags.forEach { PackConfig.VALUES.remove(it) }
        }
    }

    @Test fun lightingCellFollowsHomeShiftsUntilItIsDestroyed() {
        // Builds the lighting cell from the cell table; the view that comes with it is not needed
        // here.
        val (cell, _) = PersonalPages.cell("personal_center_lighting_SpaceInfo", RuntimeEnvironment.getApplication())
        var updates = 0
        // Counts how many times the cell asks its container to refresh.
        cell.containerControl = IArcherContainerControl { updates++ }
        val family = MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)!!
        // Shifting to the current home again still reaches the cell once.
        family.shiftCurrentFamily(TuyaSession.currentHomeId, "Home")
        cell.onDestroy()
        // After onDestroy the cell no longer reacts, so this shift leaves the count at 1.
        family.shiftCurrentFamily(TuyaSession.currentHomeId, "Home")
        assertEquals(1, updates)
    }

    @Test fun phoneCellListsTheCloudsCustomerServicePhones() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        // The build switch turns the customer service cell on, and the cloud's phone list supplies
        // its numbers.
        PackConfig.VALUES["phone_customer_service"] = true
        SimulatedCloudApis.CUSTOMER_PHONES["phoneList"] = listOf(mapOf("countryCode" to "+44", "phoneNumber" to "2000"))
        try {
            openPage().single { it.title == "Call customer service" }.performClick()
            // Idling runs the work the click posted, before the dialog is read.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Each entry shows the country code, a space, then the number.
            assertEquals("+44 2000", dialog.listView.adapter.getItem(0))
        } finally {
            PackConfig.VALUES.remove("phone_customer_service")
        }
    }

    @Test fun thirdPartyStubsMakeTheirTemplatesNativeViewsShowingTheirData() {
        // Runs the pipeline before any stub is built.
        PersonalCenterPipeLine().run()
        val app = RuntimeEnvironment.getApplication()
        // Template 1 (the default) and 6 take the template-6 views, others the plain ones in their style.
        fun <T> both(name: String, make: () -> ComponentBaseRoot<T>): List<T> {
            // Saves the current switch value so the finally block can put back whatever was there,
            // including no value at all.
            val saved = PackConfig.VALUES["template_$name"]
            try {
                // Each stub is built right after its template is set, so its delegate is made
                // under that template. Templates 1 and 2 give the two view kinds.
                return listOf("1", "2").map { PackConfig.VALUES["template_$name"] = it; make().delegate }
            } finally {
                if (saved == null) PackConfig.VALUES.remove("template_$name") else PackConfig.VALUES["template_$name"] = saved
            }
        }
        val single = both("thirdPartySingleB") { PersonalThirdPartySingleItemViewStub(app) }
        val multi = both("thirdPartyMultiB") { PersonalThirdPartyMultiItemViewStub(app) }
        val section = both("thirdParty") { PersonalThirdPartyViewStub(app) }
        // The expected order is single, multi, then section, each as template 1 then template 2.
        assertEquals(listOf(PersonalThirdPartySingleItemView6::class, PersonalThirdPartySingleItemView::class,
            PersonalThirdPartyMultiItemView6::class, PersonalThirdPartyMultiItemView::class,
            PersonalThirdPartyView6::class, PersonalThirdPartyView::class), (single + multi + section).map { it!!::class })
        // Single and multi views share the same three setters, so both get identical data.
        single.forEach { it.setItemNameViewAlexa("Alexa"); it.setBadgeName("New"); it.setShowBadge(true) }
        multi.forEach { it.setItemNameViewAlexa("Alexa"); it.setBadgeName("New"); it.setShowBadge(true) }
        section.forEach { it.setItemName("Voice services"); it.setMoreServiceTitle("More") }
        for (view in single + multi) {
            // Looked up by id on the delegate, so both templates' layouts must use the same ids.
            val badge = (view as View).findViewById<ThingBadge>(R.id.badge)
            assertEquals(listOf("Alexa", "New", View.VISIBLE), listOf(view.findViewById<TextView>(R.id.tv_name).text, badge.text, badge.visibility))
        }
        for (view in section) {
            // The section views show the item name and the more-services title in their own
            // TextViews.
            assertEquals(listOf("Voice services", "More"), listOf(R.id.tv_name, R.id.tv_more_service_title).map { (view as View).findViewById<TextView>(it).text })
        }
    }

    @Test fun pageRowsAreTheInfoCardOfTheirTemplateShowingTheCellsTitleIconAndBadge() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        SimulatedMessages.reset()
        SimulatedMessages.addMessage(1, "dev-1", "Alarm", System.currentTimeMillis())
        // The message center's row, with its dot on.
        val stubs = listOf("6", "1").map { template ->
            PackConfig.VALUES["template_personalInfo"] = template
            // The template is set only while the page opens, so the message center row at index 1
            // is built with it.
            try { openPage()[1] as PersonalInfoCardViewStub } finally { PackConfig.VALUES.remove("template_personalInfo") }
        }
        // The stub holds its real card as its first child: template 6 gives the 6 view, template 1
        // the plain view.
        assertEquals(listOf(PersonalInfoCardView6::class, PersonalInfoCardView::class), stubs.map { it.getChildAt(0)::class })
        for (row in stubs) {
            // The image icon shows, and the text icon stays hidden.
            assertEquals(listOf("Message center", true, View.VISIBLE, View.GONE), listOf(row.title, row.badgeShown,
                row.findViewById<View>(R.id.iv_icon).visibility, row.findViewById<View>(R.id.tv_icon).visibility))
            // The badge without text is a dot that takes room, and the icon shows once its load settles.
            assertTrue(row.findViewById<View>(R.id.badge).width > 0)
            assertTrue(waitFor { row.findViewById<ImageView>(R.id.iv_icon).drawable } != null)
        }
    }

    @Test fun profileStubMakesItsTemplatesNativeHeadShowingTheUserAndMedals() {
        // Builds the profile stub under template 6, then under template 1.
        val heads = templates6And1("profilePicture") { PersonalProfileViewStub(it) }
        assertEquals(listOf(PersonalProfileView6::class, PersonalProfileView::class), heads.map { it::class })
        // allCount gives the "2 medals" text, while the one achievement entry fills only the first
        // medal slot.
        val medals = MedalInfoBean().apply { allCount = 2; achievementInfoList = listOf(MedalInfoBean.AchievementInfo()) }
        for (head in heads) {
            // The red badge flag turns on the avatar's badge, which is checked below as
            // R.id.badge.
            head.setNickName("Ann"); head.setPhoneNo("555"); head.setMedalInfo(medals); head.shouldShowHeadPictureRedBadge(true)
            val view = head as View
            assertEquals(listOf("Ann", "555", "2 medals"), listOf(head.tvNickname.text, head.tvTel.text, view.findViewById<TextView>(R.id.tv_medal_count).text).map { it.toString() })
            // One achievement shows medal_first and hides medal_second.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.badge, R.id.medal_first, R.id.medal_second).map { view.findViewById<View>(it).visibility })
        }
    }

    /** The component's native views for template 6 (its template-6 view) and 1, the default (its plain view). */
    private fun <T> templates6And1(name: String, make: (android.content.Context) -> ComponentBaseRoot<T>): List<T> = listOf("6", "1").map {
        // Set before make, since the stub picks its view when it is built.
        PackConfig.VALUES["template_$name"] = it
        // The switch is removed after each build, so neither template carries over to later tests.
        try { make(RuntimeEnvironment.getApplication()).delegate } finally { PackConfig.VALUES.remove("template_$name") }
    }

    /** Opens the personal center through the route table; its menu rows (the info cards). */
    private fun openPage(): List<View> {
        // Only the info card rows are kept, so the head and other cells don't shift the indexes
        // the tests use.
        return PersonalPages.open().get().rows().filterIsInstance<PersonalInfoCardViewStub>()
    }
}
