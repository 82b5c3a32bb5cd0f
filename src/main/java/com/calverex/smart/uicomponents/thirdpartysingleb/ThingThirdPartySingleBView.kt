/*
 * A card view for one third-party entry that shows an icon, a name, a badge and a right arrow, and
 * sizes itself from a per-component feature configuration. On construction it binds the theme,
 * registers itself as its own pre-draw listener, hides and clears the badge and styles the arrow.
 * After that, each pre-draw pass reads the configured template number and applies height, margin
 * and padding for style 2 or style 3. Callers fill in the content through the interface setters,
 * which write straight into the child views.
 */
package com.calverex.smart.uicomponents.thirdpartysingleb

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.bean.ThirdPartySingleBViewFeatureBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

class ThingThirdPartySingleBView : UIBizCmpBaseContainer, IThirdPartySingleBView {

    companion object {
        /**
         * Used as the component name, and through it as the key for both the feature bean lookup
         * and the template number lookup.
         */
        const val COMPONENT_NAME = "thirdPartySingleB"
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * These child views are lateinit and tagged with a key, so they must be assigned before the
     * init block reaches them. Only mBadge is guarded with isInitialized; the icon, the name and
     * the arrow are used without a check.
     */
    @SubComponent(key = "B1")
    lateinit var iconImageViewAlexa: ThingSimpleDraweeView
    @SubComponent(key = "B2")
    lateinit var itemNameViewAlexa: ThingTextView
    @SubComponent(key = "B4")
    lateinit var ivArrowIcon: ThingTextView
    @SubComponent(key = "B3")
    lateinit var mBadge: ThingBadge

    override fun getComponentName(): String =
        COMPONENT_NAME

    /**
     * Resolved on first access, which happens in init. It is declared above init, so the delegate
     * already exists at that point. It may be null, in which case onPreDraw changes no layout and
     * the arrow gets a null iconfont style.
     */
    private val featureBean by lazy {
        UIConfigUtil.getFeatureBean(componentName, ThirdPartySingleBViewFeatureBean::class.java)
    }

    init {
        ThingUiBizThemeConfig.themeBind(this)
        viewTreeObserver.addOnPreDrawListener(this)
        // The badge starts hidden and empty, so it appears only after setShowBadge(true) or
        // setBadgeName.
        if (::mBadge.isInitialized) {
            mBadge.apply {
                visibility = View.GONE
                text = ""
                setFullDisplay(true)
            }
        }

        // The arrow is an icon-font glyph drawn inside a text view, so gravity is what centers it
        // vertically.
        ivArrowIcon.setIconfont(featureBean?.iconfontStyle, "mine_cell_arrow_right_IC3_N4")
        ivArrowIcon.gravity = Gravity.CENTER_VERTICAL
    }


    /**
     * This runs before every draw, so the template number is fetched and the layout values are
     * reapplied on each pass, not only once.
     */
    override fun onPreDraw(): Boolean {
        val themeBean = featureBean

        if (themeBean != null) {
            // Size and spacing depend on the template style configured for this component
            val templateNo = TemplateUtils.getTemplateNo(context, componentName)
            // Style 3 sets a top margin from the bean and a height of 152dp in pad landscape or
            // 108dp otherwise. Both are set only when the params carry margins, while the padding
            // is applied either way.
            if (templateNo == UiBizComponentsStyle.STYLE_3.no) {
                var params = layoutParams

                if (params is ViewGroup.MarginLayoutParams) {
                    params = (params as ViewGroup.MarginLayoutParams)
                    params.topMargin = themeBean.getTopMargin(context).toInt()

                    if (ThingPadUtil.isPadLandScapeMode()) {
                        layoutParams.height = ThingThemeUtil.dp2px(context, 152f)
                    } else {
                        layoutParams.height = ThingThemeUtil.dp2px(context, 108f)
                    }
                }
                val padding = themeBean.getPadding(context).toInt()
                // Inside apply the receiver is LayoutParams, which has no setPadding, so the call
                // reaches this view's own setPadding. Reassigning layoutParams hands the changed
                // height and margin back to the view.
                layoutParams = params.apply {
                    setPadding(padding, padding, padding, padding)
                }

            }

            if (templateNo == UiBizComponentsStyle.STYLE_2.no) {
                var params = layoutParams
                val padding = themeBean.getPadding(context).toInt()
                // Style 2 sets a 90dp height only in pad landscape. In every other mode the height
                // stays as it was.
                if (ThingPadUtil.isPadLandScapeMode()) {
                    params.height = ThingThemeUtil.dp2px(context, 90f)
                }
                layoutParams = params.apply {
                    setPadding(padding, padding, padding, padding)
                }

            }
        }

        return super.onPreDraw()
    }

    override fun setIconImageViewAlexa(uriString: String) {
        this.iconImageViewAlexa.setImageURI(uriString)
    }

    override fun setIconImageViewAlexaBackgroundColor(color: Int){
        this.iconImageViewAlexa.setBackgroundColor(color)
    }

    override fun setItemNameViewAlexa(itemName: String) {
        this.itemNameViewAlexa.text = itemName
    }

    /**
     * This only toggles visibility between VISIBLE and GONE and leaves the badge text as it is.
     */
    override fun setShowBadge(show: Boolean) {
        if (!::mBadge.isInitialized) return
        mBadge.apply {
            val visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.visibility = visibility
        }
    }

    override fun setBadgeName(badgeName: String) {
        if (!::mBadge.isInitialized) return
        mBadge.apply {
            // Setting a name also reveals a badge hidden by setShowBadge(false). For example,
            // setShowBadge(false) followed by setBadgeName("New") leaves the badge VISIBLE with
            // text "New". An INVISIBLE badge is not made visible.
            if (visibility == View.GONE) visibility = View.VISIBLE
            text = badgeName
        }
    }

}
