/*
 * Builds a settings-style row with a left icon slot, a stretching middle text, a right arrow glyph
 * and an optional badge. The left slot shows either an icon-font glyph in mTvLeft or a picture in
 * a ThingImageView that init adds on top of mTvLeft with a copy of its layout params. setIcon,
 * setIconUrl and setLeftIconFont switch between the two through setIconVisibility. mFeature may be
 * null, and every read of it is null-safe.
 */
package com.calverex.smart.uibizcomponents.personalinfocard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfigEx
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

class ThingPersonalInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingPersonalInfoCardConfigEx {


    @SubComponent("A")
    lateinit var mTvLeft: ThingTextView

    @SubComponent("B")
    private lateinit var mTvContent: ThingTextView

    @SubComponent("C")
    lateinit var mTvRight: ThingTextView

    @SubComponent("D")
    private var mBadge: ThingBadge? = null

    private val imageView: ThingImageView

    /**
     * Feature settings are looked up by COMPONENT_NAME. A null result leaves the default iconfont
     * style and keeps the image tint.
     */
    private var mFeature = UIConfigUtil.getFeatureBean(getComponentName(), ThingPersonalCardFeatureBean::class.java)

    init {
        ThingUiBizThemeConfig.themeBind(this)
        // In a ConstraintLayout, a width of 0 means match constraints, so the content text fills
        // the space between its neighbours. If the view has no params yet, new ones are built with
        // width 0 and wrap-content height.
        var params: ViewGroup.LayoutParams? = mTvContent.layoutParams

        if (params != null) {
            params.width = 0
        } else {
            params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mTvContent.layoutParams = params
        // The badge starts hidden with empty text. Nothing here runs when mBadge is null.
        mBadge?.apply {
            visibility = View.GONE
            text = ""
            setFullDisplay(true)
        }

        setIconfont(
            mTvRight,
            mFeature?.iconfontStyle,
            "mine_cell_arrow_right_IC3_N4"
        )
        mTvRight.gravity = Gravity.CENTER_VERTICAL

        imageView = ThingImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // Only an explicit true skips the tint. For example, null or false both tint the image
        // with mTvLeft's current text colour.
        if (mFeature?.isNoColorFilter != true) {
            imageView.setColorFilter(mTvLeft.currentTextColor)
        }
        // The copy constructor gives the image the same constraints and size as mTvLeft, so both
        // sit in one spot. This cast throws if mTvLeft's params are not ConstraintLayout params.
        addView(imageView, ConstraintLayout.LayoutParams(mTvLeft.layoutParams as ConstraintLayout.LayoutParams))
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun setIcon(res: Int) {
        imageView.load(res)
        setIconVisibility(true)
    }

    override fun setIconUrl(url: String) {
        imageView.load(url)
        mTvLeft.visibility = View.INVISIBLE
        setIconVisibility(true)
    }

    override fun setLeftIconFont(iconFontKey: String) {
        setIconfont(mTvLeft, mFeature?.iconfontStyle, iconFontKey)
        mTvLeft.gravity = Gravity.CENTER_VERTICAL
        setIconVisibility(false)
    }

    private fun setIconVisibility(iv: Boolean) {
        imageView.visibility = if (iv) View.VISIBLE else View.GONE
        // At most one of the two views is visible. mTvLeft becomes INVISIBLE, not GONE, so it
        // still takes up its layout space while the image shows.
        mTvLeft.visibility = if (iv) View.INVISIBLE else View.VISIBLE
    }

    override fun setContent(value: String?) {
        mTvContent.text = value
    }

    override fun shouldShowRedBadge(show: Boolean) {
        // Returns early when there is no badge view, so the call does nothing.
        mBadge ?: return
        mBadge?.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val COMPONENT_NAME = "personalInfo"
    }

}
