/*
 * Adds the family management entry, whose visibility and target both come from a dynamic link
 * config for FAMILY_MANAGER, with the family_manage route URI passed as fallback. show() stores
 * the resulting LinkBean in linkFamily and onClick reads it later, so the click target is whatever
 * the last show() call found.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.base.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

@ArcherCell(name = "personal_center_family", type = CellType.DEFAULT)
class FamilyCell : PersonalTabCell("personal_center_family"), View.OnClickListener {

    override fun getJustUpdateCellOnCreate() = false

    companion object {
        const val ACTIVITY_FAMILY_MANAGE = "family_manage"
    }

    /**
     * Written by show() and read by onClick; it stays null until show() has run, or when the
     * config lookup returns null.
     */
    private var linkFamily: LinkBean? = null

    override suspend fun show(): Boolean {
        linkFamily = PersonalCore.dynamicLinkConfig(
            PersonalLinkConfig.FAMILY_MANAGER,
            RouterConstants.getUri(ACTIVITY_FAMILY_MANAGE)
        )
        // Shown only with a non-null link whose isShow is set and home manager support; the null
        // check short-circuits before the !! dereference.
        return linkFamily != null && linkFamily!!.isShow && PersonalCore.isSupportHomeManager()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.family_manage)
            // The string comes from the base module's R imported above, so this module's drawables
            // need their full R path.
            iconResId = com.calverex.smart.personal.center.plug.R.drawable.personal_icon_family
            colorIconResId = com.calverex.smart.personal.center.plug.R.drawable.personal_icon_family6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Called on every click, before the custom link check; the id string is passed as given.
        trackMenuEvent("family", "12CcnbbvnPSaJjkkhgLba")
        customLink?.let {
            UrlRouter.execute(v.context,it)
            return
        }

        // A null linkFamily or an empty link leaves the click without effect.
        if (!linkFamily?.link.isNullOrEmpty()) {
            UrlRouter.execute(
                v.context,
                linkFamily?.link
            )
        }
    }
}
