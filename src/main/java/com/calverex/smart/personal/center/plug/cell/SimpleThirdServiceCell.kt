/*
 * Shows a tab cell that opens the third-party service page, visible only when its
 * ThirdServiceConfig holds at least one service. The cell registers as a tab listener in onCreate.
 * Each onTabEnter asks the config to load its cached list and then refresh it from the network.
 * Every config callback calls updateCell, so show and binding run again. A click sends temporary
 * users to complete their profile and everyone else to the service page.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.ThirdServiceUtils

/**
 * third service cell
 *
 * @constructor Create empty Third service cell
 */
@ArcherCell(
    name = "personal_simple_third_service",
    type = CellType.DEFAULT
)
class SimpleThirdServiceCell: PersonalTabCell("personal_simple_third_service"), ITabChangeListener, View.OnClickListener {

    /**
     * Created on first use. Its callback runs updateCell after cached data loads, after fresh data
     * arrives, or after a request fails.
     */
    private val config: ThirdServiceConfig by lazy {
        ThirdServiceConfig { updateCell() }
    }

    override suspend fun show(): Boolean = config.show()

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean()
        bean.text =  viewHolder.itemView.context.getString(R.string.more_service_thirdparty_service)
        bean.iconResId = R.drawable.personal_icon_third_service
        bean.colorIconResId = R.drawable.personal_icon_third_service6
        viewHolder.update(bean)

        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onCreate(context: Context?) {
        PersonalCenterTabListenerManager.registerTabChangeListener(this)
    }

    override fun onDestroy() {
        config.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    override fun onTabEnter() {
        config.onCreate()
    }

    override fun onClick(v: View) {

        if (ThirdServiceUtils.isTemporaryUser()) {
            ThirdServiceUtils.gotoCompleteUserInfoViewController(v.context)
        } else {
            // isActiveService is passed as null when no list has loaded yet.
            ThirdServiceUtils.jumpMoreService(config.mServiceMoreBean?.isActiveService, v.context)
        }
    }

    override fun onTabLeave() {
    }

}
