/*
 * A card list item that shows an icon, a name and an optional badge, implementing
 * IThirdPartyMultiBView so callers drive it only through its setters. Construction inflates the
 * binding, applies a background that depends on uiStyle through initUIParams, and sets up the
 * badge hidden with a fixed corner, text size and colors. Icon images load asynchronously through
 * Glide and are fitted and corner-rounded before display, while name and badge text go straight to
 * the bound views. The companion FEATURE bean holds layout parameters and is referenced from
 * PersonalThirdPartyMultiItemViewStub.FEATURE.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.ktx.getResColor
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartyMultiItemViewBinding
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean
import com.calverex.smart.utils.ThingDimenUtils
import com.calverex.smart.utils.ThingFontUtils

/**
 * PersonalThirdPartyMultiItemView
 */
class PersonalThirdPartyMultiItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val uiStyle: UiBizComponentsStyle? = null
): CardView(context, attrs, defStyleAttr), IThirdPartyMultiBView, ViewTreeObserver.OnPreDrawListener {
    /**
     * Binding
     *
     */
    private val binding: PersonalThirdPartyMultiItemViewBinding =
        PersonalThirdPartyMultiItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Init
     *
     */
    init {
        // Zero elevation removes the card shadow, so the item sits flat in its container.
        cardElevation = 0f
        // Registers onPreDraw, which removes itself on the first pre-draw pass, so it fires once
        // per view.
        viewTreeObserver.addOnPreDrawListener(this)
        // initUIParams reads binding, which works only because the binding property is declared
        // above this init block and so is initialized before it.
        initUIParams()
        // Corner radius in pixels: ThingDimenUtils resolves the token string to a dp value, and
        // ThingThemeUtil.dp2px converts that to pixels.
        val corner = ThingThemeUtil.dp2px(
            context,
            ThingDimenUtils.getCorner(
                "@Corner(0.5T1.h)"
            )
        )
        // The badge starts hidden with empty text; only setBadgeName or setShowBadge(true) make it
        // visible, and both keep the corner, size and colors set here.
        binding.badge.apply {
            visibility = GONE
            text = ""
            setFullDisplay(true)
            setCornerRadius(corner)
            // The first value returned for the font token is used as the text size, in dip units.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingFontUtils.getFont("T1-R")[0])
            setTextColor(Color.WHITE)
            setTextBackGroundColor(Color.parseColor("#F04C4C"))
        }
    }

    /**
     * Init u i params
     *
     */
    private fun initUIParams() {
        binding.ivIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.tvName.setTextColor(getResColor(com.calverex.smart.theme.R.color.thing_theme_color_b6_n1))
        // A null uiStyle, as from the stub's plain creator, takes the else branch like STYLE_2, so
        // only STYLE_3 keeps a card fill.
        when(uiStyle) {
            UiBizComponentsStyle.STYLE_2 -> {
                // Setting background to null drops the CardView's own rounded background drawable,
                // so neither fill nor radius is drawn.
                background = null
            }

            UiBizComponentsStyle.STYLE_3 -> {
                // STYLE_3 keeps the card drawable and gives it a theme color and a corner radius
                // from resources.
                setCardBackgroundColor(getResColor(com.calverex.smart.theme.R.color.thing_theme_color_b6))
                radius = getResDimen(com.calverex.smart.theme.R.dimen.thing_theme_dimen_c3_2)
            }

            else -> {
                background = null
            }
        }
    }

    /**
     * On pre draw
     *
     * @return
     */
    override fun onPreDraw(): Boolean {
        // Removing the listener before returning true lets this frame draw and stops any later
        // calls; the method does nothing else.
        viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }

    /**
     * Set badge name
     *
     * @param badgeName
     */
    override fun setBadgeName(badgeName: String) {
        // Visibility is set together with the text, so the name shows even after an earlier
        // setShowBadge(false); a later setShowBadge(false) hides it again without clearing the
        // text.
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
            context.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.thing_dp_6)
        // Glide.with(view) ties the request to the lifecycle of the view's host. FitCenter runs
        // first, so RoundedCorners rounds the already scaled bitmap using the whole-pixel radius
        // from getDimensionPixelSize.
        Glide.with(binding.ivIcon)
            .load(uriString)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        FitCenter(),
                        RoundedCorners(cornerRadiusDimension)
                    )
                )
            )
            .into(binding.ivIcon)
    }

    /**
     * Set icon image view alexa background color
     *
     * @param color
     */
    override fun setIconImageViewAlexaBackgroundColor(color: Int) {
        // Colors the image view itself, which shows wherever the fitted, rounded bitmap leaves the
        // view uncovered.
        binding.ivIcon.setBackgroundColor(color)
    }

    /**
     * Set item name view alexa
     *
     * @param itemName
     */
    override fun setItemNameViewAlexa(itemName: String) {
        binding.tvName.text = itemName
    }

    /**
     * Set show badge
     *
     * @param show
     */
    override fun setShowBadge(show: Boolean) {
        // Only toggles visibility; any text from setBadgeName stays in place.
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Companion
     *
     */
    companion object {
        /**
         * Deprecated, yet PersonalThirdPartyMultiItemViewStub.FEATURE still references it; it
         * differs from PersonalThirdPartyMultiItemView6.FEATURE only in itemSpace.
         */
        @Deprecated("Use the constructor with uiStyle parameter instead.")
        val FEATURE =
            ThirdPartyMultiBViewFeatureBean().apply {
                iconfontStyle = "default_iconfont"
                padding = "P0"
                itemSpace = "P1"
                minWidth = "96"
                padMinWidth = "148"
            }
    }
}
