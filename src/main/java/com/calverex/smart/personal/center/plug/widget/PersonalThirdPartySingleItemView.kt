/*
 * Renders one third-party entry row as a flat CardView with an icon, a name, an arrow and an
 * optional badge, filled through the IThirdPartySingleBView setters. The optional uiStyle picks
 * the arrow iconfont set, and only STYLE_3 gets a colored, rounded card. Construction sizes the
 * row and styles the badge. Top margin and padding wait for the first pre-draw pass, which applies
 * them from FEATURE_NEW once and then unregisters itself.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.ktx.getResColor
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartySingleItemViewBinding
import com.calverex.smart.theme.R
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.bean.ThirdPartySingleBViewFeatureBean
import com.calverex.smart.utils.ThingDimenUtils
import com.calverex.smart.utils.ThingFontUtils

class PersonalThirdPartySingleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val uiStyle: UiBizComponentsStyle? = null
) : CardView(context, attrs, defStyleAttr), IThirdPartySingleBView, ViewTreeObserver.OnPreDrawListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card. It is
     * declared first because the later initializers and the init block read it.
     */
    private val binding = PersonalThirdPartySingleItemViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Declared before init, so it already exists when init reads its iconfontStyle. Every branch
     * sets padding P0; only the iconfont set depends on uiStyle, and a null style falls to the
     * default.
     */
    private val FEATURE_NEW : ThirdPartySingleBViewFeatureBean =
        ThirdPartySingleBViewFeatureBean().apply {
            when (uiStyle) {
                UiBizComponentsStyle.STYLE_2 -> {
                    iconfontStyle ="style_2_iconfont"
                    padding = "P0"
                }

                UiBizComponentsStyle.STYLE_3 -> {
                    iconfontStyle ="style_3_iconfont"
                    padding = "P0"
                }

                else -> {
                    iconfontStyle ="default_iconfont"
                    padding = "P0"
                }
            }
        }

    init {
        initUIParams()
        viewTreeObserver.addOnPreDrawListener(this)
        //适配Pad
        binding.root.updateLayoutParams {
            // 90dp in pad landscape mode, 64dp otherwise. This is decided only at construction.
            height = if (ThingPadUtil.isPadLandScapeMode()) {
                ThingThemeUtil.dp2px(context, 90f)
            } else {
                ThingThemeUtil.dp2px(context, 64f)
            }
        }
        binding.tvName.updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                // Applied only when the name's layout params carry margins; the I5+P2 expression
                // is resolved to pixels and truncated to Int.
                leftMargin = UIBizComponentUtils.calculateDimenExpressionPixel("I5+P2").toInt()
            }
        }
        binding.ivArrow.apply {
            setIconfont(FEATURE_NEW.iconfontStyle, "mine_cell_arrow_right_IC3_N4")
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        // Hidden with empty text until setShowBadge and setBadgeName change it.
        binding.badge.visibility = View.GONE
        binding.badge.run {
            setText("")
            setFullDisplay(true)
            // The corner value is treated as dp and converted to pixels; the text size uses the
            // first value of the T1-R font entry.
            setCornerRadius(ThingThemeUtil.dp2px(context, ThingDimenUtils.getCorner("@Corner(0.5T1.h)")))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingFontUtils.getFont("T1-R")[0])
            setTextColor(Color.WHITE)
            setTextBackGroundColor("#F04C4C".toColorInt())
        }
    }

    /**
     * Removes card elevation and sets the name color. Only STYLE_3 keeps a card background,
     * colored b6 with the c3_2 radius; every other style, including null, clears it.
     */
    private fun initUIParams() {
        cardElevation = 0f
        binding.ivIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.tvName.setTextColor(getResColor(R.color.thing_theme_color_b6_n1))
        when (uiStyle) {
            UiBizComponentsStyle.STYLE_3 -> {
                setCardBackgroundColor(getResColor(R.color.thing_theme_color_b6))
                radius = getResDimen(R.dimen.thing_theme_dimen_c3_2).toFloat()
            }
            else -> {
                background = null
            }
        }
    }

    override fun onPreDraw(): Boolean {
        // Unregistered first so this setup runs on a single pre-draw; otherwise it would repeat
        // before every draw.
        viewTreeObserver.removeOnPreDrawListener(this)
        with(FEATURE_NEW) {
            // Done here because this view's own layout params come from its parent. The margin is
            // skipped when those params have no margins.
            updateLayoutParams {
                (this as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = getTopMargin(context).toInt()
                }
            }
            getPadding(context).toInt().let { padding ->
                setPadding(padding, padding, padding, padding)
            }
        }
        return true
    }

    override fun setBadgeName(badgeName: String) {
        binding.badge.setText(badgeName)
    }

    override fun setIconImageViewAlexa(uriString: String) {
        // Glide binds the request to the icon view and scales the image to fit inside it.
        Glide.with(binding.ivIcon)
            .load(uriString)
            .fitCenter()
            .into(binding.ivIcon)
    }

    override fun setIconImageViewAlexaBackgroundColor(color: Int) {
        binding.ivIcon.setBackgroundColor(color)
    }

    override fun setItemNameViewAlexa(itemName: String) {
        binding.tvName.text = itemName
    }

    override fun setShowBadge(show: Boolean) {
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Same values as FEATURE_NEW's fallback branch; this class never reads it.
         */
        @Deprecated("Use the constructor with uiStyle parameter instead.")
        val FEATURE: ThirdPartySingleBViewFeatureBean =
            ThirdPartySingleBViewFeatureBean().apply {
                iconfontStyle ="default_iconfont"
                padding = "P0"
            }
    }
}
