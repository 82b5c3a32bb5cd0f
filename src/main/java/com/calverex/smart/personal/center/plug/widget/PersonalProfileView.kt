/*
 * Shows a profile header card with an avatar, nickname, phone number, arrow icon, red badge and a
 * medal row, and implements IProfilePictureView. The avatar shape is shared state: avatarCircular,
 * the corner radius and the ring border values feed both image loads through PersonalGlideHelper
 * and refreshAvatarOutline. The init block sizes the card and badge from dimension expressions. It
 * also registers a layout listener so the outline is reapplied once the avatar has a real size.
 * setMedalInfo always hides the whole medal row first, then reveals the count and up to three
 * icons.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.databinding.PersonalProfileViewBinding
import com.calverex.smart.personal.center.plug.util.PersonalGlideHelper
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

class PersonalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeCmpBaseContainer(context, attrs, defStyleAttr), IProfilePictureView {
    private val binding: PersonalProfileViewBinding
    private val TAG: String = "PersonalProfileView"

    /** 与 [PersonalGlideHelper.loadUrl]/[applyAvatarOutline] 的 circle / roundedRadiusPx 一致，保证换图后仍带圆角或圆形 */
    private var avatarCircular: Boolean = false

    /**
     * Read from the theme in init, and used only while avatarCircular is false; circular loads and
     * ring borders get 0 instead.
     */
    private var avatarCornerRadiusPx: Float = 0f

    /** Ring：头像描边颜色 */
    private var avatarBorderColor: Int = 0

    /**
     * Stays 0 until the bordered setCircleHeadPicture overload is called.
     */
    private var avatarBorderWidthPx: Int = 0

    init {
        binding = PersonalProfileViewBinding.inflate(LayoutInflater.from(context), this, true)
        setCardElevation(0f)
        // A navBackgroundColor of 0 counts as unset, so the card falls back to transparent.
        if (FEATURE.navBackgroundColor != 0) {
            setCardBackgroundColor(FEATURE.navBackgroundColor)
        } else {
            setCardBackgroundColor(Color.TRANSPARENT)
        }
        binding.root.updateLayoutParams {
            height = UIBizComponentUtils.calculateDimenExpressionPixel(PP_H).toInt()
        }
        avatarCornerRadiusPx = ThingTheme.getDimen(DIM_AVATAR_CORNER).toFloat()
        // applyAvatarOutline is skipped while the avatar has no size, so this listener reapplies
        // it after every layout; the direct call below therefore applies only the ring border
        // during init.
        binding.ivAvatar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            refreshAvatarOutline()
        }
        refreshAvatarOutline()
        // The iconfont style comes from PersonalThirdPartyView.FEATURE, not from this view's
        // FEATURE.
        binding.ivArrow.setIconfont(PersonalThirdPartyView.FEATURE.iconfontStyle, ICON_ARROW)
        binding.ivArrow.gravity = Gravity.CENTER_VERTICAL
        binding.badge.visibility = View.GONE
        binding.badge.text = ""
        // Passing null hides every medal view, so the row starts empty.
        setMedalInfo(null)
        binding.badge.setFullDisplay(true)
        binding.badge.updateLayoutParams {
            if (this is ViewGroup.MarginLayoutParams) {
                // Outside pad landscape mode the badge gets a negative right margin of P4 plus
                // IC3; in pad landscape it gets the same amount as a positive margin.
                if (!ThingPadUtil.isPadLandScapeMode()){
                    rightMargin =
                        UIBizComponentUtils.calculateDimenExpressionPixel(NEGATIVE_PP_IC3).toInt()
                } else {
                    rightMargin =
                        UIBizComponentUtils.calculateDimenExpressionPixel(PP_IC3).toInt()
                }
            }
        }
    }

    private fun refreshAvatarOutline() {
        if (binding.ivAvatar.width > 0 && binding.ivAvatar.height > 0) {
            PersonalGlideHelper.applyAvatarOutline(
                binding.ivAvatar,
                avatarCircular,
                avatarCornerRadiusPx
            )
        }
        PersonalGlideHelper.applyRingBorder(
            binding.ivAvatar,
            avatarBorderColor,
            avatarBorderWidthPx,
            avatarCircular,
            if (avatarCircular) 0f else avatarCornerRadiusPx
        )
    }

    override fun setArrowIcon(iconFontValue: String?) {
        binding.ivArrow.text = iconFontValue
    }

    override fun setShowArrowIcon(show: Boolean) {
        binding.ivArrow.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setArrowIconClickListener(clickListener: OnClickListener?) {
        binding.ivArrow.setOnClickListener(clickListener)
    }

    override fun setHeadPictureIcon(headPictureUrl: String?) {
        PersonalGlideHelper.loadUrl(
            binding.ivAvatar,
            headPictureUrl,
            R.drawable.personal_user_icon_default,
            avatarCircular,
            true,
            if (!avatarCircular) avatarCornerRadiusPx.toInt().coerceAtLeast(0) else 0
        )
    }

    override fun setHeadPictureIcon(headPictureUrl: String?, defaultHeadPictureDrawableRes: Int) {
        PersonalGlideHelper.loadUrl(
            binding.ivAvatar,
            headPictureUrl,
            defaultHeadPictureDrawableRes,
            avatarCircular,
            true,
            if (!avatarCircular) avatarCornerRadiusPx.toInt().coerceAtLeast(0) else 0
        )
    }

    override fun setHeadPictureIcon(resouce: Int) {
        PersonalGlideHelper.loadInto(
            binding.ivAvatar,
            resouce,
            null,
            null,
            avatarCircular,
            true,
            if (!avatarCircular) avatarCornerRadiusPx.toInt().coerceAtLeast(0) else 0
        )
    }

    /**
     * Only the outline and ring are refreshed here; an image that is already loaded keeps the
     * circle flag it was loaded with. Call this before setHeadPictureIcon to make the load itself
     * circular.
     */
    override fun setCircleHeadPicture() {
        avatarCircular = true
        refreshAvatarOutline()
    }

    override fun setCircleHeadPicture(
        circleBorderColor: Int,
        circleBorderWidth: Int
    ) {
        avatarCircular = true
        // Color and width are kept in fields, so later layout-driven refreshes redraw the same
        // ring.
        avatarBorderColor = circleBorderColor
        avatarBorderWidthPx = circleBorderWidth
        refreshAvatarOutline()
    }

    override fun setNickName(nickName: String?) {
        binding.tvNickname.text = nickName
    }

    override fun setPhoneNo(phoneNo: String?) {
        binding.tvMobile.text = phoneNo
    }

    override fun shouldShowHeadPictureRedBadge(show: Boolean) {
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getFeature(): ProfilePictureFeatureBean {
        return FEATURE
    }

    override fun getTvNickname(): TextView {
        return binding.tvNickname
    }

    override fun getTvTel(): TextView {
        return binding.tvMobile
    }

    override fun setMedalInfo(medalInfoBean: MedalInfoBean?) {
        L.d(TAG,"setMedalInfo: $medalInfoBean")
        // Everything is hidden first so that a shorter list or a null bean leaves no stale medals
        // from an earlier call.
        binding.medalFirst.visibility = View.GONE
        binding.medalSecond.visibility = View.GONE
        binding.medalThird.visibility = View.GONE
        binding.llMedalCount.visibility = View.GONE
        binding.llMedalIcon.visibility = View.GONE

        medalInfoBean?.let {
            val count = it.allCount
            // A count of 0 or less keeps the count label hidden even when icons are shown.
            if (count>0){
                binding.llMedalCount.visibility = View.VISIBLE
                binding.tvMedalCount.text = String.format(context.getString(R.string.personal_profile_medal_count),count)
            }
            // Any entry makes the icon row visible, but only indices 0 to 2 get an ImageView. A
            // list of five shows three icons, and a null entry loads a null icon.
            it.achievementInfoList.forEachIndexed { index, achievementInfo ->
                binding.llMedalIcon.visibility = View.VISIBLE
                when (index) {
                    0 -> {
                        binding.medalFirst.visibility = View.VISIBLE
                        //加载图片到imageview
                        Glide.with(this).load(achievementInfo?.icon).apply(RequestOptions().fitCenter()).into(binding.medalFirst)
                    }
                    1 -> {
                        binding.medalSecond.visibility = View.VISIBLE
                        Glide.with(this).load(achievementInfo?.icon).apply(RequestOptions().fitCenter()).into(binding.medalSecond)
                    }
                    2 -> {
                        binding.medalThird.visibility = View.VISIBLE
                        Glide.with(this).load(achievementInfo?.icon).apply(RequestOptions().fitCenter()).into(binding.medalThird)
                    }

                }
            }
        }
    }

    override fun setMedalListener(clickListener: OnClickListener?) {
        // A null listener leaves any listeners set earlier in place; the llMedalIcon container
        // itself never gets one.
        clickListener?.apply {
            binding.medalFirst.setOnClickListener(clickListener)
            binding.medalSecond.setOnClickListener(clickListener)
            binding.medalThird.setOnClickListener(clickListener)
            binding.llMedalCount.setOnClickListener(clickListener)
        }
    }

    override fun getComponentName(): String {
        return NAME
    }

    companion object {
        private const val NAME: String = "profilePicture"

        private const val ICON_ARROW: String = "mine_cell_arrow_right_IC3_N4"

        private const val PP_H: String = "P6+T9.h+T3.h+P6"

        private const val DIM_AVATAR_CORNER: String = "@Corner(0.5I7)"

        private const val NEGATIVE_PP_IC3: String = "-P4-IC3"

        private const val PP_IC3: String = "P4+IC3"

        /**
         * One shared instance serves every view; init reads its navBackgroundColor to pick the
         * card background.
         */
        internal val FEATURE = ProfilePictureFeatureBean().apply {
            iconfontStyle = "default_iconfont"
            setNavBackgroundColor("@Color(B1)")
        }

    }
}
