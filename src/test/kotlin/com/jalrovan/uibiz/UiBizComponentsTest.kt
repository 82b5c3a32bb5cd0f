package com.jalrovan.uibiz

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.widget.ThingTextView
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UiBizComponentsTest {
    class DemoCard(context: Context) : FrameLayout(context), IUiBizBase {
        @JvmField @SubComponent(key = "A") val title = ThingTextView(context, null)
        @JvmField @SubComponent(key = "B") val subtitle = ThingTextView(context, null)
        override fun getComponentName() = "demoCard"
    }

    @Test
    fun registeredComponentIsCreatedByNameAndThemeBound() {
        val app = RuntimeEnvironment.getApplication()
        val service: AbsUiBizCmpService = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsUiBizCmpService::class.java.name)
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
    }
}
