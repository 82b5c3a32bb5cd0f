/*
 * Shows an empty-state card for the weather area, with a tag image, a title, content text and an
 * icon, through IThingComfortableSpaceEmpty. Each write goes through a safe call, so a child view
 * that is null is skipped without an error. The init block binds the theme and then hides the tag,
 * so the tag shows only after setNewTagVisible(true).
 */
package com.calverex.smart.uibizcomponents.home.weather

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.R
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.weather.api.IThingComfortableSpaceEmpty
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

class ThingComfortableSpaceEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingComfortableSpaceEmpty {

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    companion object {
        const val COMPONENT_NAME = "weatherEmpty"

    }

    override var view: View = this


    //========================= 子组件 ===========================
    /**
     * 新版标签
     */
    @SubComponent(key = "B")
    internal var newTagView: ThingSimpleDraweeView? = null

    /**
     * 标题
     */
    @SubComponent(key = "A")
    internal var titleView: ThingTextView? = null

    /**
     * 内容
     */
    @SubComponent(key = "C")
    internal var contentView: ThingTextView? = null

    /**
     * 图标
     */
    @SubComponent(key = "D")
    internal var iconView: ThingSimpleDraweeView? = null

    //========================= 参数注入 ===========================
    override fun setNewTagVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden tag takes no layout space.
        newTagView?.visibility = if (show) View.VISIBLE else View.GONE
    }
    /**
     * Title and content have no backing field, so they read null whenever the text view is null,
     * even after a set.
     */
    override var title: CharSequence?
        get() = titleView?.text
        set(title) {
            titleView?.text = title
        }
    override var content: CharSequence?
        get() = contentView?.text
        set(content) {
            contentView?.text = content
        }

    /**
     * 图标 URL
     */
    override var icon: String? = null
        set(icon) {
            // The URL is stored first, so the getter returns the last value even when iconView is
            // null.
            field = icon
            iconView?.setImageURI(icon)
        }

    //========================= 自动绑定主题色 ===========================
    init {
        ThingUiBizThemeConfig.themeBind(this)
        // Kotlin runs the field initializers above after the base constructor and before this
        // block, so newTagView is non-null here only if themeBind assigned it; otherwise this step
        // is skipped.
        newTagView?.apply {
            setActualImageResource(R.drawable.icon_new_tag)
            this.visibility = View.GONE
        }
    }
}
