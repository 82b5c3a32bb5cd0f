/*
 * Renders a profile header with an avatar, nickname, phone number, a badge and up to three medal
 * icons, all inflated into this card through the generated binding. Callers drive it through the
 * IProfilePictureView methods. The avatar shape (circular flag, corner radius, border colour and
 * width) is kept in fields and read again on every image load and outline refresh. So
 * setCircleHeadPicture must run before setHeadPictureIcon for the loaded image to be cropped
 * round. A layout-change listener reapplies the outline whenever the avatar's bounds change, and
 * the companion FEATURE bean is one object shared by every instance.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.databinding.PersonalProfileView6Binding
import com.calverex.smart.personal.center.plug.util.PersonalGlideHelper
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

internal class PersonalProfileView6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeCmpBaseContainer(context, attrs, defStyleAttr), IProfilePictureView {

    private val TAG = "PersonalProfileView6"
    /**
     * Inflating with attachToRoot true adds the layout as children of this container during
     * construction, so every binding view exists before the init block runs.
     */
    private val binding =
        PersonalProfileView6Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shape state read by refreshAvatarOutline and by each setHeadPictureIcon overload; until
     * setCircleHeadPicture is called the avatar uses rounded corners and no border.
     */
    private var avatarCircular = false
    private var avatarCornerRadiusPx = 0f
    private var avatarBorderWidthPx = 0
    private var avatarBorderColor = 0

    companion object {
        /**
         * Built once in the companion, so any change to its properties is seen by every instance
         * and by whatever reads getFeature.
         */
        internal val FEATURE: ProfilePictureFeatureBean

        init {
            FEATURE = ProfilePictureFeatureBean().apply {
                iconfontStyle = "default_iconfont"
            }
        }
    }

    init {
        // Elevation 0 removes the card shadow; the background comes from FEATURE's
        // navBackgroundColor, and a value of 0 leads to setCardBackgroundColor(0).
        cardElevation = 0f
        FEATURE.run {
            if (navBackgroundColor != 0) {
                setCardBackgroundColor(navBackgroundColor)
            } else {
                setCardBackgroundColor(0)
            }
        }

        // The radius is kept as a float here and only truncated to an int when passed to the image
        // loader.
        avatarCornerRadiusPx = ThingTheme.getDimen("@Corner(0.5I7)")

        // The outline needs a measured size, so this listener reapplies it after each layout; the
        // immediate call below applies the border at once while the outline waits for non-zero
        // bounds.
        binding.ivAvatar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            refreshAvatarOutline()
        }
        refreshAvatarOutline()

        // The badge starts hidden and empty; afterwards shouldShowHeadPictureRedBadge changes only
        // its visibility.
        binding.badge.apply {
            visibility = GONE
            text = ""
            setMedalInfo(null)
            setFullDisplay(true)

            // The margin is changed only when the params support margins; pad landscape mode uses
            // a different dimension expression from every other case, and the pixel value is
            // truncated with toInt.
            this.layoutParams = (this.layoutParams as ViewGroup.LayoutParams).apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    if (!ThingPadUtil.isPadLandScapeMode()) {
                        rightMargin =
                            UIBizComponentUtils.calculateDimenExpressionPixel("-P4-IC3").toInt()
                    } else {
                        rightMargin =
                            UIBizComponentUtils.calculateDimenExpressionPixel("P4+IC3").toInt()
                    }
                }
            }
        }
    }

    /**
     * Outline clipping is skipped while the avatar is 0 by 0 and applied on a later layout pass,
     * but the ring border is applied on every call; a circular avatar gives the border a 0 corner
     * radius instead of avatarCornerRadiusPx.
     */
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

    /**
     * Returns the shared companion bean, not a per-instance copy.
     */
    override fun getFeature(): ProfilePictureFeatureBean = FEATURE

    /**
     * Same name that PersonalProfileViewStub registers the component under.
     */
    override fun getComponentName(): String = "profilePicture"

    override fun getTvNickname(): TextView = binding.tvNickname

    override fun getTvTel(): TextView = binding.tvMobile

    /**
     * Changes only the shape flag, leaving border colour and width as they were; an image already
     * loaded keeps the crop it was loaded with until setHeadPictureIcon is called again.
     */
    override fun setCircleHeadPicture() {
        avatarCircular = true
        refreshAvatarOutline()
    }
    /**
     * Sets shape and border together, then refreshes so the border shows without a new image load.
     */
    override fun setCircleHeadPicture(circleBorderColor: Int, circleBorderWidth: Int) {
        avatarCircular = true
        avatarBorderColor = circleBorderColor
        avatarBorderWidthPx = circleBorderWidth
        refreshAvatarOutline()
    }

    /**
     * This variant has no arrow: the arrow methods accept their arguments and do nothing.
     */
    override fun setArrowIcon(iconFontValue: String?) = Unit

    override fun setArrowIconClickListener(clickListener: View.OnClickListener?) = Unit

    /**
     * The radius truncates toward zero and is clamped at 0, so 12.8f gives 12 and -3f gives 0; a
     * circular avatar always passes 0.
     */
    override fun setHeadPictureIcon(headPictureUrl: String?) {
        PersonalGlideHelper.loadUrl(
            binding.ivAvatar,
            headPictureUrl,
            R.drawable.personal_user_icon_default,
            isCircle = avatarCircular,
            centerCrop = true,
            roundedCornerRadiusPx = if (avatarCircular) 0 else avatarCornerRadiusPx.toInt().coerceAtLeast(0)
        )
    }

    /**
     * Same as the overload above, but with a placeholder resource chosen by the caller instead of
     * personal_user_icon_default.
     */
    override fun setHeadPictureIcon(headPictureUrl: String?, defaultHeadPictureDrawableRes: Int) {
        PersonalGlideHelper.loadUrl(
            binding.ivAvatar,
            headPictureUrl,
            defaultHeadPictureDrawableRes,
            isCircle = avatarCircular,
            centerCrop = true,
            roundedCornerRadiusPx = if (avatarCircular) 0 else avatarCornerRadiusPx.toInt().coerceAtLeast(0)
        )
    }

    /**
     * Loads a drawable resource through loadInto with the same circle, center-crop and radius
     * rules as the URL overloads.
     */
    override fun setHeadPictureIcon(resouce: Int) {
        PersonalGlideHelper.loadInto(
            binding.ivAvatar,
            resouce,
            null,
            null,
            avatarCircular,
            true,
            if (avatarCircular) 0 else avatarCornerRadiusPx.toInt().coerceAtLeast(0)
        )
    }

    override fun setNickName(nickName: String?) {
        binding.tvNickname.text = nickName
    }

    override fun setPhoneNo(phoneNo: String?) {
        binding.tvMobile.text = phoneNo
    }

    override fun shouldShowHeadPictureRedBadge(show: Boolean) {
        binding.badge.visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
    }

    override fun setShowArrowIcon(show: Boolean) = Unit

    /**
     * Every medal view is hidden first, so a null bean clears the whole section and a shorter list
     * from a later call leaves no stale icons.
     */
    override fun setMedalInfo(medalInfoBean: MedalInfoBean?) {
        L.d(TAG, "setMedalInfo: $medalInfoBean")

        binding.medalFirst.visibility = GONE
        binding.medalSecond.visibility = GONE
        binding.medalThird.visibility = GONE
        binding.llMedalCount.visibility = GONE
        binding.llMedalIcon.visibility = GONE

        medalInfoBean?.run {
            val ac = allCount
            // The count row appears only for a positive total: allCount 5 formats the string
            // resource with 5, while 0 leaves the row hidden.
            if (ac > 0) {
                binding.llMedalCount.visibility = VISIBLE
                val countStr = context.getString(R.string.personal_profile_medal_count)
                binding.tvMedalCount.text = String.format(countStr, ac)
            }
            // Only the first three medals have icon slots
            achievementInfoList.forEachIndexed { index, medal ->
                binding.llMedalIcon.visibility = VISIBLE
                // Any non-empty list makes llMedalIcon visible and an empty list keeps it hidden;
                // entries past index 2 only keep the row visible.
                if (index == 0) {
                    binding.medalFirst.visibility = VISIBLE
                    // Each request is tied to this view's lifecycle through Glide.with(view) and
                    // scaled with fitCenter.
                    Glide.with(this@PersonalProfileView6)
                        .load(medal?.icon)
                        .apply(RequestOptions().fitCenter())
                        .into(binding.medalFirst)
                } else if (index == 1) {
                    binding.medalSecond.visibility = VISIBLE
                    Glide.with(this@PersonalProfileView6)
                        .load(medal?.icon)
                        .apply(RequestOptions().fitCenter())
                        .into(binding.medalSecond)
                } else if (index == 2) {
                    binding.medalThird.visibility = VISIBLE
                    Glide.with(this@PersonalProfileView6)
                        .load(medal?.icon)
                        .apply(RequestOptions().fitCenter())
                        .into(binding.medalThird)
                }
            }
        }
    }

    /**
     * A null listener is ignored, so listeners set earlier stay attached; llMedalIcon itself gets
     * no listener, only the three icons and the count row.
     */
    override fun setMedalListener(clickListener: View.OnClickListener?) {
        clickListener?.let {
            binding.medalFirst.setOnClickListener(clickListener)
            binding.medalSecond.setOnClickListener(clickListener)
            binding.medalThird.setOnClickListener(clickListener)
            binding.llMedalCount.setOnClickListener(clickListener)
        }
    }
}
