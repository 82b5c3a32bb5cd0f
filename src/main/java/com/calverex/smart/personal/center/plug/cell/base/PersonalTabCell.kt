/*
 * Shared base for personal-center tab cells keyed by a name: it inflates the common tab layout,
 * looks up the custom cell configuration stored under that name in CustomCellDataManager, and
 * sends tracking events for menu taps.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.api.MicroContext
import com.calverex.smart.personal.CustomCellDataManager
import com.calverex.smart.personal.SuperCellBean
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.stencil.utils.UmengHelper
import java.util.HashMap

abstract class PersonalTabCell(private val name: String) : BaseArcherCell<TabCellViewHolder>() {

    internal fun getCustomConfig(): SuperCellBean? {
        return CustomCellDataManager.getCustomBean(name)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TabCellViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_item_tab_cell,
            parent,
            false
        )
        // The holder gets a reference to getCustomConfig, not its result, so each call the holder
        // makes repeats the lookup by name.
        return TabCellViewHolder(view, ::getCustomConfig)
    }

    protected fun getCustomLink(): String? {
        // Null when no custom configuration exists for this name.
        return getCustomConfig()?.link
    }

    /** The same link for the cells that read it as a property. */
    protected val customLink: String?
        @JvmName("customLinkProperty") get() = getCustomLink()

    /**
     * Each argument is used only when it is non-null and non-empty, and a tag is sent as the
     * position value of one fixed event. For example, trackMenuEvent("customerService", null)
     * sends only that event.
     */
    protected fun trackMenuEvent(tag: String?, eventName: String?) {
        if (!tag.isNullOrEmpty()) {
            val map = HashMap<String, String>()
            map["position"] = tag
            StatUtils.event("thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", map)
        }

        if (!eventName.isNullOrEmpty()) {
            // "event_" events go to Umeng, everything else to the stat utility
            if (!eventName.startsWith("event_")) {
                StatUtils.event(eventName);
            } else {
                // When no application is available, the event is dropped.
                MicroContext.getApplication()?.let {
                    UmengHelper.event(it, eventName)
                }
            }
        }
    }
}
