/*
 * Shows a third-party service card whose contents come from a ThirdServiceConfig. The cell
 * registers as a tab listener in onCreate, and each onTabEnter makes the config load its cached
 * list and start a network refresh. Every config callback calls updateCell. show stays false until
 * a non-empty list is available, and onBindViewHolder turns the current list into a
 * ThirdVoiceServiceBean for the inflated holder.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.BaseArcherCell
import com.calverex.smart.personal.center.plug.plug.ThirdServiceViewHolder

/**
 * third service cell
 *
 * @constructor Create empty Third service cell
 */
@ArcherCell(
    name = "personal_center_third_service",
    type = CellType.DEFAULT
)
class ThirdServiceCell : BaseArcherCell<ThirdServiceViewHolder>(), ITabChangeListener {
    /**
     * 第三方服务网数据源
     */
    private val config: ThirdServiceConfig by lazy {
        // Because the config is lazy, it is created on first use by show, binding, onTabEnter or
        // onDestroy.
        ThirdServiceConfig { updateCell() }
    }

    //---------------------生命周期相关方法----------------------------------------
    override fun onCreate(context: Context?) {
        PersonalCenterTabListenerManager.registerTabChangeListener(this)
    }

    override fun onDestroy() {
        config.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    //---------------------ViewHolder相关方法----------------------------------------
    override suspend fun show(): Boolean = config.show()

    override fun onCreateViewHolder(parent: ViewGroup): ThirdServiceViewHolder {
        return ThirdServiceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.personal_item_third_service, parent, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ThirdServiceViewHolder) {
        // When no data has loaded, the bean has an empty list, type NONE and activeService true.
        viewHolder.update(config.initThirdServiceBean(viewHolder.itemView.context))
    }

    override fun onTabEnter() {
        config.onCreate()
    }

    override fun onTabLeave() {
    }
}
