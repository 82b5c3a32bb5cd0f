/*
 * Tests the UI business component service, which takes a JSON template per component name and then
 * creates components by that name. The tests check four things: which template numbers yield a
 * component, which sub-components get laid out, visibility set by themes, and order and
 * constraints by level, along with each component's own setters. Before each test a new
 * UiBizServiceImpl is registered with MicroServiceManager. PackConfig.VALUES is copied when the
 * test instance is built and put back after each test. The make() helper writes a template-2
 * config that lays out and themes each given key, then creates the component by name.
 */
package com.jalrovan.uibiz

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.uibizcomponents.home.weather.ThingHomeWeatherEmpty
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeatherEmpty
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.uibizcomponents.external.SpecialNativeRule
import com.calverex.smart.uibizcomponents.external.UiBizServiceImpl
import com.calverex.smart.uicomponents.thirdparty.ThingThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdpartysingleb.ThingThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartymultib.ThingThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.home.devicecard.DeviceStatusView
import com.calverex.smart.uibizcomponents.home.devicecard.ThingHomeDeviceCard2
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import com.calverex.smart.uibizcomponents.home.nav.ThingHomeNav
import com.calverex.smart.uibizcomponents.home.nav.ThingSceneNav
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.home.weather.ThingComfortableSpaceEmpty
import com.calverex.smart.uibizcomponents.home.weather.api.IThingComfortableSpaceEmpty
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabContainer
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ThingHomeDeviceLinearCard
import com.calverex.smart.uibizcomponents.personalinfocard.ThingPersonalInfoCard
import com.calverex.smart.uibizcomponents.scenesTab.ThingSceneScenesTab
import com.calverex.smart.uibizcomponents.shoppingmalldetail.ThingShoppingMallDetail
import com.calverex.smart.uibizcomponents.shoppingmalldetail.api.IThingMallDetailView
import com.calverex.smart.uicomponents.scenerecommendtab.ThingSceneRecommendTabView
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab
import com.calverex.smart.widget.ThingGlideImageView
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTabs
import org.junit.Assert.assertSame
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.calverex.smart.thingpackconfig.PackConfig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Tests reach the service only through MicroServiceManager, under AbsUiBizCmpService's class name.
 */
@RunWith(AppTestRunner::class)
class UiBizComponentsTest {
    class DemoCard(context: Context) : FrameLayout(context), IUiBizBase {
        @JvmField @SubComponent(key = "A") val title = ThingTextView(context)
        @JvmField @SubComponent(key = "B") val subtitle = ThingTextView(context)
        /**
         * Must match the name "demoCard" that is used to configure and register this class.
         */
        override fun getComponentName() = "demoCard"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /** A new service each test: the personal pipeline, which the session runs, keeps the third-party cards native in the shared one. */
    @Before fun freshService() {
        // Registering under the same interface name gives each test its own service, so configs
        // and special rules set by an earlier test don't carry over.
        MicroServiceManager.getInstance().registerService(AbsUiBizCmpService::class.java.name, UiBizServiceImpl())
    }

    /** The templates that a test configures are the app's settings: later test classes get them back as they were. */
    private val settings = HashMap(PackConfig.VALUES)

    @After fun restoreTemplates() {
        PackConfig.VALUES.clear()
        PackConfig.VALUES.putAll(settings)
    }

    /**
     * A getter, so every use looks up the service registered for the current test.
     */
    private val service: AbsUiBizCmpService
        get() = MicroServiceManager.getInstance().findServiceByInterface(AbsUiBizCmpService::class.java.name)

