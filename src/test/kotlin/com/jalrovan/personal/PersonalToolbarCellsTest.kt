/*
 * Tests the personal center's toolbar cells, scan, setting and AI assistant, both on the opened
 * page and singly through PersonalPages.cell, which creates a cell by name, binds it to a view and
 * runs onCreate and onResume. Each test signs in first, and the @After destroys the cells made
 * this way so they no longer react to tab enter and leave events in later tests. Tests that change
 * shared tables such as PackConfig.VALUES, OTACheckService.UPGRADES, APP_CONFIG or
 * MicroServiceManager.SERVICES undo the change in a finally block. Results are read from view
 * visibility, from show() run in runBlocking, and from the next started activity's extras.
 */
package com.jalrovan.personal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.calverex.smart.api.router.PersonalCenterStandInActivity
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.panel.ota.service.OTACheckService
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.thingpackconfig.PackConfig
import com.jalrovan.AppTestRunner
import com.jalrovan.tuya.TuyaSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PersonalToolbarCellsTest {
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun session() {
        PersonalPages.signIn()
    }

    /**
     * Cells made by cell() are held on the PersonalPages object, which outlives the test instance,
     * so they are destroyed after every test, failed ones included.
     */
    @After fun destroyCells() = PersonalPages.destroyCells()

    @Test fun pageToolbarHasScanAndSettingsEachOpeningItsRoute() {
        UrlRouter.execute(app, "personalCenter")
        // The activity is built from the intent the route recorded, so it receives the route's
        // extras.
        val page = Robolectric.buildActivity(PersonalCenterStandInActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        try {
            // Without the assistant service the AI cell stays out.
            val toolbar = (page.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(1) as ViewGroup).children.toList()
            // Two children: scan at index 0 and setting at index 1.
            assertEquals(2, toolbar.size)
            // Each button shows a word from its icon's name.
            assertEquals(listOf("scanning", "management"), listOf(R.id.tv_menu_scan to 0, R.id.tv_menu_setting to 1)
                .map { (id, i) -> toolbar[i].findViewById<TextView>(id).text.toString() })
            toolbar[0].findViewById<View>(R.id.tv_menu_scan).performClick()
            val intent = shadowOf(app).nextStartedActivity
            // The scan route carries "extra_source_from" as the string "4", not an int.
            assertEquals(listOf("scan", "4"), listOf(intent.getStringExtra(UrlRouter.TARGET), intent.getStringExtra("extra_source_from")))
            toolbar[1].findViewById<View>(R.id.tv_menu_setting).performClick()
            assertEquals("setting", shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.TARGET))
        } finally {
            // The page's own cells are not in PersonalPages' list, so pause, stop and destroy run
            // here even when an assertion fails.
            page.pause().stop().destroy()
        }
    }

    @Test fun scanCellStartsItsRouteOnlyFromAnActivityAndHidesWhereTheBuildHasNoScan() {
        // Only an activity can start the route.
        val (cell, outside) = cell("personal_center_toolbar_scan", app)
        outside.findViewById<View>(R.id.tv_menu_scan).performClick()
        // null means no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
        // With "is_support_scan" false, show() must report false.
        PackConfig.VALUES["is_support_scan"] = false
        try {
            assertFalse(runBlocking { cell.show() })
        } finally {
            // The key is removed rather than set to true, so PackConfig falls back to its own
            // value.
            PackConfig.VALUES.remove("is_support_scan")
        }
    }

    @Test fun settingDotIsOnWhileAHomeDeviceHasAFirmwareUpgrade() {
        // A plug in the current home with a "2.0" entry in UPGRADES is what turns the dot on.
        val plug = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Plug")
        OTACheckService.UPGRADES[plug] = "2.0"
        try {
            // No context is given, so the cell is made in a new activity.
            val (setting, view) = cell("personal_center_toolbar_setting")
            val dot = view.findViewById<View>(R.id.badge_container_setting)
            assertEquals(View.VISIBLE, dot.visibility)
            // A home switch asks nothing: the dot falls back to the DIY-home flag, off here.
            MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
                .shiftCurrentFamily(TuyaSession.currentHomeId, "Home")
            // Idling the main looper runs the posted updates before visibility is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, dot.visibility)
            // Left, the tab asks nothing; entered again, it checks anew.
            PersonalCenterTabListenerManager.onTabLeave()
            // While the tab is left, onResume alone does not re-check, so the dot stays GONE.
            setting.onResume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, dot.visibility)
            // Entering the tab re-runs the check, and the upgrade still in UPGRADES brings the dot
            // back.
            PersonalCenterTabListenerManager.onTabEnter()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, dot.visibility)
        } finally {
            OTACheckService.UPGRADES.remove(plug)
        }
    }

    @Test fun settingCellHidesWhereTheCloudsLinkConfigSays() {
        // A fastjson object under "personalLinks" whose "setting" entry has show false.
        SimulatedCloudApis.APP_CONFIG["personalLinks"] = com.alibaba.fastjson.JSONObject(mapOf("setting" to mapOf("show" to false)))
        try {
            assertFalse(runBlocking { cell("personal_center_toolbar_setting").first.show() })
        } finally {
            SimulatedCloudApis.APP_CONFIG.remove("personalLinks")
        }
    }

    @Test fun aiCellShowsWithTheAssistantAndOpensItsPageOrTheTrialUnlessTheAccountIsTemporary() {
        // The current login service is kept so the finally block can put it back.
        val login = MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name]
        // With no AIAssistantEnableService registered, show() is false.
        assertFalse(runBlocking { cell("personal_center_ai_assistant").first.show() })
        // Every fake call appends here, so one list checks both which calls ran and their order.
        val opened = mutableListOf<Any>()
        // enableAssistant reads this on each call, so changing it between clicks changes the
        // route.
        var assistantOn = true
        // Registered under the class name the cell looks services up by.
        MicroServiceManager.SERVICES[AIAssistantEnableService::class.java.name] = object : AIAssistantEnableService() {
            override fun enableNGAssistant() = true
            override fun enableAssistant() = assistantOn
            override fun goToAIAssistantPage(source: Int) { opened += source }
            override fun goToAIExperiencePage(context: Context) { opened += "trial" }
            override fun statEvent(eventId: String, businessEventType: String, params: Map<String, Any>) { opened += businessEventType }
            override fun getAIHomeEntryView(context: Context, hint: String?, routeParams: Bundle?) = View(context)
            override fun updateAIHomeEntryRouteParams(entryView: View, routeParams: Bundle?) {}
            override fun getAIBarViewHeight(context: Context) = 0
        }
        try {
            // The cell is made after the fake is registered, so it finds the service.
            val (cell, view) = cell("personal_center_ai_assistant")
            assertTrue(runBlocking { cell.show() })
            view.performClick()
            assistantOn = false
            view.performClick()
            // A login service reporting a temporary user is swapped in before the third click.
            MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name] = object : AbsLoginPlugService() {
                override fun isTemporaryUser() = true
                override fun gotoCompleteUserInfoViewController(context: Context) { opened += "complete" }
                override fun gotoLogoutTemporaryUser(context: Context) {}
            }
            view.performClick()
            // show() logs "card_view"; click one (assistant on) logs "card_click" and source 5;
            // click two (off) logs "card_click" and "trial"; click three (temporary user) logs
            // "card_click" and "complete".
            assertEquals(listOf("card_view", "card_click", 5, "card_click", "trial", "card_click", "complete"), opened)
        } finally {
            // Both registry changes are undone even if an assertion fails.
            MicroServiceManager.SERVICES.remove(AIAssistantEnableService::class.java.name)
            MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name] = login
        }
    }

    /** The named cell from the cell table, made in the given context and bound as the personal page does. */
    private fun cell(name: String, context: Context = Robolectric.buildActivity(Activity::class.java).setup().get()) = PersonalPages.cell(name, context)
}
