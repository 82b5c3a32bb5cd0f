/*
 * A personal-info row card that shows a leading image or icon font, a content line, a red badge
 * and a trailing arrow. On construction it sets a b6 theme background, sizes its root height from
 * a dimension expression, hides and clears the badge, and picks an arrow drawable that suits the
 * theme. setIcon and setIconUrl load into the image view through Glide, while setLeftIconFont uses
 * the iconfont text view. setIconVisibility toggles the two views so only the most recently used
 * one shows. The companion FEATURE bean carries the style settings, and its iconfont style is also
 * used for the left icon font.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.smart.personal.center.plug.databinding.PersonalInfoCardView6Binding
import com.calverex.smart.theme.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfigEx
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

class PersonalInfoCardView6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeCmpBaseContainer(context, attrs, defStyleAttr),
    IThingPersonalInfoCardConfigEx {

    /**
     * Inflating with attachToParent true puts the layout root inside this container, so its layout
     * params exist when init reads them.
     */
    private val binding =
        PersonalInfoCardView6Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        setCardElevation(0f)
        setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b6))
        binding.root.run {
            // The height replaces the XML value in place; toInt truncates the pixel value computed
            // from the expression.
            layoutParams = this.layoutParams.apply {
                height = UIBizComponentUtils.calculateDimenExpressionPixel(EXPRESSION_HEIGHT)
                    .toInt()
            }
        }

        // The badge is cleared and hidden here; shouldShowRedBadge only toggles its visibility
        // afterwards.
        binding.badge.run {
            visibility = View.GONE
            text = ""
            setFullDisplay(true)
        }
        // The night drawable is chosen when the b6 theme colour counts as dark, and the check runs
        // only once at construction, so a later theme switch shows only when the view is rebuilt.
        binding.ivArrow.setImageDrawable(context.getDrawable(if (ThingTheme.isDarkColor(ThingTheme.b6)) com.calverex.smart.personal.center.plug.R.drawable.personal_center_baselist_more_night else com.calverex.smart.personal.center.plug.R.drawable.personal_center_baselist_more))
    }

    override fun setIcon(res: Int) {
        setIconVisibility(true)
        Glide.with(binding.ivIcon)
            .load(res)
            .apply(
                RequestOptions()
                    .fitCenter()
            ).into(binding.ivIcon)
    }

    /**
     * The URL is loaded asynchronously by Glide with fitCenter, and the icon font view is hidden
     * before the request starts.
     */
    override fun setIconUrl(url: String) {
        setIconVisibility(true)
        Glide.with(binding.ivIcon)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
            ).into(binding.ivIcon)
    }

    override fun setContent(value: String?) {
        binding.content.text = value
    }

    /**
     * The key is drawn with FEATURE's iconfont style, and the image view is hidden so an earlier
     * setIcon image stops showing.
     */
    override fun setLeftIconFont(iconFontKey: String) {
        setIconVisibility(false)
        binding.tvIcon.setIconfont(FEATURE.iconfontStyle, iconFontKey)
    }

    override fun shouldShowRedBadge(show: Boolean) {
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * True shows the image view and hides the icon font view, false does the reverse, so exactly
     * one of them is visible.
     */
    private fun setIconVisibility(iv: Boolean) {
        binding.ivIcon.visibility = if (iv) View.VISIBLE else View.GONE
        binding.tvIcon.visibility = if (iv) View.GONE else View.VISIBLE
    }

    override fun getComponentName(): String = "personalInfo"

    companion object {

        private const val EXPRESSION_HEIGHT = "P6+IC3+P6"

        /**
         * FEATURE is internal and is built once for the companion, so every instance shares these
         * settings and changes to it affect them all.
         */
        internal val FEATURE = ThingPersonalCardFeatureBean().apply {
            iconfontStyle = "default_iconfont"
            backgroundColor = "@Color(B3)"
            cornerRadius = "@Corner(C3_1)"

            minWidth = 1024
            padMinWidth = 440

            sectionSpace = "P3"
            padding = "P4"

            itemSpace = "P0"
            padItemSpace = "P3"
        }
    }
}
