/*
 * Personal-center cell that opens customer service and shows a red dot when there is something
 * new. The show() method sets the show flag from the pack config, and that flag together with the
 * tab-selected flag decides when the presenter is asked to refresh the red dot. The presenter's
 * model stores the new state in secure preferences and then calls back into updateRedDot. That
 * method reads the stored flag and asks the container to rebind, so onBindViewHolder draws the dot
 * from hasNew.
 */
package com.calverex.smart.personal.center.plug.cell.customerservice

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.aihelper.AiHelper
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.thingpackconfig.PackConfig

@ArcherCell(
    name = CustomerServiceCell.NAME,
    type = CellType.DEFAULT
)
class CustomerServiceCell : PersonalTabCell(NAME),
    View.OnClickListener, CustomerServiceContract.IView, ITabChangeListener {

    private var mPresenter: CustomerServiceContract.IPresenter? = null

    private var hasNew = false
    private var show = false
    /**
     * Starts as true so that the first resume can refresh the dot before any tab callback arrives.
     */
    private var mTabSelected = true
    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().also {
            it.text = viewHolder.itemView.context.getString(R.string.tab_customerservice)
            it.iconResId = R.drawable.personal_icon_phone_customer_service
            it.colorIconResId = R.drawable.personal_icon_custom_service6
            it.hasNew = hasNew
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        trackMenuEvent(ACTIVITY_CUSTOMER_SERVICE, null)
        AiHelper.syncInfo()
        AiHelper.enterAIHelpPage()
        UrlRouter.execute(v.context, "thingSmart://customerService")
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context != null) {
            mPresenter = CustomerServicePresenter(context, this)
        }
        serviceOf(IPlugPersonalCenterService::class)?.registerTabChangeListener(this)
        // This only redraws from the stored flag. No request is made until onResume or onTabEnter
        // runs with show set.
        updateRedDot()
    }

    override fun onResume() {
        // With the default getJustUpdateCellOnCreate, the base onResume returns at once, so only
        // the red dot request below runs.
        super.onResume()
        if(show && mTabSelected) {
            mPresenter?.updateRedDot()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        serviceOf(IPlugPersonalCenterService::class)?.unregisterTabChangeListener(this)
    }

    override fun onTabEnter() {
        mTabSelected = true
        if(show) {
            mPresenter?.updateRedDot()
        }
    }

    override fun onTabLeave() {
        mTabSelected = false
    }

    override fun updateRedDot() {
        // Read fresh on every call, so the dot reflects whatever the model last stored.
        hasNew = ThingSecurityPreferenceGlobalUtil.getBoolean("customer_service_new")
        containerControl.updateCell(this)
    }

    //region for-request
    override suspend fun show(): Boolean {
        // An empty or missing aihelp_config entry hides the cell and stops red dot requests, and
        // any non-empty value shows it.
        val config = PackConfig.getString("aihelp_config", "")
        if (config.isEmpty()) {
            show = false
            return false
        }
        show = true
        return true
    }
    //endregion

    companion object {
        const val NAME = "personal_center_customerservice_setting"

        const val ACTIVITY_CUSTOMER_SERVICE = "customerService"
    }
}
