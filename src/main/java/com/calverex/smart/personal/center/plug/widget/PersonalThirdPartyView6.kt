/*
 * Shows a third-party service entry as a flat themed card. Its content is a view-bound layout
 * inflated straight into the card. Callers drive it through the IThirdPartyView setters, each of
 * which writes one property of a bound view: background colour, image or visibility, item name,
 * more-service title or arrow visibility. The constructor fixes the card look and the background
 * height before any setter runs. The addView overrides keep the bound layout as the card's only
 * direct child.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartyView6Binding
import com.calverex.smart.theme.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean

class PersonalThirdPartyView6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), IThirdPartyView {

    /**
     * Inflating with attachToRoot true adds the layout to this card during construction, and that
     * first add passes through the addView overrides while childCount is still 0.
     */
    private val binding: PersonalThirdPartyView6Binding =
        PersonalThirdPartyView6Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b6))
        radius = resources.getDimension(R.dimen.thing_theme_dimen_c3_2)

        binding.ivBackground.run {
            layoutParams = layoutParams.apply {
                // The background height comes from the utility's evaluation of this dimension
                // expression, truncated to whole pixels by toInt, and replaces whatever height the
                // layout declared.
                height = UIBizComponentUtils.calculateDimenExpressionPixel("P2+IC3+P2").toInt()
            }
        }

        // The arrow follows the card colour set above: when the b6 theme colour counts as dark the
        // night drawable is used, otherwise the normal one, so the arrow stays visible against the
        // card.
        binding.ivArrow.setImageDrawable(
            context.getDrawable(
                if (ThingTheme.isDarkColor(ThingTheme.b6)) com.calverex.smart.personal.center.plug.R.drawable.personal_center_baselist_more_night else com.calverex.smart.personal.center.plug.R.drawable.personal_center_baselist_more
            )
        )
    }

    override fun setBackGroundColor(backGroundColor: Int) {
        binding.ivBackground.setBackgroundColor(backGroundColor)
    }

    override fun setBackGroundHeight() {

    }

    override fun setBackGroundImageURI(imageUri: String) {
        // Glide ties the request to the background view's lifecycle, centre-crops the image to
        // fill the view and loads it asynchronously, so the image can appear after this call
        // returns.
        Glide.with(binding.ivBackground).load(imageUri).centerCrop()
            .into(binding.ivBackground)
    }

    override fun setBackGroundImageVisible(show: Boolean) {
        binding.ivBackground.isVisible = show
    }

    override fun setItemName(itemName: String) {
        binding.tvName.text = itemName
    }

    override fun setItemNameTitleVisible(show: Boolean) {
        binding.tvName.isVisible = show
    }

    override fun setMoreServiceTitle(moreServiceTitleName: String) {
        binding.tvMoreServiceTitle.text = moreServiceTitleName
    }

    override fun setShowMoreServiceTitle(show: Boolean) {
        binding.tvMoreServiceTitle.isVisible = show
    }

    override fun setArrowRightIcon(iconFontKey: String) {

    }

    override fun setShowArrowRightIcon(show: Boolean) {
        binding.ivArrow.isVisible = show
    }

    // The first child is the inflated layout; any later children go into its root.
    override fun addView(child: View?) {
        // Every overload repeats this same test, so whichever addView path is used, including the
        // one the inflater calls, the routing stays the same.
        if (childCount <= 0) {
            super.addView(child)
        } else {
            binding.root.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (childCount <= 0) {
            super.addView(child, index)
        } else {
            binding.root.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (childCount <= 0) {
            super.addView(child, params)
        } else {
            binding.root.addView(child, params)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (childCount <= 0) {
            super.addView(child, width, height)
        } else {
            binding.root.addView(child, width, height)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount <= 0) {
            super.addView(child, index, params)
        } else {
            binding.root.addView(child, index, params)
        }
    }

    companion object {
        /**
         * These are this variant's default style settings, given as named theme keys like those in
         * the height expression rather than as pixel values.
         */
        val FEATURE = ThirdPartyFeatureBean().apply {
            iconfontStyle = "default_iconfont"
            padding = "P4"
            sectionSpace = "P5"
        }
    }
}
