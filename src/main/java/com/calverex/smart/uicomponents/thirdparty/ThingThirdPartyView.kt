/*
 * Renders a themed third-party entry cell with a background image, an item name, an optional "more
 * service" title and a right arrow icon, whose fields are tied to sub-component keys of the base
 * container. A feature config loaded lazily by component name supplies the icon font style and
 * padding. The template number for this component decides how setBackGroundHeight resizes and
 * spaces the view, and whether background visibility can be toggled.
 */
package com.calverex.smart.uicomponents.thirdparty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

class ThingThirdPartyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThirdPartyView {

    @SubComponent(key = "A2")
    lateinit var moreServiceTitle: ThingTextView

    @SubComponent(key = "A")
    lateinit var ivBackGroup: ThingSimpleDraweeView

    @SubComponent(key = "A1")
    lateinit var tvItemName: ThingTextView

    @SubComponent(key = "A3")
    lateinit var ivArrowIcon: ThingTextView

    /**
     * Looked up once, on first use, by the name from getComponentName. It is null when no config
     * exists; then the icon font style is passed as null and padding is skipped.
     */
    private val featureBean: ThirdPartyFeatureBean? by lazy {
        UIConfigUtil.getFeatureBean(componentName, ThirdPartyFeatureBean::class.java)
    }
    companion object {
        /**
         * component key
         */
        const val COMPONENT_NAME = "thirdParty"
    }

    /**
     * Reads ivArrowIcon directly, so the field must already be assigned when this block runs, or
     * lateinit access throws. The arrow starts with a default right-arrow icon key.
     */
    init {
        ThingUiBizThemeConfig.themeBind(this)
        ivArrowIcon.setIconfont(featureBean?.iconfontStyle, "mine_cell_arrow_right_IC3_N4")
        ivArrowIcon.gravity = Gravity.CENTER_VERTICAL
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun setItemNameTitleVisible(show: Boolean) {
    }

    override fun setItemName(itemName: String) {
        tvItemName.text = itemName
    }

    override fun setMoreServiceTitle(moreServiceTitleName: String) {
        this.moreServiceTitle.text = moreServiceTitleName
    }

    /**
     * Keeps the configured font style and reapplies the vertical centering from init.
     */
    override fun setArrowRightIcon(iconFontKey: String) {
        this.ivArrowIcon.setIconfont(featureBean?.iconfontStyle, iconFontKey)
        ivArrowIcon.gravity = Gravity.CENTER_VERTICAL
    }

    override fun setShowArrowRightIcon(show: Boolean) {
        ivArrowIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setShowMoreServiceTitle(show: Boolean) {
        moreServiceTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setBackGroundImageURI(imageUri: String) {
        ivBackGroup.setImageURI(imageUri)
    }

    override fun setBackGroundColor(color: Int) {
        ivBackGroup.setBackgroundColor(color)
    }

    /**
     * Both checks compare the same template number, so at most one branch runs, and other
     * templates leave the layout unchanged.
     */
    override fun setBackGroundHeight() {
        val templateNo = TemplateUtils.getTemplateNo(context,componentName)
        if (templateNo == UiBizComponentsStyle.STYLE_2.no) {
            // Posted so layoutParams are read after the current layout pass. The height becomes
            // WRAP_CONTENT, the config padding is applied to all four sides, and reassigning
            // layoutParams requests a relayout. Throws if the view still has no layout params.
            post {
                val vll = layoutParams
                if (vll is MarginLayoutParams) {
                    vll.height = MarginLayoutParams.WRAP_CONTENT
                    layoutParams = vll
                    invalidate()
                }
                val vll2 = layoutParams
                    ?: throw TypeCastException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                featureBean?.let {
                    val padding = it.getPadding(context).toInt()
                    setPadding(padding, padding, padding, padding)
                }
                layoutParams = vll2
            }
        }

        if (templateNo == UiBizComponentsStyle.STYLE_3.no) {
            val vll1 = layoutParams
            if (vll1 is MarginLayoutParams) {
                // In pad landscape both side margins become 10dp, otherwise 6dp, converted to
                // pixels. Nothing changes unless the params are MarginLayoutParams.
                if (ThingPadUtil.isPadLandScapeMode()){
                    vll1.rightMargin = ThingThemeUtil.dp2px(context, 10f)
                    vll1.leftMargin = ThingThemeUtil.dp2px(context, 10f)
                }else{
                    vll1.rightMargin = ThingThemeUtil.dp2px(context, 6f)
                    vll1.leftMargin = ThingThemeUtil.dp2px(context, 6f)
                }
                layoutParams = vll1
                invalidate()
            }
        }
    }

    /**
     * Ignored for STYLE_3, so the background image keeps its current visibility.
     */
    override fun setBackGroundImageVisible(show: Boolean) {
        val templateNo = TemplateUtils.getTemplateNo(context,componentName)
        if (templateNo != UiBizComponentsStyle.STYLE_3.no){
            ivBackGroup.visibility = if(show) View.VISIBLE else View.GONE
        }
    }
}
