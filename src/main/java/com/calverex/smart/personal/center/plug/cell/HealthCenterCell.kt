/*
 * Decides whether the health-center entry appears in the personal-center tab and routes a tap to
 * it. The menu-service observer is the only thing that changes `show`, which onCreate first resets
 * to false. Each change calls containerControl.updateCell so that show() is asked again. show()
 * returns false on pad landscape or when intelligence is supported, whatever `show` holds.
 * onCreate registers the cell as a tab-change listener and onDestroy removes it, so onTabEnter can
 * ask the menu service to recheck visibility while the entry is hidden.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.intelligence.api.SmartServiceHelper
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

/**
 * 个人中心 - 健康中心
 */
@ArcherCell(name = "personal_center_health_center", type = CellType.DEFAULT)
class HealthCenterCell : PersonalTabCell("personal_center_health_center"), View.OnClickListener,
    ITabChangeListener {
    override fun onTabEnter(fragment: Fragment) {
        super.onTabEnter(fragment)
    }

    /**
     * Resolved on first access and null when no such service is registered; every use goes through
     * ?. so those calls do nothing then.
     */
    private val absHomeMenuService: AbsHomeMenuService? by lazy {
        MicroContext.findServiceByInterface<AbsHomeMenuService>(
            AbsHomeMenuService::class.java.name
        )
    }

    /**
     * Last visibility reported by the menu-service observer; show() returns it only when neither
     * condition in show() applies.
     */
    private var show: Boolean = false

    // 用于标记是否是第一次加载
    private var isFirstLoad: Boolean = true

    override suspend fun show(): Boolean {
        // isShowAsPlatForm：iPad 显示时，开启平板布局开关，并且是横屏，即为 true
        val isShowAsPlatForm = LargeScreen.showAsPadLandScape(MicroContext.getApplication())
        // Example: on pad landscape this returns false even after the observer has set `show` to
        // true.
        return if (isShowAsPlatForm || SmartServiceHelper.isSupportIntelligence()) {
            false
        } else {
            show
        }
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val item: TabCellBean = TabCellBean().apply {
            this.text = viewHolder.itemView.context.getString(R.string.thing_health_center)
            this.iconResId = R.drawable.personal_icon_healthcenter
            this.colorIconResId = R.drawable.personal_icon_healthcenter6
        }
        viewHolder.update(item)
        // The cell is its own click listener, so onClick below handles taps on the whole row.
        viewHolder.itemView.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        trackMenuEvent("health", null)
        // A non-null customLink wins: it is routed and the menu-service navigation below is
        // skipped.
        this.customLink?.let {
            UrlRouter.execute(v.context, it)
            return@onClick
        }
        // Falls back to the menu detail for the shared key; if the service is absent the tap does
        // nothing beyond the tracking call.
        absHomeMenuService?.gotoMenuDetail(v.context, HEALTH_CENTER_NAME)
    }

    override fun onCreate(context: Context?) {
        // Starts hidden and refreshes at once, so the entry stays hidden until the observer
        // reports it visible.
        show = false
        containerControl.updateCell(this)
        // When intelligence is supported, show() always returns false, so no observing or checking
        // is set up.
        if (!SmartServiceHelper.isSupportIntelligence()) {
            (context as? LifecycleOwner)?.let { owner ->
                absHomeMenuService?.observe(HEALTH_CENTER_NAME, owner) { visiability ->
                    isFirstLoad = false
                    // Updates only on a real change; a repeated value from the observer triggers
                    // no refresh. Observation needs the context to be a LifecycleOwner, otherwise
                    // only the check below is issued.
                    if (visiability != show) {
                        show = visiability
                        containerControl.updateCell(this)
                    }
                }
            }
            // 使用菜单排序服务去主动获取数据
            L.d(TAG, "home_menu_health onCreate checkMenuVisibility")
            // Asks for the current visibility; the answer arrives through the observer registered
            // above.
            absHomeMenuService?.checkMenuVisibility(HEALTH_CENTER_NAME)
        }
        PersonalCenterTabListenerManager.registerTabChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    override fun onTabEnter() {
        if(!SmartServiceHelper.isSupportIntelligence()) {
            // Rechecks only while hidden and after the observer has answered at least once, so a
            // check still pending from onCreate is not repeated.
            if (!this.show && !isFirstLoad) {
                L.d(TAG, "home_menu_health onTabEnter checkMenuVisibility")
                // 使用菜单排序服务去主动重新更新数据
                absHomeMenuService?.checkMenuVisibility(HEALTH_CENTER_NAME)
            }
        }
    }

    override fun onTabLeave() {
    }

    companion object {
        const val TAG = "HealthCenterCell"
        /**
         * Key shared by observe, checkMenuVisibility and gotoMenuDetail.
         */
        const val HEALTH_CENTER_NAME: String = "home_menu_health"
    }
}
