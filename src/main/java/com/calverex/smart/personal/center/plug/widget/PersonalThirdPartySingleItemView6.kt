/*
 * Renders the same third-party entry row as a flat CardView with no background, using an arrow
 * image instead of an iconfont. The day or night arrow drawable is chosen once at construction,
 * based on whether theme color b6 is dark. Row height, name margin and badge styling are set in
 * init. Top margin and padding come from the companion FEATURE on the first pre-draw, after which
 * the listener removes itself, and the IThirdPartySingleBView setters fill the icon, name and
 * badge afterwards.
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
import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.databinding.PersonalThirdPartySingleItemView6Binding
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.bean.ThirdPartySingleBViewFeatureBean
import com.calverex.smart.utils.ThingDimenUtils
import com.calverex.smart.utils.ThingFontUtils

class PersonalThirdPartySingleItemView6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), IThirdPartySingleBView,
    ViewTreeObserver.OnPreDrawListener {

    /**
     * Inflated into this card first, since init reads it.
     */
    private val binding = PersonalThirdPartySingleItemView6Binding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        cardElevation = 0f
        background = null
        viewTreeObserver.addOnPreDrawListener(this)
        //适配Pad
        binding.root.updateLayoutParams {
            // 90dp in pad landscape mode, 64dp otherwise, chosen only at construction.
            height = if (ThingPadUtil.isPadLandScapeMode()) {
                ThingThemeUtil.dp2px(context, 90f)
            } else {
                ThingThemeUtil.dp2px(context, 64f)
            }
        }
        binding.tvName.updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = UIBizComponentUtils.calculateDimenExpressionPixel("I5+P2").toInt()
            }
        }
        // Hidden with empty text until setShowBadge and setBadgeName are called.
        binding.badge.visibility = View.GONE
        binding.badge.run {
            setText("")
            setFullDisplay(true)
            setCornerRadius(ThingThemeUtil.dp2px(context, ThingDimenUtils.getCorner("@Corner(0.5T1.h)")))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingFontUtils.getFont("T1-R")[0])
            setTextColor(Color.WHITE)
            setTextBackGroundColor("#F04C4C".toColorInt())
        }
        binding.ivArrow.setImageDrawable(
            context.getDrawable(
                if (ThingTheme.isDarkColor(ThingTheme.b6)) {
                    R.drawable.personal_center_baselist_more_night
                } else {
                    R.drawable.personal_center_baselist_more
                }
            )
        )
    }

    override fun onPreDraw(): Boolean {
        // Removed first so margin and padding are applied on a single pre-draw only.
        viewTreeObserver.removeOnPreDrawListener(this)
        // Reads the shared companion FEATURE, so every instance gets the same margin and padding.
        with(FEATURE) {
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
        // Glide binds the load to the icon view and fits the image inside it.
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
         * Shared by all instances and read in onPreDraw: padding P0 with the default iconfont set,
         * which this class does not otherwise use.
         */
        val FEATURE: ThirdPartySingleBViewFeatureBean =
            ThirdPartySingleBViewFeatureBean().apply {
                iconfontStyle ="default_iconfont"
                padding = "P0"
            }
    }
}
