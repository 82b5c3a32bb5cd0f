/*
 * The same icon, name and badge card item as PersonalThirdPartyMultiItemView, but without a style
 * parameter or pre-draw listener. Construction inflates the binding, clears the card background
 * and sets up the badge hidden with a fixed corner, text size and colors. The setters then write
 * straight to the bound views, and Glide loads icons with fit and rounded corners. The name text
 * color is not set in code here.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calverex.dimencompat.R
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartyMultiItemView6Binding
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean
import com.calverex.smart.utils.ThingDimenUtils
import com.calverex.smart.utils.ThingFontUtils

/**
 * PersonalThirdPartyMultiItemView6
 */
class PersonalThirdPartyMultiItemView6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), IThirdPartyMultiBView {
    /**
     * Binding
     *
     */
    private val binding: PersonalThirdPartyMultiItemView6Binding =
        PersonalThirdPartyMultiItemView6Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Companion
     *
     */
    companion object {
        /**
         * Feature
         *
         */
        val FEATURE =
        ThirdPartyMultiBViewFeatureBean().apply {
            // Same keys as PersonalThirdPartyMultiItemView.FEATURE except itemSpace, which is P0
            // here.
            iconfontStyle = "default_iconfont"
            padding = "P0"
            itemSpace = "P0"
            minWidth = "96"
            padMinWidth = "148"
        }
    }

    /**
     * Init
     *
     */
    init {
        // Zero elevation means the card draws no shadow.
        cardElevation = 0f
        // Always cleared, unlike PersonalThirdPartyMultiItemView, where STYLE_3 keeps a colored
        // card with a radius.
        background = null
        // The corner token is resolved to dp by ThingDimenUtils, then converted to pixels by
        // ThingThemeUtil.dp2px.
        val corner = ThingThemeUtil.dp2px(
            context,
            ThingDimenUtils.getCorner(
                "@Corner(0.5T1.h)"
            )
        )
        // The badge stays hidden until setBadgeName or setShowBadge(true) runs; its corner, size
        // and colors are fixed here once.
        binding.badge.apply {
            visibility = GONE
            text = ""
            setFullDisplay(true)
            setCornerRadius(corner)
            // The first value returned for the font token becomes the text size, in dip.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingFontUtils.getFont("T1-R")[0])
            setTextColor(Color.WHITE)
            setTextBackGroundColor(Color.parseColor("#F04C4C"))
        }
    }

    /**
     * Set badge name
     *
     * @param badgeName
     */
    override fun setBadgeName(badgeName: String) {
        // Showing the badge and setting its text together means setBadgeName always makes the
        // badge visible.
        binding.badge.apply {
            visibility = VISIBLE
            text = badgeName
        }
    }

    /**
     * Set icon image view alexa
     *
     * @param uriString
     */
    override fun setIconImageViewAlexa(uriString: String) {
        // Ensure that you have a resource for the corner radius dimension value
        val cornerRadiusDimension =
            context.resources.getDimensionPixelSize(R.dimen.thing_dp_6)
        // FitCenter scales first and RoundedCorners then rounds that result, with a radius in
        // whole pixels; the request follows the lifecycle of the view's host.
        Glide.with(binding.ivIcon).load(uriString).apply(
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    FitCenter(), RoundedCorners(cornerRadiusDimension)
                )
            )
        ).into(binding.ivIcon)
    }

    /**
     * Set icon image view alexa background color
     *
     * @param color
     */
    override fun setIconImageViewAlexaBackgroundColor(color: Int) {
        // Visible wherever the fitted bitmap or its rounded corners leave the image view
        // uncovered.
        binding.ivIcon.setBackgroundColor(color)
    }

    /**
     * Set item name view alexa
     *
     * @param itemName
     */
    override fun setItemNameViewAlexa(itemName: String) {
        // Written directly; no truncation or formatting is applied here.
        binding.tvName.text = itemName
    }

    /**
     * Set show badge
     *
     * @param show
     */
    override fun setShowBadge(show: Boolean) {
        // Leaves the badge text untouched, so showing it again restores the last name.
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }
}
