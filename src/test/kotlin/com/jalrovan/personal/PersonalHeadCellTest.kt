/*
 * Checks the personal center's head cell and an info card row drawn by the ui-biz component
 * service. Each test signs in first, and the cells made through PersonalPages are destroyed
 * afterwards. head() builds the avatar cell from the cell table, and a click is read back as the
 * route target of the next started activity. The tests cover the page the head opens, its themed
 * height and text contrast, and a temporary account sent to complete its info. They also cover
 * medals that load only once the tab is entered, and a template-2 info card set up through
 * getAllTemplateCustomConfig.
 */
package com.jalrovan.personal

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalProfileView
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.uibizcomponents.personalinfocard.ThingPersonalInfoCard
import com.calverex.smart.widget.ThingBadge
import com.jalrovan.AppTestRunner
import com.jalrovan.waitFor
import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PersonalHeadCellTest {
    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun session() {
        PersonalPages.signIn()
    }


    /**
     * Destroys the cells PersonalPages made during the test.
     */
    @After fun destroyCells() = PersonalPages.destroyCells()

    @Test fun headShowsTheAccountAndOpensAccountSafetyUntilAnEmailIsLinked() {
        val (cell, view) = head()
        // With no nickname set, the head shows this prompt.
        assertEquals("Tap to set a nickname", nickname(view))
        assertEquals(View.GONE, view.findViewById<View>(R.id.badge).visibility)
        // An account registered by uid has no phone or email: the head opens account and security.
        assertEquals("account_and_safety", clickTarget(view))
        ThingHomeSdk.getUserInstance().user.apply { nickName = "Ann"; email = "ann@example.com" }
        // The new nickname and email show only after onResume binds the cell again.
        cell.onResume()
        assertEquals("Ann", nickname(view))
        // Once an email is linked, the head opens personal info instead.
        assertEquals("personal_info", clickTarget(view))
    }

    @Test fun headOnThePersonalPageHasItsThemedHeightAndReadableTextOnItsBackground() {
        // On the opened page, the head's delegate is the plain PersonalProfileView.
        val head = PersonalPages.open().get().findViewById<PersonalProfileViewStub>(R.id.profile_view_stub).delegate as PersonalProfileView
        // "P6+T9.h+T3.h+P6": 16 + 36 + 20 + 16 dp, room for the 56 dp avatar.
        assertEquals((88 * app.resources.displayMetrics.density).toInt(), head.getChildAt(0).height)
        val avatar = head.findViewById<View>(R.id.iv_avatar)
        // The avatar must lie within the head's first child, from its top to its bottom.
        assertTrue(avatar.top >= 0 && avatar.bottom <= head.getChildAt(0).height)
        // Text and background must fall on opposite sides of isDarkColor, so the nickname stays
        // readable.
        assertNotEquals(ThingTheme.isDarkColor(head.cardBackgroundColor.defaultColor), ThingTheme.isDarkColor(head.tvNickname.currentTextColor))
        // The account has no picture: the default avatar shows once its load settles.
        assertTrue(waitFor { head.findViewById<android.widget.ImageView>(R.id.iv_avatar).drawable } != null)
    }

    @Test fun temporaryAccountIsSentToCompleteItsInfoWithABadgeOnItsAvatar() {
        // Keeps the registered login service so the finally block can put it back.
        val login = MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name]
        val completing = mutableListOf<Context>()
        // Registers a login service that reports a temporary user and records each request to
        // complete the user info.
        MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name] = object : AbsLoginPlugService() {
            override fun isTemporaryUser() = true
            override fun gotoCompleteUserInfoViewController(context: Context) { completing += context }
            override fun gotoLogoutTemporaryUser(context: Context) {}
        }
        try {
            val (_, view) = head()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.badge).visibility)
            view.performClick()
            assertEquals(1, completing.size)
            // The head hands the click to the login service, so no activity is started.
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            MicroServiceManager.SERVICES[AbsLoginPlugService::class.java.name] = login
        }
    }

    @Test fun medalsOfTheBuildsGameLoadWhenThePageIsEnteredAndNotAfterItIsLeft() {
        val uid = ThingHomeSdk.getUserInstance().user.uid
        // Under game g1, the current user holds two medal pictures.
        SimulatedCloudApis.MEDALS["g1"] = mutableMapOf(uid to listOf("m1.png", "m2.png"))
        // Without a game code in the build nothing is asked.
        val (cell, view) = head()
        // PackConfig has no gamecode yet, so the medal count row stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_medal_count).visibility)
        PackConfig.VALUES["gamecode"] = "g1"
        try {
            // With the tab left, onResume alone does not load the medals.
            PersonalCenterTabListenerManager.onTabLeave()
            cell.onResume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, view.findViewById<View>(R.id.ll_medal_count).visibility)
            // Entering the tab starts the load, and idling delivers its result.
            PersonalCenterTabListenerManager.onTabEnter()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("2 medals", view.findViewById<TextView>(R.id.tv_medal_count).text.toString())
            // The two pictures fill the first two slots, and the third stays hidden.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
                listOf(R.id.medal_first, R.id.medal_second, R.id.medal_third).map { view.findViewById<View>(it).visibility })
            // A medal opens the medals' mini app.
            view.findViewById<View>(R.id.medal_first).performClick()
            // The click starts the mini app's loading screen.
            assertEquals(GZLLoadingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            PackConfig.VALUES.remove("gamecode")
        }
    }

    @Test fun infoRowOfAnotherTemplateIsTheUiBizCardShowingItsData() {
        val service = MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
        // Template 2, with four empty content slots and a theme for each. This config makes the
        // stub below build a ThingPersonalInfoCard.
        service.getAllTemplateCustomConfig(mapOf(ThingPersonalInfoCard.COMPONENT_NAME to """{"templateNo":2,
            "layout":{"content":{"A":{},"B":{},"C":{},"D":{}}},"themes":{"A":"pi.A","B":"pi.B","C":"pi.C","D":"pi.D"}}"""))
        try {
            val card = PersonalInfoCardViewStub(app).delegate as ThingPersonalInfoCard
            card.setContent("Help")
            card.shouldShowRedBadge(true)
            card.setIconUrl("https://example.com/help.png")
            val texts = card.sub(TextView::class.java)
            // The content text shows in one of the card's TextViews, found at any depth.
            assertEquals("Help", texts.single { it.text == "Help" }.text)
            assertEquals(View.VISIBLE, card.sub(ThingBadge::class.java).single().visibility)
            // The image takes the left text's place.
            assertEquals(View.INVISIBLE, card.mTvLeft.visibility)
        } finally {
            // Removes this component's template switch so later tests don't build template 2.
            PackConfig.VALUES.remove("template_${ThingPersonalInfoCard.COMPONENT_NAME}")
        }
    }

    /** The head cell from the cell table, made and bound as the personal page does. */
    private fun head() = PersonalPages.cell("personal_center_avatar", app)

    /**
     * Reads the nickname from the stub's delegate, whatever template made it.
     */
    private fun nickname(view: View) =
        (view.findViewById<PersonalProfileViewStub>(R.id.profile_view_stub).delegate!!.tvNickname.text).toString()

    private fun clickTarget(view: View): String? {
        view.performClick()
        // The click must start an activity, since the intent read here is not null-checked.
        return shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.TARGET)
    }

    /**
     * Collects views of the type at any depth. A ViewGroup that is itself of the type is kept and
     * not searched further.
     */
    private fun <T : View> android.view.ViewGroup.sub(type: Class<T>): List<T> =
        (0 until childCount).map { getChildAt(it) }.flatMap { if (it is android.view.ViewGroup && !type.isInstance(it)) it.sub(type) else listOf(it) }
            .filterIsInstance(type)
}
