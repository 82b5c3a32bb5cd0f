/*
 * Shows a tab cell that routes to a custom link on click. It is shown when a local preference flag
 * is set or when the cloud personal configuration lists a webapp item. The cloud JSON is read from
 * secure preferences, and it is scanned only when the local flag is false.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

/**
 * webapp Cell
 *
 * @constructor Create empty Web app cell
 */
@ArcherCell(
    name = "personal_center_webapp",
    type = CellType.DEFAULT
)
class WebAppCell : PersonalTabCell("personal_center_webapp"), View.OnClickListener {

    override suspend fun show(): Boolean {
        val cloudJsonString =
            ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig")
        var isShow = PreferencesUtil.getBoolean("is_show_webapp")
        if (isShow) {
            return true
        } else {
            return hasWebappCellType(cloudJsonString)
        }
    }

    /**
     * Expects a JSON array of sections and returns true as soon as any component named "common"
     * has an item whose cellType is "webapp". The return true inside the lambdas leaves this whole
     * method. Sections, components or items that are not JSON objects are skipped.
     */
    private fun hasWebappCellType(cloudJsonString: String): Boolean {
        val componentSections = JSON.parseArray(cloudJsonString)
        return componentSections?.any {
            (it as? JSONObject)
                ?.getJSONArray("components")?.any { component ->
                    val componentName = (component as? JSONObject)?.getString("name")
                    if (componentName == "common") {
                        (component as JSONObject).getJSONArray("items")?.any { item ->
                            val cellType = (item as? JSONObject)?.getString("cellType")
                            if (cellType == "webapp") {
                                return true
                            }
                            return@any false
                        }
                    }
                    return@any false
                } ?: false
        } ?: false
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        // The bean is bound with its default values.
        viewHolder.update(TabCellBean())
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Nothing happens when getCustomLink returns null.
        getCustomLink()?.let {
            UrlRouter.execute(v.context, it)
        }

    }
}
