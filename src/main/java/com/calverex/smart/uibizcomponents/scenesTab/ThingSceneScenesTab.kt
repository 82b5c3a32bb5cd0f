/*
 * Lays out a scene tab strip: a ThingTabs bar, a "more" glyph and a mask view. Init binds the
 * theme, draws the glyph with the feature's iconfont style, sets indicator mode 3, turns off tab
 * dots and sets the mask background. setViewPager, updateIndicator and the click setter hand off
 * to the tab bar or the more icon. Calls that go through mTab or mView do nothing when those are
 * null.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.R
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.api.R as CmpApiR
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView

class ThingSceneScenesTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingSceneScenesTab {

    @SubComponent("A")
    private var mTab: ThingTabs? = null

    @SubComponent("B")
    lateinit var mMoreIcon: ThingTextView

    @SubComponent("C")
    private var mView: View? = null

    /**
     * Built on first read, which happens inside init. It uses componentName, which resolves to
     * COMPONENT_NAME through the override, and a null lookup result is cached like any other.
     */
    val mFeature: ThingSceneScenesTabFeatureBean? by lazy {
        UIConfigUtil.getFeatureBean(
            componentName,
            ThingSceneScenesTabFeatureBean::class.java
        )
    }

    init {
        ThingUiBizThemeConfig.themeBind(this)

        setIconfont(
            mMoreIcon,
            mFeature?.iconfontStyle,
            context.getString(CmpApiR.string.tyuibiz_segement_more_IC3_N3)
        )

        mTab?.setIndicatorMode(3)
        mTab?.disableTabDot()

        mView?.setBackgroundResource(R.drawable.ui_biz_scenescenestab_mask)
    }

    override fun getFeature(): ThingSceneScenesTabFeatureBean? {
        return mFeature
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun setMoreOnClickListener(listener: OnClickListener) {
        mMoreIcon.setOnClickListener(listener)
    }

    /**
     * The tab bar only follows pages once it is linked here.
     */
    override fun setViewPager(viewpager: ViewPager) {
        mTab?.setViewPager(viewpager)
    }

    override fun updateIndicator() {
        mTab?.updateIndicator()
    }

    /**
     * Returns the same view that carries the click listener, so callers can style it further.
     */
    override fun obtainMoreIcon(): ThingTextView =  mMoreIcon

    companion object {
        private const val TAG = "ThingSceneScenesTab"

        const val COMPONENT_NAME = "sceneSceneTab"
    }
}
