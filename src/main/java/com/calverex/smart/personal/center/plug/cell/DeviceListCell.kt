/*
 * Adds the device list entry, hidden in pad landscape layout and otherwise shown when PersonalCore
 * reports device list support. A click first calls trackMenuEvent with deviceList, then opens
 * customLink when it is set, or else the sub_device_list route.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.PersonalCore

@ArcherCell(name = "personal_center_device_list", type = CellType.DEFAULT)
class DeviceListCell : PersonalTabCell("personal_center_device_list"), View.OnClickListener {

    companion object {
        const val ACTIVITY_SUB_DEVICE_LIST = "sub_device_list"
    }

    override suspend fun show(): Boolean {
        // The landscape check runs first, so PersonalCore is not consulted when it is true.
        return !LargeScreen.showAsPadLandScape(MicroContext.getApplication()) &&
                PersonalCore.isSupportDeviceList()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_device_list_entry)
            iconResId = R.drawable.personal_icon_device_list
            colorIconResId = R.drawable.personal_icon_device_list6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Tracking runs before the link choice, so it happens for both the custom link and the
        // default route.
        trackMenuEvent("deviceList", null)
        customLink?.let {
            UrlRouter.execute(v.context,it)
            return
        }

        // Reached only when customLink is null.
        UrlRouter.execute(UrlRouter.makeBuilder(v.context, ACTIVITY_SUB_DEVICE_LIST))
    }
}
