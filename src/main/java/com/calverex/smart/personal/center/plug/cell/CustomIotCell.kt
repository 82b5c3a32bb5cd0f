/*
 * Wraps a SuperCellBean given at construction as a personal-center cell: binding hands the bean to
 * the view holder, and a click routes to its link.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.personal.SuperCellBean
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

class CustomIotCell(
    private val context: Context,
    private val cell: SuperCellBean
) : PersonalTabCell("custom"), View.OnClickListener {
    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        // The bean is cast, not converted, so it must be a TabCellBean instance or the cast
        // throws.
        viewHolder.update(cell as TabCellBean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null or empty link makes the click do nothing.
        if (!cell.link.isNullOrEmpty()) {
            UrlRouter.execute(context, cell.link)
        }
    }
}
