/*
 * A personal-info row card that shows a leading image or icon font, a text line, a red badge and a
 * trailing arrow. The init block gives it a themed background, a height taken from a dimension
 * expression, a hidden badge and an iconfont arrow. setIcon and setIconUrl show the image through
 * Glide, setLeftIconFont shows the icon font instead, and setIconVisibility keeps exactly one of
 * the two visible, so the last call wins. FEATURE holds the shared style settings and is read here
 * for its iconfont style.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.smart.personal.center.plug.databinding.PersonalInfoCardViewBinding
import com.calverex.smart.theme.R
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfigEx
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

class PersonalInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeCmpBaseContainer(context, attrs, defStyleAttr),
    IThingPersonalInfoCardConfigEx {

    /**
     * Inflating with attachToParent true adds the layout root to this container, so it already has
     * layout params when init runs.
     */
    private val binding =
        PersonalInfoCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setCardElevation(0f)
        setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b6))
        binding.root.run {
            // The inflated params are changed in place so the XML height is replaced; toInt drops
            // any fractional pixel the expression produces.
            layoutParams = this.layoutParams.apply {
                height = UIBizComponentUtils.calculateDimenExpressionPixel(EXPRESSION_HEIGHT)
                    .toInt()
            }
        }

        // The badge starts hidden with empty text, and shouldShowRedBadge later changes only its
        // visibility, never its text.
        binding.badge.run {
            visibility = View.GONE
            text = ""
            setFullDisplay(true)
        }

        // The arrow uses the same iconfont style as FEATURE, so the arrow and the left icon font
        // render from one font set.
        binding.ivArrow.setIconfont(FEATURE.iconfontStyle, "mine_cell_arrow_right_IC3_N4")
    }

    /**
     * Loading a drawable resource also hides any icon font set earlier, because
     * setIconVisibility(true) runs first.
     */
    override fun setIcon(res: Int) {
        setIconVisibility(true)
        Glide.with(binding.ivIcon)
            .load(res)
            .apply(
                RequestOptions()
                    .fitCenter()
            )
            .into(binding.ivIcon)
    }

    override fun setIconUrl(url: String) {
        setIconVisibility(true)
        Glide.with(binding.ivIcon)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
            )
            .into(binding.ivIcon)
    }

    override fun setContent(value: String?) {
        binding.content.text = value
    }

    override fun setLeftIconFont(iconFontKey: String) {
        setIconVisibility(false)
        binding.tvIcon.setIconfont(FEATURE.iconfontStyle, iconFontKey)
    }

    override fun shouldShowRedBadge(show: Boolean) {
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Passing true shows the image view and hides the icon font text, and false does the reverse,
     * so the two never show together.
     */
    private fun setIconVisibility(iv: Boolean) {
        binding.ivIcon.visibility = if (iv) View.VISIBLE else View.GONE
        binding.tvIcon.visibility = if (iv) View.GONE else View.VISIBLE
    }

    override fun getComponentName(): String = "personalInfo"

    companion object {
        private const val EXPRESSION_HEIGHT = "P6+IC3+P6"
        internal val FEATURE = ThingPersonalCardFeatureBean().apply {
            iconfontStyle = "default_iconfont"
            backgroundColor = "@Color(B6)"
            cornerRadius = "@Corner(C3_2)"

            minWidth = 1024
            padMinWidth = 440

            sectionSpace = "P4"
            padding = "P4"

            itemSpace = "P0"
            padItemSpace = "P3"
        }

    }
}
