/*
 * Runs a fixed startup order in onCreate: layout, data, title, views, events, then system bar
 * colour. Each step is an open hook that does nothing by default. Because initData runs before the
 * view steps, a presenter made there is ready when views and listeners are wired. The toolbar is
 * bound only when a subclass calls initToolbar, and the toolbar helpers depend on that call.
 */
package com.calverex.smart.activator.panel.search.presenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

/**
 * Base of the panel search screens: shows the layout, then runs the data, title, view and event
 * steps that a screen overrides; the screen's presenter is made in initData.
 */
abstract class DefaultBaseActivityImplWithPresenter<P> : FragmentActivity() {
    @JvmField
    protected var mPresenter: P? = null

    /**
     * Set only by initToolbar. hideTitleBarLine and setDisplayLeftFirstIcon throw until then.
     */
    protected lateinit var toolBar: ThingCommonToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
        initTitle()
        initView()
        initEvent()
        initSystemBarColor()
    }

    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun initTitle() {}

    open fun initView() {}

    open fun initEvent() {}

    open fun initSystemBarColor() {}

    protected fun initToolbar() {
        toolBar = findViewById(R.id.toolbar)
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // A title can arrive before initToolbar has run; the isInitialized check skips it in that
        // case.
        if (::toolBar.isInitialized) toolBar.setTitle(title)
    }

    protected fun hideTitleBarLine() {
        toolBar.hideTitleBarLine()
    }

    protected fun setDisplayLeftFirstIcon(listener: View.OnClickListener): ImageView {
        toolBar.addLeftAction(ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.CLOSE.resId, listener))
        // Adds a close icon with the listener, then returns the toolbar's first left action cast
        // to ImageView.
        return toolBar.getLeftAction(0) as ImageView
    }
}
