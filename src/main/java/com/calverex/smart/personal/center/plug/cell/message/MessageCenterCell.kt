/*
 * Shows the message-center entry and opens the message page when tapped. Its red dot is the OR of
 * three stored flags: alarm, family and notification. MessageCenterModel writes these flags after
 * a server request, and updateRedDot here rereads them and asks containerControl to rebind the
 * cell. Unlike the help cell, onCreate does not read the flags, so hasNewMessage stays false until
 * the first refresh. Presenter refreshes are gated by showValue and the tab-selected state, and
 * the tab listener registered in onCreate is removed in onDestroy.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.base.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.bean.LinkBean

/**
 * 消息中心 Cell：点击跳转消息页，维护各类消息红点
 */
@ArcherCell(name = "personal_center_message", type = CellType.DEFAULT)
class MessageCenterCell : PersonalTabCell("personal_center_message"), View.OnClickListener,
    MessageCenterContract.IView, ITabChangeListener {

    companion object {
        const val ACTIVITY_MESSAGE_CENTER = "messageCenter"
    }

    private var mPresenter: MessageCenterContract.IPresenter? = null
    private var hasNewMessage = false
    /**
     * This is nullable, and a tap does nothing when it or its link is null or empty.
     */
    private val linkBean: LinkBean? by lazy {
        createLinkBean()
    }
    private var mTabSelected = true
    /**
     * Computed once and shared by show() and the refresh guards, so all three always agree.
     */
    private val showValue:Boolean by lazy { createShow() }

    override suspend fun show(): Boolean {
        return showValue
    }

    /**
     * 绑定列表项数据：标题、图标、红点状态并绑定点击
     */
    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.message_center)
            iconResId = com.calverex.smart.personal.center.plug.R.drawable.personal_icon_message
            colorIconResId = com.calverex.smart.personal.center.plug.R.drawable.personal_icon_message6
            // Uses the cached value, so binding never reads storage itself.
            hasNew = hasNewMessage
        }
        viewHolder.update(bean = bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * 点击响应：埋点后跳转消息中心页面
     */
    override fun onClick(v: View) {
        trackMenuEvent("message", "4OvyEdiLK9KUNq1AQiHZM")
        linkBean?.link?.takeIf {
            it.isNotEmpty()
        }?.let {
            UrlRouter.execute(v.context, linkBean?.link)
        }
    }

    /**
     * 创建：初始化 Presenter 并注册 Tab 监听
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            // With a null context no presenter exists, and every refresh below becomes a no-op.
            mPresenter = MessageCenterPresenter(it, this)
        }

        // The service is looked up by interface name. If it is absent, no tab callbacks arrive and
        // mTabSelected stays true.
        val plugService: IPlugPersonalCenterService? =
            MicroContext.findServiceByInterface(IPlugPersonalCenterService::class.java.name)
        plugService?.registerTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A hidden cell, or a cell on an unselected tab, skips the refresh when the screen
        // resumes.
        if (showValue && mTabSelected) {
            mPresenter?.updateRedDot()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        val plugService: IPlugPersonalCenterService? =
            MicroContext.findServiceByInterface(IPlugPersonalCenterService::class.java.name)
        plugService?.unregisterTabChangeListener(this)
    }

    /**
     * Tab 切入：标记选中并按需刷新红点
     */
    override fun onTabEnter() {
        mTabSelected = true
        if (showValue) {
            mPresenter?.updateRedDot()
        }
    }

    override fun onTabLeave() {
        // While this is false, onResume skips the refresh until onTabEnter sets it true again.
        mTabSelected = false
    }

    /**
     * 是否有任意类型的新消息
     */
    private fun hasNew(): Boolean {
        // The check short-circuits, so if the alarm flag is true the family and notification keys
        // are not read.
        return hasNew("message_alarm_has_new") || hasNew("message_family_has_new") || hasNew("message_notification_has_new")
    }

    /**
     * 读取指定 key 的新消息标记
     */
    private fun hasNew(key: String): Boolean {
        return ThingSecurityPreferenceGlobalUtil.getBoolean(key)
    }

    /**
     * 更新 Cell 红点 UI
     */
    override fun updateRedDot() {
        // The result is cached before the rebind so that onBindViewHolder picks it up.
        this.hasNewMessage = hasNew()
        this.containerControl.updateCell(this)
    }

}
