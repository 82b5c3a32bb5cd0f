/*
 * Shows the scene navigation bar and exposes its home-name text and configuring feature bean. The
 * feature bean is looked up lazily by component name and class, and the constructor only styles
 * the arrow icon from that bean's iconfont style.
 */
package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingTextView

class ThingSceneNav @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingSceneNav {

    override fun getComponentName(): String =
        COMPONENT_NAME

    /**
     * Reads return null and writes are dropped while homeNameView is null.
     */
    override var homeName: CharSequence?
        get() = this.homeNameView?.text
        set(value) {
            this.homeNameView?.text = value
        }

    override fun obtainHomeNameView(): ThingTextView? = homeNameView

    override fun obtainFeatureBean(): SceneNavFeatureBean? {
        return featureBean
    }

    @SubComponent(key = "A")
    var homeNameView: ThingTextView? = null
        private set

    @SubComponent(key = "B")
    var arrowIconView: ThingTextView? = null
        private set

    /**
     * Keyed by getComponentName, so it loads the "sceneNav" configuration. It may be null and is
     * computed once. Its first access is in init below, which must stay after this declaration.
     */
    val featureBean: SceneNavFeatureBean? by lazy {
        UIConfigUtil.getFeatureBean(componentName,
            SceneNavFeatureBean::class.java)
    }

    init {
        // When there is no feature bean, the style passed is null, but the named icon is still
        // passed.
        this.arrowIconView?.setIconfont(featureBean?.iconfontStyle, "input_arrow_down_IC3_N4")
    }

    companion object {
        const val COMPONENT_NAME = "sceneNav"
    }
}
