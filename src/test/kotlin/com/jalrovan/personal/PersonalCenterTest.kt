package com.jalrovan.personal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import com.calverex.smart.api.router.PersonalCenterStandInActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedMessages
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemView
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemView6
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.personal.PersonalCenterPipeLine
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class PersonalCenterTest {
    @Before fun session() {
        SimulatedCloud.reset()
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun pipelineStoresTheHomesPersonalConfigAndKeepsThirdPartyCardsNative() {
        val config = """[{"components":[{"name":"common","items":[{"cellType":"help","title":"help_center"}]}]}]"""
        SimulatedCloudApis.PERSONAL_CONFIGS[TuyaSession.currentHomeId] = config
        PersonalCenterPipeLine().run()
        assertEquals(config, ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig"))
        val uiBiz = MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
        assertTrue(listOf("thirdParty", "thirdPartyMultiB", "thirdPartySingleB").all { uiBiz.isSpecialNativeRule(it, 6) })
        // The stored config's common group takes the place of the built-in menu.
        assertEquals(listOf("Help center"), openPage().map { it.title })
    }

    @Test fun pageListsTheMergedCellsWithTheirDataAndEachClickOpensItsRoute() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        SimulatedMessages.reset()
        SimulatedMessages.addMessage(1, "dev-1", "Alarm", System.currentTimeMillis())
        val rows = openPage()
        // The switched-off cells (camera, protect, Google Home) are left out.
        assertEquals(listOf("Home management", "Message center", "Help center", "Device list"), rows.map { it.title })
        assertEquals(listOf(false, true, false, false), rows.map { it.findViewById<View>(R.id.v_tab_cell_red_dot).visibility == View.VISIBLE })
        val app = RuntimeEnvironment.getApplication()
        val targets = rows.dropLast(1).map {
            it.performClick()
            shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.TARGET)
        }
        assertEquals(listOf("family_manage", "messageCenter", "helpCenter"), targets)
        // A reply in the feedback conversation puts the help center's dot on.
        SimulatedMessages.addFeedback(1, "Reply", System.currentTimeMillis() / 1000)
        assertTrue(openPage()[2].findViewById<View>(R.id.v_tab_cell_red_dot).visibility == View.VISIBLE)
    }

    @Test fun phoneCellListsTheCloudsCustomerServicePhones() {
        ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", null as String?)
        PackConfig.VALUES["phone_customer_service"] = true
        SimulatedCloudApis.CUSTOMER_PHONES["phoneList"] = listOf(mapOf("countryCode" to "+44", "phoneNumber" to "2000"))
        try {
            openPage().single { it.title == "Call customer service" }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("+44 2000", dialog.listView.adapter.getItem(0))
        } finally {
            PackConfig.VALUES.remove("phone_customer_service")
        }
    }

    @Test fun thirdPartySingleItemStubMakesItsTemplatesNativeViewShowingItsData() {
        PersonalCenterPipeLine().run()
        val app = RuntimeEnvironment.getApplication()
        fun shown(view: View) = view.apply {
            (this as IThirdPartySingleBView).setItemNameViewAlexa("Alexa")
            setBadgeName("New")
            setShowBadge(true)
        }.let { it.findViewById<TextView>(R.id.tv_name).text to it.findViewById<ThingBadge>(R.id.badge).run { text to visibility } }
        // Template 1 (the default) and 6 take the template-6 view, others the plain one in their style.
        val six = PersonalThirdPartySingleItemViewStub(app).delegate as PersonalThirdPartySingleItemView6
        PackConfig.VALUES["template_thirdPartySingleB"] = "2"
        try {
            val two = PersonalThirdPartySingleItemViewStub(app).delegate as PersonalThirdPartySingleItemView
            for (view in listOf(six, two)) assertEquals("Alexa" to ("New" to View.VISIBLE), shown(view))
        } finally {
            PackConfig.VALUES.remove("template_thirdPartySingleB")
        }
    }

    private val View.title get() = findViewById<TextView>(R.id.tv_tab_cell_title).text.toString()

    /** Opens the personal center through the route table; its rows. */
    private fun openPage(): List<View> {
        val app = RuntimeEnvironment.getApplication()
        UrlRouter.execute(app, "personalCenter")
        val page = Robolectric.buildActivity(PersonalCenterStandInActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val scroll = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        return (scroll.getChildAt(0) as LinearLayout).children.toList()
    }
}
