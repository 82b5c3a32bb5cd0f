/*
 * Shows a home-screen recommended-scene tab made of an icon, a title, a content line and a delete
 * control, each a subcomponent keyed A to D. Callers fill it through the IThingSceneRecommendTab
 * setters. The icon placeholder should be set before the URI, because the image load only receives
 * the placeholder stored at the time of the call. The feature bean is read once, during
 * construction, from the config for this component name and supplies the iconfont style for the
 * delete glyph.
 */
package com.calverex.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.TypefaceManager
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab
import com.calverex.smart.uicomponents.scenerecommendtab.bean.ThingSceneRecommendTabFeatureBean
import com.calverex.smart.widget.ThingGlideImageView
import com.calverex.smart.widget.ThingImageLoader
import com.calverex.smart.widget.ThingTextView

class ThingSceneRecommendTabView : UIBizCmpBaseContainer, IThingSceneRecommendTab {
    @SubComponent(key = "A")
    private lateinit var mIvScenceIcon: ThingGlideImageView

    @SubComponent(key = "B")
    private lateinit var mTVSceneTitle: ThingTextView

    @SubComponent(key = "C")
    private lateinit var mTvSceneContent: ThingTextView

    @SubComponent(key = "D")
    private lateinit var mTvSceneDelete: ThingTextView

    /**
     * This initializer runs after the super constructor and before the constructor body, so the
     * iconfont call in that body can already read it.
     */
    val mFeature : ThingSceneRecommendTabFeatureBean? = getFeature()

    private var mSceneIconPlaceholder: Drawable? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The body reads mTvSceneDelete, so the super constructor must already have assigned that
     * lateinit field, or the access throws.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 场景删除按钮 iconfont
        setIconfont(mTvSceneDelete, mFeature?.iconfontStyle, context.getString(R.string.tyuibiz_home_btn_delete_IC2_N6))
    }

    /**
     * 组件名
     */
    override fun getComponentName(): String =
        COMPONENT_NAME

    /**
     * 设置场景 Icon ImageURI
     */
    override fun setSceneIconImageURI(uri: Uri) {
        // Passes the stored placeholder for both drawable arguments. That value is null if
        // setSceneIconPlaceholder has not been called yet.
        ThingImageLoader.load(
            mIvScenceIcon,
            uri,
            mSceneIconPlaceholder,
            mSceneIconPlaceholder
        )
    }

    /**
     * 设置场景 Icon 占位图
     */
    override fun setSceneIconPlaceholder(drawable: Drawable) {
        mSceneIconPlaceholder = drawable
        // Shows the placeholder directly only while the icon is empty, so an image that is already
        // loaded is not replaced.
        if (mIvScenceIcon.drawable == null){
            mIvScenceIcon.setActualImageResource(drawable)
        }
    }

    /**
     * 设置场景文案
     */
    override fun setSceneContent(content: String) {
        mTvSceneContent.text = content
    }

    /**
     * 设置场景 Title
     */
    override fun setSceneTitle(title: String) {
        mTVSceneTitle.text = title
    }

    /**
     * 删除控件点击
     */
    override fun setScenceDeleteOnClickListener(listener: View.OnClickListener) {
        mTvSceneDelete.setOnClickListener(listener)
    }

    override fun getFeature() : ThingSceneRecommendTabFeatureBean? {
       // componentName resolves to the constant COMPONENT_NAME, so this lookup works even while
       // the property initializers run.
       return UIConfigUtil.getFeatureBean(componentName, ThingSceneRecommendTabFeatureBean::class.java)
    }

    /**
     * 输入 UniCode，设置图标
     */
    private fun setScenceDeleteIconfont(iconfontValue: String) {
        // When the style yields no typeface, the current typeface stays, and the text is still set
        // below.
        TypefaceManager.instance(context).getTypeface(mFeature?.iconfontStyle)
            ?.let { mTvSceneDelete.typeface = it }
        mTvSceneDelete.text = iconfontValue
    }

    companion object {
        const val COMPONENT_NAME = "homeSceneRecommendTab"
    }
}