    @Test
    fun serviceMakesEachComponentOfTheBuildByItsName() {
        val names = listOf(ThingPersonalInfoCard.COMPONENT_NAME, ThingHomeNav.COMPONENT_NAME, ThingSceneNav.COMPONENT_NAME,
            ThingHomeDeviceCard2.COMPONENT_NAME, ThingHomeDeviceLinearCard.COMPONENT_NAME, ThingHomeRoomTab.COMPONENT_NAME,
            ThingSceneScenesTab.COMPONENT_NAME, ThingShoppingMallDetail.COMPONENT_NAME, ThingComfortableSpaceEmpty.COMPONENT_NAME,
            ThingHomeWeatherEmpty.COMPONENT_NAME, ThingSceneRecommendTabView.COMPONENT_NAME, ThingThirdPartyView.COMPONENT_NAME,
            ThingThirdPartySingleBView.COMPONENT_NAME, ThingThirdPartyMultiBView.COMPONENT_NAME)
        // Each lays out the sub-components it has of all the keys in the build.
        val content = (('A'..'Z').map { "$it" } + listOf("A1", "A2", "A3", "B1", "B2", "B3", "B4")).joinToString(",") { "\"$it\":{}" }
        // Gives every listed component template 2 with that full layout.
        service.getAllTemplateCustomConfig(names.associateWith { """{"templateNo":2,"layout":{"content":{$content}}}""" })
        // Each name must create a component that reports the same name; a null creation puts null
        // in the list and fails the test.
        assertEquals(names, names.map { service.newUiBizComponent(app, it, IUiBizBase::class.java)?.getComponentName() })
    }

    @Test
    fun registeredComponentIsCreatedByNameAndThemeBound() {
        // demoCard lays out only A but has themes for A and B; plainCard uses template 1.
        service.getAllTemplateCustomConfig(mapOf(
            "demoCard" to """{"templateNo":2,"layout":{"content":{"A":{}}},"themes":{"A":"t1","B":"t2"}}""",
            "plainCard" to """{"templateNo":1}"""))
        // One component is registered by class name string and the other by Class object, so both
        // forms are covered.
        service.registerUiBizComponent("demoCard", DemoCard::class.java.name)
        service.registerUiBizComponent("plainCard", DemoCard::class.java)

        val card = service.newUiBizComponent(app, "demoCard", IUiBizBase::class.java) as DemoCard
        ThingUiBizThemeConfig.themeBind(card)
        assertEquals(View.VISIBLE, card.title.visibility)
        // B has a theme but is not in the layout, so it stays hidden: being laid out is required
        // as well.
        assertEquals(View.GONE, card.subtitle.visibility)
        // Template 1 keeps the native view: no component is made.
        assertNull(service.newUiBizComponent(app, "plainCard", IUiBizBase::class.java))
        assertTrue(service.isTemplateImpl(app, "demoCard"))

        // The third-party card is made by name until a special native rule keeps it native.
        val third = ThingThirdPartyView.COMPONENT_NAME
        // Template 2 with no layout is still enough for the third-party card to be made by name.
        service.getAllTemplateCustomConfig(mapOf(third to """{"templateNo":2}"""))
        val thirdCard = service.newUiBizComponent(app, third, IThirdPartyView::class.java) as ThingThirdPartyView
        thirdCard.setItemName("Alexa")
        assertEquals("Alexa", thirdCard.tvItemName.text.toString())
        service.registerSpecialNativeRule(object : SpecialNativeRule {
            override fun isSpecialNativeRule(componentName: String, templateNo: Int?) = componentName == third
            override fun provideNativeComponentNames() = listOf(third)
        })
        // Once the rule claims this name, creation returns null even though its template is
        // unchanged.
        assertNull(service.newUiBizComponent(app, third, IThirdPartyView::class.java))
    }

