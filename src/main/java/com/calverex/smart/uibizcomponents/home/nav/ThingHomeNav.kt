/*
 * Shows the home navigation bar with its home-name and arrow sub-views, and exposes its behaviour
 * through a lazily built ThingHomeNavBean. The constructor binds the theme first and then calls
 * setup, which is the first access that creates the bean.
 */
package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer
import com.calverex.smart.uibizcomponents.home.nav.api.IThingHomeNav
import com.calverex.smart.widget.ThingTextView

class ThingHomeNav @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): UIBizCmpBaseContainer(context, attrs, defStyleAttr), IHomeNavContainer {

    /**
     * Lazy, so the bean is first built by setup in init, after theming. The declaration must stay
     * above init, or the delegate would not exist yet when setup is called.
     */
    private val bean: ThingHomeNavBean by lazy {
        ThingHomeNavBean(ThingHomeNavDescriber(this))
    }
    init {
        ThingUiBizThemeConfig.themeBind(this)
        bean.setup()
    }

    override fun getComponentName(): String =
        COMPONENT_NAME

    override val homeNav: IThingHomeNav
        get() = bean

    @SubComponent(key = "A")
    var homeNameView: ThingTextView? = null
        private set

    @SubComponent(key = "B")
    var arrowIconView: ThingTextView? = null
        private set


    companion object{
        const val COMPONENT_NAME = "homeNav"
    }
}
