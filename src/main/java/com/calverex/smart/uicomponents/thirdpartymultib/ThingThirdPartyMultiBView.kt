/*
 * Shows a themed third-party entry with an icon, a name and an optional badge, whose fields are
 * tied to sub-component keys of the base container. It registers itself as a pre-draw listener.
 * Before each draw it reapplies a minimum width, uniform padding and a top margin from a lazily
 * loaded feature config, choosing the pad or phone minimum width. The badge field may stay
 * unassigned, so each badge access first checks that it was set.
 */
package com.calverex.smart.uicomponents.thirdpartymultib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.theme.util.AppUtil
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

/**
 * 第三方入口B，包含标题和图标
 */
class ThingThirdPartyMultiBView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThirdPartyMultiBView {

    private val featureBean: ThirdPartyMultiBViewFeatureBean? by lazy {
        UIConfigUtil.getFeatureBean(
            componentName,
            ThirdPartyMultiBViewFeatureBean::class.java
        )
    }

    @SubComponent(key = "B1")
    lateinit var iconImageViewAlexa: ThingSimpleDraweeView

    @SubComponent(key = "B2")
    lateinit var itemNameViewAlexa: ThingTextView

    @SubComponent(key = "B3")
    lateinit var mBadge: ThingBadge

    companion object {
        /**
         * component key
         */
        const val COMPONENT_NAME = "thirdPartyMultiB"
    }

    /**
     * The badge starts hidden with empty text.
     */
    init {
        ThingUiBizThemeConfig.themeBind(this)
        viewTreeObserver.addOnPreDrawListener(this)
        if (::mBadge.isInitialized) {
            mBadge.visibility = View.GONE
            mBadge.text = ""
            mBadge.isFullDisplay = true
        }
    }

    /**
     * Runs before each draw while the listener stays registered. For example, with a configured
     * minimum of 120px and a measured width of 90px, the width is set to 120, while a measured
     * width of 150 is left alone. Throws if layout params are null when widening is needed.
     * Returns the base class result, which decides whether this draw proceeds.
     */
    override fun onPreDraw(): Boolean {
        featureBean?.let {
            val minWidth =
                if (AppUtil.isPad()) it.getPadMinWidth(context) else it.getMinWidth(context)
            if (minWidth > measuredWidth) {
                val vll = layoutParams
                if (vll == null) throw TypeCastException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                vll.width = minWidth.toInt()
                layoutParams = vll
            }
            val padding = it.getPadding(context).toInt()
            setPadding(padding, padding, padding, padding)

            // Only MarginLayoutParams receive the top margin; other params types keep theirs.
            val viewLayoutParams = layoutParams
            if (viewLayoutParams is MarginLayoutParams) {
                viewLayoutParams.topMargin = it.getTopMargin(context).toInt()
            }
        }
        return super.onPreDraw()
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun setIconImageViewAlexa(uriString: String) {
        iconImageViewAlexa.setImageURI(uriString)
    }

    override fun setIconImageViewAlexaBackgroundColor(color: Int) {
        iconImageViewAlexa.setBackgroundColor(color)
    }

    override fun setItemNameViewAlexa(itemName: String) {
        itemNameViewAlexa.text = itemName
    }

    override fun setShowBadge(show: Boolean) {
        if (!::mBadge.isInitialized) return
        mBadge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Setting a name also shows a hidden badge, so a setShowBadge(false) call made before this one
     * is undone. Call it afterwards to keep the badge hidden.
     */
    override fun setBadgeName(badgeName: String) {
        if (!::mBadge.isInitialized) return
        if (mBadge.visibility == View.GONE) {
            mBadge.visibility = View.VISIBLE
        }
        mBadge.text = badgeName
    }


}
