/*
 * Shows an empty-state header for the home weather area, with a welcome line, a location hint, a
 * background image and a menu button. Each child is nullable and reached only through safe calls.
 * The text properties read and write the child TextViews directly. The menu listener and icon are
 * passed on to menuView. The init block binds the theme and then sets the background drawable, and
 * the view property is set only after that block runs.
 */
package com.calverex.smart.uibizcomponents.home.weather

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.R
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.weather.api.IThingHomeWeatherEmpty
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

class ThingHomeWeatherEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingHomeWeatherEmpty {
    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    companion object {
        const val COMPONENT_NAME = "weatherOriginEmpty"

    }

    //========================= 子组件 ===========================
    /**
     * 欢迎语
     */
    @SubComponent(key = "A")
    internal var welcomeView: ThingTextView? = null

    /**
     * 家庭位置说明
     */
    @SubComponent(key = "B")
    internal var homeLocationHintView: ThingTextView? = null

    /**
     * 背景
     */
    @SubComponent(key = "C")
    internal var backgroundView: ThingImageView? = null

    /**
     * 三点
     */
    @SubComponent(key = "D")
    internal var menuView: ThingImageView? = null

    //========================= 参数注入 ===========================
    override var welcomeText: CharSequence?
        get() = welcomeView?.text
        set(welcomeText) {
            welcomeView?.text = welcomeText
        }
    override var homeLocationHint: CharSequence?
        get() = homeLocationHintView?.text
        set(hint) {
            homeLocationHintView?.text = hint
        }

    /**
     * Passing null clears an earlier listener; when menuView is null the listener is dropped
     * rather than kept for later.
     */
    override fun setOnMenuClickListener(listener: View.OnClickListener?) {
        menuView?.setOnClickListener(listener)
    }

    override fun setMenuResource(resId: Int) {
        menuView?.setImageResource(resId)
    }

    //========================= 自动绑定主题色 ===========================
    init {
        ThingUiBizThemeConfig.themeBind(this)
        // Runs after themeBind, so this drawable is the last one set on the background; it is
        // skipped when backgroundView is null.
        backgroundView?.setImageResource(R.drawable.thing_home_weather_empty_background)
    }

    // Assigned after theme binding
    override var view: View = this
}
