/*
 * A linear device card view built on UIBizCmpBaseContainer. It declares its sub-views as nullable
 * fields, each tagged with a one-letter @SubComponent key. Construction binds the theme and then
 * initialises a UI bean, which wraps a LinearCardDescriber over this card. That describer reads
 * the sub-view fields and fetches the feature config keyed by COMPONENT_NAME. Each sub-view added
 * later gets its name as its tag, and getViewByCode finds views by that name through a shared
 * helper.
 */
package com.calverex.smart.uibizcomponents.homedevicelinearcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.devicecard.getViewByCode
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.bean.ThingHomeDeviceLinearCardUIBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/**
 * device list card
 *
 */
class ThingHomeDeviceLinearCard : UIBizCmpBaseContainer, IHomeDeviceCard {

    companion object {
        /**
         * getComponentName returns this value. LinearCardDescriber passes it to
         * UIConfigUtil.getFeatureBean, so changing it changes which feature config the card loads.
         */
        const val COMPONENT_NAME: String = "homeDeviceLinearCard"
    }

    /**
     * Each field stays null until a view is assigned under its key letter. The describer maps the
     * fields to roles, for example "P" to the hide-tag divider and "O" to the hide-tag image.
     */
    @SubComponent(key = "A")
    internal var deviceImageView: ThingImageView? = null

    @SubComponent(key = "C")
    internal var deviceNameView: ThingTextView? = null

    @SubComponent(key = "B")
    internal var switchView: ThingTextView? = null

    @SubComponent(key = "D")
    internal var groupIconView: ThingTextView? = null

    @SubComponent(key = "N")
    internal var switchCompatView: ThingImageView? = null

    @SubComponent(key = "L")
    internal var openView: ThingTextView? = null

    @SubComponent(key = "M")
    internal var closeView: ThingTextView? = null

    @SubComponent(key = "E")
    internal var roomNameView: ThingTextView? = null

    @SubComponent(key = "F")
    internal var statusView: ThingTextView? = null

    @SubComponent(key = "I")
    internal var offlineView: ThingTextView? = null

    @SubComponent(key = "G")
    internal var dividerView: ThingTextView? = null

    @SubComponent(key = "P")
    internal var dividerViewfirst: ThingTextView? = null

    @SubComponent(key = "O")
    internal var imvIsHide: ThingImageView? = null

    @SubComponent(key = "H")
    internal var devFuncTextView: ThingTextView? = null

    @SubComponent(key = "J")
    internal var devFuncRecyclerView: RecyclerView? = null

    //recommend
    @SubComponent(key = "K")
    internal var recommendSceneView: LinearLayout? = null

    @SubComponent(key = "Y")
    internal var vStatusHelperView: View? = null

    @SubComponent(key = "Z")
    internal var vBaseLine: View? = null

    /**
     * Lazy so the describer can take `this`. The first access is in the constructor, which makes
     * creation happen during construction.
     */
    private val uiBean: ThingHomeDeviceLinearCardUIBean by lazy {
        ThingHomeDeviceLinearCardUIBean(LinearCardDescriber(this))
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The theme is bound first, then uiBean.initial runs with the bean created here.
        ThingUiBizThemeConfig.themeBind(this)
        uiBean.initial(context)
    }

    override fun getComponentName(): String = COMPONENT_NAME

    override fun afterSubcomponentAdd(name: String, view: View) {
        // The sub-component name is stored as the view's tag, replacing any tag the view already
        // had.
        view.tag = name
    }

    override fun getUiConfig(): IHomeDeviceCardUIBean = uiBean

    override fun getViewByCode(name: String): View? {
        // The unqualified two-argument call resolves to the imported top-level getViewByCode and
        // searches with this card as the root.
        return getViewByCode(this, name)
    }
}
