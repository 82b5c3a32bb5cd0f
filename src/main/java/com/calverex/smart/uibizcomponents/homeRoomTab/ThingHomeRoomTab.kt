/*
 * Shows the home room tab bar and hands its IHomeRoomTabContainer API to a HomeRoomTabImpl built
 * around a RoomTabDescriber of this view. The impl is created lazily at the setup() call in init,
 * after the theme is bound, and getHomeRoomTab returns that same cached instance.
 */
package com.calverex.smart.uibizcomponents.homeRoomTab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabContainer
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IThingHomeRoomTab
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView

class ThingHomeRoomTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IHomeRoomTabContainer {


    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    companion object {
        const val COMPONENT_NAME = "homeRoomTab"


    }

    @SubComponent(key = "A")
    var mTab: ThingTabs? = null

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    @SubComponent(key = "B")
    lateinit var mMoreIcon: ThingTextView


    @SubComponent(key = "C")
    var mView: View? = null

    private val impl: HomeRoomTabImpl by lazy {
        HomeRoomTabImpl(RoomTabDescriber(this@ThingHomeRoomTab))
    }

    override fun getHomeRoomTab(): IThingHomeRoomTab {
        return impl
    }

    init {
        ThingUiBizThemeConfig.themeBind(this)
        // This is the first access to impl, so the lazy block builds it here, after themeBind.
        impl.setup()
    }

}
