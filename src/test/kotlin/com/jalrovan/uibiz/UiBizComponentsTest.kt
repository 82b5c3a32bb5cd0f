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
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UiBizComponentsTest {
    class DemoCard(context: Context) : FrameLayout(context), IUiBizBase {
        @JvmField @SubComponent(key = "A") val title = ThingTextView(context)
        @JvmField @SubComponent(key = "B") val subtitle = ThingTextView(context)
        override fun getComponentName() = "demoCard"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /** A new service each test: the personal pipeline, which the session runs, keeps the third-party cards native in the shared one. */
    @Before fun freshService() {
        MicroServiceManager.getInstance().registerService(AbsUiBizCmpService::class.java.name, UiBizServiceImpl())
    }

    private val service: AbsUiBizCmpService
        get() = MicroServiceManager.getInstance().findServiceByInterface(AbsUiBizCmpService::class.java.name)

    @Test
    fun registeredComponentIsCreatedByNameAndThemeBound() {
        service.getAllTemplateCustomConfig(mapOf(
            "demoCard" to """{"templateNo":2,"layout":{"content":{"A":{}}},"themes":{"A":"t1","B":"t2"}}""",
            "plainCard" to """{"templateNo":1}"""))
        service.registerUiBizComponent("demoCard", DemoCard::class.java.name)
        service.registerUiBizComponent("plainCard", DemoCard::class.java)

        val card = service.newUiBizComponent(app, "demoCard", IUiBizBase::class.java) as DemoCard
        ThingUiBizThemeConfig.themeBind(card)
        assertEquals(View.VISIBLE, card.title.visibility)
        assertEquals(View.GONE, card.subtitle.visibility)
        // Template 1 keeps the native view: no component is made.
        assertNull(service.newUiBizComponent(app, "plainCard", IUiBizBase::class.java))
        assertTrue(service.isTemplateImpl(app, "demoCard"))

        // The third-party card is made by name until a special native rule keeps it native.
        val third = ThingThirdPartyView.COMPONENT_NAME
        service.getAllTemplateCustomConfig(mapOf(third to """{"templateNo":2}"""))
        service.registerUiBizComponent(third, ThingThirdPartyView::class.java)
        val thirdCard = service.newUiBizComponent(app, third, IThirdPartyView::class.java) as ThingThirdPartyView
        thirdCard.setItemName("Alexa")
        assertEquals("Alexa", thirdCard.tvItemName.text.toString())
        service.registerSpecialNativeRule(object : SpecialNativeRule {
            override fun isSpecialNativeRule(componentName: String, templateNo: Int?) = componentName == third
            override fun provideNativeComponentNames() = listOf(third)
        })
        assertNull(service.newUiBizComponent(app, third, IThirdPartyView::class.java))
    }

    @Test
    fun containerLaysOutItsConfiguredSubComponents() {
        val name = ThingHomeWeatherEmpty.COMPONENT_NAME
        service.getAllTemplateCustomConfig(mapOf(name to """{"templateNo":2,
            "container":{"backgroundColor":"#FF112233"},
            "layout":{"height":"80","content":{
              "A":{"level":1,"left":{"to":"super","side":"left","offset":"16"}},
              "B":{"level":0,"top":{"to":"A","side":"bottom","offset":"4"}}}},
            "themes":{"A":"t1"}}"""))
        service.registerUiBizComponent(name, ThingHomeWeatherEmpty::class.java)

        val weather = service.newUiBizComponent(app, name, IThingHomeWeatherEmpty::class.java)
        val inner = (weather as ThingHomeWeatherEmpty).getChildAt(0) as ViewGroup
        // Only A and B are in the layout, B first (lower level); only A has a theme, so B is hidden.
        assertEquals(2, inner.childCount)
        val (b, a) = inner.getChildAt(0) to inner.getChildAt(1)
        assertEquals(View.GONE, b.visibility)
        assertEquals(View.VISIBLE, a.visibility)
        assertEquals(a.id, (b.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
    }

    @Test
    fun thirdPartyCardShowsItsBadge() {
        val name = ThingThirdPartyMultiBView.COMPONENT_NAME
        service.getAllTemplateCustomConfig(mapOf(name to """{"templateNo":2,
            "layout":{"content":{"B1":{},"B2":{"level":1},"B3":{"level":2}}},
            "themes":{"B1":"t1","B2":"t2","B3":"t3"}}"""))
        service.registerUiBizComponent(name, ThingThirdPartyMultiBView::class.java.name)

        val card = service.newUiBizComponent(app, name, IThirdPartyMultiBView::class.java) as ThingThirdPartyMultiBView
        assertEquals(View.GONE, card.mBadge.visibility)
        card.setItemNameViewAlexa("Alexa")
        card.setBadgeName("New")
        assertEquals("Alexa", card.itemNameViewAlexa.text.toString())
        assertEquals(View.VISIBLE, card.mBadge.visibility)
        assertEquals("New", card.mBadge.text.toString())
        // A component naming itself by a property is created by name as well.
        val single = ThingThirdPartySingleBView.COMPONENT_NAME
        service.getAllTemplateCustomConfig(mapOf(single to """{"templateNo":3}"""))
        service.registerUiBizComponent(single, ThingThirdPartySingleBView::class.java)
        val singleCard = service.newUiBizComponent(app, single, IThirdPartySingleBView::class.java)!!
        assertEquals(single, (singleCard as IUiBizBase).getComponentName())
    }
}
