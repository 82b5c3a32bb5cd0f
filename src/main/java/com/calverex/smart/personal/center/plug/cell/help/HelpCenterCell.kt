/*
 * Shows the help-center entry in the personal-center tab list and sends taps to a help page.
 * onCreate builds the presenter, registers this cell as a tab listener and loads the stored
 * feedback flag into hasNew. updateRedDot then asks containerControl to refresh the cell, and that
 * refresh runs through onBindViewHolder to draw the dot. The presenter is asked to recheck the dot
 * only while the cell is shown and its tab is selected, either on resume or on tab entry.
 * onDestroy releases the presenter and unregisters the listener, undoing what onCreate set up.
 */
package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.core.bean.LinkBean

/**
 * 帮助中心 Cell：列表项展示、点击后进入帮助页（含完善资料拦截与自定义链接）
 */
@ArcherCell(name = "personal_center_help", type = CellType.DEFAULT)
class HelpCenterCell : PersonalTabCell("personal_center_help"), View.OnClickListener,
    HelpCenterContract.IView, ITabChangeListener {

    companion object {
        const val ACTIVITY_HELP_CENTER = "helpCenter"
    }

    private var mPresenter: HelpCenterContract.IPresenter? = null
    /**
     * Cached red-dot state that is copied into every bound TabCellBean. Only updateRedDot changes
     * it.
     */
    private var hasNew: Boolean = false
    /**
     * Built on the first tap that has no custom link, then reused for every later tap.
     */
    private val linkBean: LinkBean by lazy {
        createLinkBean()
    }
    /**
     * Starts true so the first onResume can check the dot before any tab callback has arrived.
     */
    private var mTabSelected = true
    /**
     * Computed once, so show() and the red-dot guards always see the same answer.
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
            text = viewHolder.itemView.context.getString(R.string.help_center)
            iconResId = R.drawable.personal_icon_helpcenter
            colorIconResId = R.drawable.personal_icon_helpcenter6
            // The qualified this@HelpCenterCell is needed because TabCellBean has its own hasNew.
            // Without it, the bean's field would be assigned to itself.
            this.hasNew = this@HelpCenterCell.hasNew
        }
        viewHolder.update(bean = bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * 点击响应：埋点后交由 UrlRouter 跳转
     */
    override fun onClick(v: View) {
        trackMenuEvent("questions", "3d3afeb5377d0eb737f1bbb164f76ec4")
        StatUtils.event("thing_ijr93pol97n9hqs212qp57lxgklwh71g")

        // 判断用户是否完善资料
        if (isTemporaryUser()) {
            gotoCompleteUserInfoViewController(v.context)
            return
        }
        // A custom link takes precedence over the default linkBean link.
        val link = getCustomLink()
        if (link != null) {
            UrlRouter.execute(v.context, link)
        } else {
            UrlRouter.execute(v.context, linkBean.link)
        }
    }

    /**
     * 创建：初始化 Presenter、注册 Tab 监听并初始化红点状态
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            // With a null context mPresenter stays null, so every later mPresenter call does
            // nothing.
            mPresenter = HelpCenterPresenter(it, this)
        }
        serviceOf<IPlugPersonalCenterService>()?.registerTabChangeListener(this)
        // Draws the dot from the stored flag right away, before any presenter check has run.
        updateRedDot()
    }

    override fun onResume() {
        super.onResume()
        if (showValue && mTabSelected) {
            mPresenter?.checkRedDot()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        serviceOf<IPlugPersonalCenterService>()?.unregisterTabChangeListener(this)
    }

    /**
     * Tab 切入：标记为已选中并按需检查红点
     */
    override fun onTabEnter() {
        mTabSelected = true
        if (showValue) {
            mPresenter?.checkRedDot()
        }
    }

    /**
     * Tab 离开：标记为未选中
     */
    override fun onTabLeave() {
        mTabSelected = false
    }

    /**
     * 更新红点：从存储读取是否有新消息并刷新 Cell UI
     */
    override fun updateRedDot() {
        hasNew = ThingSecurityPreferenceGlobalUtil.getBoolean("message_feedback_new")
        this.containerControl.updateCell(this)
    }

    private fun isTemporaryUser(): Boolean {
        val loginService = serviceOf<AbsLoginPlugService>()
        return loginService?.isTemporaryUser() ?: false
    }

    private fun gotoCompleteUserInfoViewController(context: Context) {
        val loginService = serviceOf<AbsLoginPlugService>()
        loginService?.gotoCompleteUserInfoViewController(context)
    }
}
