/*
 * Builds a themed home device card from keyed sub-views and keeps their layout tuned. Construction
 * binds the theme and initialises uiBean with the context. It then adjusts the status view, group
 * icon, arrow and open/close labels, skipping any view that is null. The card registers itself as
 * a pre-draw listener, so its minimum width is recomputed from the grid feature bean before each
 * draw.
 */
package com.calverex.smart.uibizcomponents.home.devicecard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.bean.ThingHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

class ThingHomeDeviceCard2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): UIBizCmpBaseContainer(context, attrs, defStyleAttr) , IHomeDeviceCard{

    /**
     * Declared above init because init reads it, and the describer receives this card while the
     * card is still being constructed.
     */
    private val uiBean = ThingHomeDeviceCardUIBean(GridCardDescriber(this))

    override fun getComponentName(): String =
        COMPONENT_NAME

    override fun getUiConfig(): IHomeDeviceCardUIBean =
        uiBean

    @SubComponent(key = "A")
    internal var deviceImageView: ThingImageView? = null

    @SubComponent(key = "B")
    internal var switchView: ThingTextView? = null

    @SubComponent(key = "N")
    internal var switchCompact: ThingImageView? = null

    @SubComponent(key = "C")
    internal var deviceNameView: ThingTextView? = null

    @SubComponent(key = "D")
    internal var groupIconView: ThingTextView? =  null

    @SubComponent(key = "E")
    internal var deviceCenterStatusView: DeviceStatusView? = null

    @SubComponent(key = "G")
    internal var functionArrowView: ThingTextView? = null

    @SubComponent(key = "I")
    internal var offlineView: ThingTextView? = null


    @SubComponent(key = "J")
    internal var openView: ThingTextView? = null


    @SubComponent(key = "K")
    internal var closeView: ThingTextView? = null


    init {
        ThingUiBizThemeConfig.themeBind(this)
        // Runs before featureBean.statusAlign is read on the lines below.
        uiBean.initial(context)

        deviceCenterStatusView?.visibility = View.VISIBLE
        deviceCenterStatusView?.setStatusViewStatusAlign(uiBean.featureBean.statusAlign)

        // Keep the group icon square when its height is fixed
        groupIconView?.apply {
            val layoutParams = this.layoutParams as ViewGroup.LayoutParams
            // Only a fixed pixel height is copied, because MATCH_PARENT and WRAP_CONTENT are
            // negative and leave the width unchanged; for example, a height of 48 gives a 48 by 48
            // icon.
            if (layoutParams.height > 0) {
                layoutParams.width = layoutParams.height
            }
            // Reassigning the params makes the view request a new layout with the changed width.
            this.layoutParams = layoutParams
        }
        expandViewClickArea(this@ThingHomeDeviceCard2.functionArrowView)
        this.openView?.gravity = Gravity.CENTER
        this.closeView?.gravity = Gravity.CENTER
        viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        // Runs before every draw and requires the feature bean to be a
        // HomeDeviceGridCardFeatureBean, since any other type fails the cast.
        adjustMinWidth(this@ThingHomeDeviceCard2, uiBean.featureBean as HomeDeviceGridCardFeatureBean)
        // The base class's result decides whether the pending draw goes ahead.
        return super.onPreDraw()
    }

    override fun getViewByCode(name: String): View? {
        // Delegates to the overload that takes a container, passing this card as the one to
        // search.
        return getViewByCode(this, name)
    }

    companion object{
        const val COMPONENT_NAME = "homeDeviceCard"
    }
}
