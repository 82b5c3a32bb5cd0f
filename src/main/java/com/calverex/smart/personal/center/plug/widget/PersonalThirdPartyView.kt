/*
 * Builds a card that shows a third-party service entry: a name, a "more services" title, a right
 * arrow icon and an optional background image. The layout binding is inflated into the card
 * itself. Init then builds a per-instance feature bean from uiStyle, applies colours and margins
 * for that style, sizes the background and sets the padding. The IThirdPartyView setters only
 * change the bound child views. The addView overrides keep the inflated layout as the card's only
 * direct child, so any child added later lands inside that layout instead.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.common.ktx.getResColor
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartyViewBinding
import com.calverex.smart.theme.R
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle.STYLE_1
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle.STYLE_2
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle.STYLE_3
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean

class PersonalThirdPartyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val uiStyle: UiBizComponentsStyle? = STYLE_1
) : CardView(context,attrs,defStyleAttr), IThirdPartyView {

    /**
     * Attaching during inflation goes through the overridden addView while childCount is still 0,
     * so the inflated root becomes the card's direct child.
     */
    private val mBinding: PersonalThirdPartyViewBinding =
        PersonalThirdPartyViewBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // This class never reads this fixed bean; each instance uses FEATURE_NEW.
        @Deprecated("Use the constructor with uiStyle parameter instead.")
        val FEATURE: ThirdPartyFeatureBean = ThirdPartyFeatureBean().apply {
            iconfontStyle = "default_iconfont";
            padding = "P4"
            sectionSpace = "P5"
        }
    }

    /**
     * Kept per instance because its values depend on uiStyle and, in the default branch, on
     * whether a pad is in landscape at construction time.
     */
    private val FEATURE_NEW: ThirdPartyFeatureBean
    init {
        FEATURE_NEW = ThirdPartyFeatureBean().apply {
            // STYLE_2 uses padding P0. STYLE_3 never assigns padding, so the bean's own default
            // applies. STYLE_1, null and any other style get P6 on a landscape pad and P4
            // otherwise.
            when(uiStyle){
                STYLE_2 ->{
                    iconfontStyle = "style_2_iconfont"
                    padding="P0"
                    sectionSpace = "P5"
                }
                STYLE_3 ->{
                    iconfontStyle = "style_3_iconfont"
                    sectionSpace ="P5"
                }
                else -> {
                    iconfontStyle = "default_iconfont";
                    padding =if (ThingPadUtil.isPadLandScapeMode())"P6"else "P4"
                    sectionSpace = "P5"
                }
            }
        }
        // Setting zero elevation removes the card shadow for every style.
        cardElevation = 0f
        // This call can use mBinding because that property's initializer runs before this init
        // block.
        initUIParams()

        // The height comes from a dimension expression made of P2, then IC3, then P2 again,
        // resolved to pixels and truncated to Int.
        mBinding.ivBackground.updateLayoutParams {
            height =
                UIBizComponentUtils.calculateDimenExpressionPixel("P2+IC3+P2").toInt()
        }

        //设置箭头
        mBinding.ivArrow.setIconfont(
            FEATURE_NEW.iconfontStyle, "mine_cell_arrow_right_IC3_N4"
        )
        // The same value is used for all four sides, and toInt truncates any fractional pixel.
        FEATURE_NEW.getPadding(context).toInt().let { padding ->
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * STYLE_2 and the default branch share the b6 card colour and text colours, but only the
     * default branch rounds the corners. STYLE_3 drops the card background, uses b1 text colours
     * and removes the name's left margin.
     */
    private fun initUIParams() {
        when(uiStyle){
            STYLE_2 ->{
                setCardBackgroundColor(R.color.thing_theme_color_b6.getResColor())
                mBinding.tvName.setTextColor(R.color.thing_theme_color_b6_n1.getResColor())
                mBinding.tvMoreServiceTitle.setTextColor(R.color.thing_theme_color_b6_n3.getResColor())
                mBinding.ivArrow.setTextColor(R.color.thing_theme_color_b6_n6.getResColor())
            }
            STYLE_3 ->{
                background=null
                mBinding.tvName.setTextColor(R.color.thing_theme_color_b1_n1.getResColor())
                mBinding.tvMoreServiceTitle.setTextColor(R.color.thing_theme_color_b1_n3.getResColor())
                mBinding.ivArrow.setTextColor(R.color.thing_theme_color_b6_n6.getResColor())
                // The params are assigned back so the margin change triggers a new layout pass; if
                // the params are not ConstraintLayout params, the margin is left unchanged.
                val nameParams = mBinding.tvName.layoutParams
                (nameParams as? ConstraintLayout.LayoutParams)?.leftMargin = 0
                mBinding.tvName.layoutParams = nameParams
            }
            else ->{
                setCardBackgroundColor(R.color.thing_theme_color_b6.getResColor())
                radius = R.dimen.thing_theme_dimen_c3_2.getResDimen()
                mBinding.tvName.setTextColor(R.color.thing_theme_color_b6_n1.getResColor())
                mBinding.tvMoreServiceTitle.setTextColor(R.color.thing_theme_color_b6_n3.getResColor())
                mBinding.ivArrow.setTextColor(R.color.thing_theme_color_b6_n6.getResColor())
            }
        }
    }

    override fun setArrowRightIcon(iconFontKey: String) {
        mBinding.ivArrow.setIconfont(FEATURE_NEW.iconfontStyle, iconFontKey)
    }

    override fun setBackGroundColor(color: Int) {
        mBinding.ivBackground.setBackgroundColor(color)
    }

    /**
     * Only STYLE_3 changes anything here: it zeroes the arrow's right margin. Despite the method's
     * name, it never changes the background height.
     */
    override fun setBackGroundHeight() {
        when(uiStyle){
            STYLE_3 ->{
                val arrowParams = mBinding.ivArrow.layoutParams
                (arrowParams as? ConstraintLayout.LayoutParams)?.rightMargin = 0
                mBinding.ivArrow.layoutParams = arrowParams
            }
            else -> {}
        }
    }

    override fun setBackGroundImageURI(imageUri: String) {
        // Glide ties the load to the image view's lifecycle, and centerCrop fills the view,
        // cropping any overflow.
        Glide.with(mBinding.ivBackground).load(imageUri).centerCrop().into(mBinding.ivBackground)
    }

    override fun setBackGroundImageVisible(show: Boolean) {
        // GONE frees the view's space in the layout instead of keeping an empty gap.
        mBinding.ivBackground.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun setItemName(itemName: String) {
        mBinding.tvName.text = itemName
    }

    override fun setItemNameTitleVisible(show: Boolean) {
        mBinding.tvName.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun setMoreServiceTitle(moreServiceTitleName: String) {
        mBinding.tvMoreServiceTitle.text = moreServiceTitleName
    }

    override fun setShowMoreServiceTitle(show: Boolean) {
        mBinding.tvMoreServiceTitle.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun setShowArrowRightIcon(show: Boolean) {
        mBinding.ivArrow.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * The first child goes to the card itself; later children go into the binding root. For
     * example, the binding's own inflation sees childCount 0 and attaches directly, while children
     * declared inside this view in XML arrive later, see childCount 1 and end up inside the
     * inflated layout.
     */
    override fun addView(child: View) {
        if (childCount <= 0) {
            super.addView(child)
        } else {
            mBinding.root.addView(child)
        }
    }

    /**
     * This overload routes children the same way, with the index applied to whichever parent
     * receives the child.
     */
    override fun addView(child: View, index: Int) {
        if (childCount <= 0) {
            super.addView(child, index)
        } else {
            mBinding.root.addView(child, index)
        }
    }

    /**
     * Inflation with attachToParent uses this overload, so the layout root takes the super branch.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (childCount <= 0) {
            super.addView(child, params)
        } else {
            mBinding.root.addView(child, params)
        }
    }

    /**
     * This overload also routes children by childCount.
     */
    override fun addView(child: View, width: Int, height: Int) {
        if (childCount <= 0) {
            super.addView(child, width, height)
        } else {
            mBinding.root.addView(child, width, height)
        }
    }

    /**
     * This overload follows the same routing, passing both the index and the params on.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (childCount <= 0) {
            super.addView(child, index, params)
        } else {
            mBinding.root.addView(child, index, params)
        }
    }
}
