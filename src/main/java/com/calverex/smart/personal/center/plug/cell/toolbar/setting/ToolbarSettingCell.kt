/*
 * Shows the settings icon in the personal center toolbar, opens the setting route when tapped, and
 * shows a red badge when something new is pending. Whether the cell shows at all is read once from
 * the dynamic link config and then cached. `onCreate` builds the presenter and registers for tab
 * changes. `onResume` and `onTabEnter` ask the presenter for a firmware check, but only while the
 * cell is shown and its tab is selected. The presenter answers through
 * `updateSettingRedDotStatus`, which stores the flag and asks the container to re-bind, so
 * `onBindView` applies the badge. `onDestroy` releases the presenter and unregisters the listener.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract.IPresenter
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract.IView
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingTextView

@ArcherCell(name = "personal_center_toolbar_setting", type = CellType.DEFAULT)
class ToolbarSettingCell : DefaultArcherCell(), View.OnClickListener, IView, ITabChangeListener {

    /**
     * Written only by `updateSettingRedDotStatus` and read only in `onBindView`, so a change
     * reaches the badge only after the container re-binds the cell.
     */
    private var hasNew: Boolean = false

    /**
     * Evaluated on first access and cached for the life of the cell; as a side effect it fills
     * `linkSetting`, and a missing config yields false.
     */
    private val show: Boolean by lazy {
        linkSetting =
            PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.SETTING,
                RouterConstants.getUri(ACTIVITY_SETTING)
            )
        linkSetting?.isShow ?: false
    }

    private var linkSetting: LinkBean? = null
    private var mPresenter: IPresenter? = null

    /**
     * 标志 Tab 是否已经选中
     */
    private var mTabSelected = true

    /**
     * Returns the cached lazy value, so a later change to the link config does not affect a cell
     * that already exists.
     */
    override suspend fun show(): Boolean {
        return show
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.personal_center_toolbar_setting, parent, false)

        // REDDOT 红点
        val badgeContainerSetting = view.findViewById<ThingBadge>(R.id.badge_container_setting)
        // Starts hidden, and `onBindView` decides the real state once `hasNew` is known.
        badgeContainerSetting?.setThingBadgeVisibility(View.GONE)
        val tvMenuSetting: ThingTextView = view.findViewById(R.id.tv_menu_setting)
        tvMenuSetting.setIconfont(feature.iconfontStyle, "popover_management_IC3_N1")
        tvMenuSetting.gravity = Gravity.CENTER
        tvMenuSetting.setVisibility(View.VISIBLE)
        tvMenuSetting.setOnClickListener(this)
        // 根据导航栏背景色动态设置文本颜色
        val backgroundThemeColor = headFeature.navBackgroundColor
        // Derives the icon colour from the navigation bar background through `ColorTextBlender`,
        // so the icon stays readable on any theme.
        tvMenuSetting.setTextColor(ColorTextBlender(backgroundThemeColor).n1)
        PersonalThemeInjector.applyProfileHeadIcon(tvMenuSetting)

        return view
    }

    override fun onBindView(view: View): IThingBaseData {
        // REDDOT 红点
        val badgeContainerSetting = view.findViewById<ThingBadge>(R.id.badge_container_setting)
        if (hasNew) {
            badgeContainerSetting?.setThingBadgeVisibility(View.VISIBLE)
            // Shifts the badge left 5 and down 6 so it sits on the icon's corner.
            badgeContainerSetting?.setBadgeOffset(-5, 6);
        } else {
            badgeContainerSetting?.setThingBadgeVisibility(View.GONE)
        }
        return super.onBindView(view)
    }

    override fun onClick(v: View) {
        // Records the statistics event before routing, so the event is logged even if navigation
        // fails.
        StatUtils.event("thing_7kw5doroybxg97o99y8bct8kfaonzhit")
        UrlRouter.execute(UrlBuilder(v.context, ACTIVITY_SETTING))
    }

    /**
     * Reads the shared static feature on every access rather than caching it.
     */
    private val headFeature: ProfilePictureFeatureBean
        get() {
        return PersonalProfileViewStub.FEATURE
        }

    private val feature: ThingPersonalCardFeatureBean
        get() {
        return TabCellViewHolder.feature
        }

    /**
     * The presenter exists only when a context is passed; with a null context `mPresenter` stays
     * null and every firmware check is silently skipped.
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            mPresenter = ToolbarSettingPresenter(it, this)
        }
        val service: IPlugPersonalCenterService? =
            MicroContext.findServiceByInterface(IPlugPersonalCenterService::class.java.name)
        service?.let {
            it.registerTabChangeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both conditions are needed: hidden cells never query, and a resume on another tab waits
        // for `onTabEnter`.
        if (show && mTabSelected) {
            mPresenter?.let {
                it.checkFirmwareUpdate()
            }
        }
    }

    /**
     * Mirrors `onCreate`: it destroys the presenter and removes the tab listener so the service
     * holds no reference to a dead cell.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        val service: IPlugPersonalCenterService? =
            MicroContext.findServiceByInterface(IPlugPersonalCenterService::class.java.name)
        service?.let {
            it.unregisterTabChangeListener(this)
        }
    }

    /**
     * Re-enters the tab and triggers a fresh check even without a lifecycle resume.
     */
    override fun onTabEnter() {
        mTabSelected = true
        if (show) {
            mPresenter?.let {
                it.checkFirmwareUpdate()
            }
        }
    }

    override fun onTabLeave() {
        mTabSelected = false
    }

    /**
     * The parameter `show` shadows the property; only the badge flag is set here, and `updateCell`
     * triggers the re-bind.
     */
    override fun updateSettingRedDotStatus(show: Boolean) {
        hasNew = show
        // REDDOT 红点
        containerControl.updateCell(this)
    }

    companion object {
        const val ACTIVITY_SETTING = "setting"
    }
}