    @Test
    fun containerLaysOutItsConfiguredSubComponents() {
        val name = ThingHomeWeatherEmpty.COMPONENT_NAME
        // A is level 1 and offset 16 from the parent's left; B is level 0 and sits 4 below A's
        // bottom; only A has a theme.
        service.getAllTemplateCustomConfig(mapOf(name to """{"templateNo":2,
            "container":{"backgroundColor":"#FF112233"},
            "layout":{"height":"80","content":{
              "A":{"level":1,"left":{"to":"super","side":"left","offset":"16"}},
              "B":{"level":0,"top":{"to":"A","side":"bottom","offset":"4"}}}},
            "themes":{"A":"t1"}}"""))

        val weather = service.newUiBizComponent(app, name, IThingHomeWeatherEmpty::class.java)
        // The component's first child is the inner group that holds the laid-out sub-components.
        val inner = (weather as ThingHomeWeatherEmpty).getChildAt(0) as ViewGroup
        // Only A and B are in the layout, B first (lower level); only A has a theme, so B is hidden.
        assertEquals(2, inner.childCount)
        val (b, a) = inner.getChildAt(0) to inner.getChildAt(1)
        assertEquals(View.GONE, b.visibility)
        assertEquals(View.VISIBLE, a.visibility)
        // B's top is constrained to A's bottom through A's view id.
        assertEquals(a.id, (b.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
    }

    @Test
    fun thirdPartyCardShowsItsBadge() {
        val name = ThingThirdPartyMultiBView.COMPONENT_NAME
        // Three sub-components, B1 to B3, at levels 0 (by default), 1 and 2, each with a theme.
        service.getAllTemplateCustomConfig(mapOf(name to """{"templateNo":2,
            "layout":{"content":{"B1":{},"B2":{"level":1},"B3":{"level":2}}},
            "themes":{"B1":"t1","B2":"t2","B3":"t3"}}"""))

        val card = service.newUiBizComponent(app, name, IThirdPartyMultiBView::class.java) as ThingThirdPartyMultiBView
        // The badge stays hidden until a badge name is set.
        assertEquals(View.GONE, card.mBadge.visibility)
        card.setItemNameViewAlexa("Alexa")
        card.setBadgeName("New")
        assertEquals("Alexa", card.itemNameViewAlexa.text.toString())
        assertEquals(View.VISIBLE, card.mBadge.visibility)
        assertEquals("New", card.mBadge.text.toString())
        // A component naming itself by a property is created by name as well.
        val single = ThingThirdPartySingleBView.COMPONENT_NAME
        // Template 3 also creates a component, not only template 2.
        service.getAllTemplateCustomConfig(mapOf(single to """{"templateNo":3}"""))
        val singleCard = service.newUiBizComponent(app, single, IThirdPartySingleBView::class.java)!!
        assertEquals(single, (singleCard as IUiBizBase).getComponentName())
    }
    /** Configures a component (template 2, sub-components in the layout with a theme each) and makes it by name. */
    private fun <T> make(name: String, api: Class<T>, keys: String, feature: String = "{}"): T {
        // Each character of keys is one key: for "AB", content becomes `"A":{},"B":{}` and themes
        // `"A":"<name>.A","B":"<name>.B"`; feature goes into the config as it is.
        val content = keys.map { "\"$it\":{}" }.joinToString(",")
        val themes = keys.map { "\"$it\":\"$name.$it\"" }.joinToString(",")
        service.getAllTemplateCustomConfig(mapOf(name to
            """{"templateNo":2,"layout":{"content":{$content}},"themes":{$themes},"feature":$feature}"""))
        // The !! fails the test if the name yields no component.
        return service.newUiBizComponent(app, name, api)!!
    }

    /**
     * Lists the children of the inner group (the first child) that have the given type, in child
     * order.
     */
    private fun <T : View> ViewGroup.sub(type: Class<T>): List<T> =
        (getChildAt(0) as ViewGroup).let { inner -> (0 until inner.childCount).map { inner.getChildAt(it) }.filterIsInstance(type) }

    @Test
    fun navsShowTheHomeNameAndTheirStyle() {
        val home = make(ThingHomeNav.COMPONENT_NAME, IHomeNavContainer::class.java, "AB")
        home.homeNav.homeName = "My home"
        assertEquals("My home", (home as ThingHomeNav).homeNameView!!.text.toString())
        // The home nav shows this glyph as its arrow.
        assertEquals("▾", home.arrowIconView!!.text.toString())

        // The feature JSON is passed through and read back by obtainFeatureBean.
        val scene = make(ThingSceneNav.COMPONENT_NAME, IThingSceneNav::class.java, "AB",
            """{"backgroundColor":-16777216,"skinSwitch":1}""")
        scene.homeName = "Flat"
        assertEquals("Flat", scene.obtainHomeNameView()!!.text.toString())
        assertEquals(-16777216, scene.obtainFeatureBean()!!.backgroundColor)
        assertEquals(1, scene.obtainFeatureBean()!!.skinSwitch)
    }

    @Test
    fun deviceCardsGiveTheirViewsByKeyAndKeepTheirLeastWidth() {
        // Keys A–E and G, with no F; statusAlign 1 and minWidth 120 come from the feature.
        val grid = make(ThingHomeDeviceCard2.COMPONENT_NAME, IHomeDeviceCard::class.java,
            "ABCDEG", """{"statusAlign":1,"minWidth":120}""")
        val status = grid.getViewByCode("E") as DeviceStatusView
        // statusAlign 1 must centre the status view.
        assertEquals(Gravity.CENTER, status.gravity)
        // The describer hands out the status view's own room-name view.
        assertSame(status.getRoomNameView(), grid.getUiConfig().describer.getRoomNameView())
        assertEquals("›", (grid.getViewByCode("G") as TextView).text.toString())
        // The card is attached with 10×10 params, so onPreDraw has a narrower width to raise to
        // the minimum.
        FrameLayout(app).addView(grid as View, ViewGroup.LayoutParams(10, 10))
        (grid as ThingHomeDeviceCard2).onPreDraw()
        // The minimum width is in dp: 120 × density, which gives 120 px at density 1.0 and 240 at
        // 2.0.
        assertEquals((120 * app.resources.displayMetrics.density).toInt(), grid.layoutParams.width)

        val linear = make(ThingHomeDeviceLinearCard.COMPONENT_NAME, IHomeDeviceCard::class.java, "ACE")
        // Each added sub-component is tagged with its key; a key outside the layout has no view.
        assertEquals("C", linear.getViewByCode("C")!!.tag)
        assertSame(linear.getViewByCode("E"), linear.getUiConfig().describer.getRoomNameView())
        // The linear card was given no G key, so it has no arrow view.
        assertNull(linear.getUiConfig().describer.getArrowView())
    }

    @Test
    fun roomTabListsThePagesOfItsPager() {
        val tab = make(ThingHomeRoomTab.COMPONENT_NAME, IHomeRoomTabContainer::class.java, "AB")
        val pager = ViewPager(app).apply {
            // The adapter supplies only a count and titles, which is what the tab strip lists.
            adapter = object : PagerAdapter() {
                override fun getCount() = 2
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun getPageTitle(position: Int) = listOf("Living room", "Kitchen")[position]
            }
        }
        tab.getHomeRoomTab().setViewPager(pager)
        // single() requires exactly one ThingTabs among the inner children.
        val strip = (tab as ViewGroup).sub(ThingTabs::class.java).single()
        // One TextView per page, in page order, showing each page's title.
        assertEquals(listOf("Living room", "Kitchen"), (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun cardsShowWhatTheyAreGiven() {
        val mall = make(ThingShoppingMallDetail.COMPONENT_NAME, IThingMallDetailView::class.java, "ACE")
        mall.describer!!.setTitle("Smart plug")
        mall.describer!!.setOldPrice("19.99")
        // The first two ThingTextViews in child order are the title and the old price.
        val (title, oldPrice) = (mall as ViewGroup).sub(ThingTextView::class.java)
        assertEquals("Smart plug", title.text.toString())
        assertEquals("19.99", oldPrice.text.toString())
        // The old price must be drawn with strike-through.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, oldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        val space = make(ThingComfortableSpaceEmpty.COMPONENT_NAME, IThingComfortableSpaceEmpty::class.java, "ABD")
        // The first drawee view is the new tag, which starts hidden; the last one holds the icon
        // URI.
        val newTag = (space as ViewGroup).sub(ThingSimpleDraweeView::class.java).first()
        assertEquals(View.GONE, newTag.visibility)
        space.setNewTagVisible(true)
        space.title = "Comfort"
        space.icon = "https://example.com/icon.png"
        assertEquals(View.VISIBLE, newTag.visibility)
        assertEquals("Comfort", space.title.toString())
        assertEquals("https://example.com/icon.png", space.sub(ThingSimpleDraweeView::class.java).last().imageUri)

        val recommend = make(ThingSceneRecommendTabView.COMPONENT_NAME, IThingSceneRecommendTab::class.java, "ABD")
        recommend.setSceneTitle("Good night")
        val placeholder = ColorDrawable(0xFF00FF00.toInt())
        recommend.setSceneIconPlaceholder(placeholder)
        // The placeholder is the drawable of the one image view, and the scene title appears in
        // the first text view.
        assertSame(placeholder, (recommend as ViewGroup).sub(ThingGlideImageView::class.java).single().drawable)
        assertEquals("Good night", recommend.sub(ThingTextView::class.java).first().text.toString())
    }
}
