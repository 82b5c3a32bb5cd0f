/*
 * A personal-center tab cell for security modes. It is hidden on large screens in pad landscape
 * and otherwise gated by the "is_protect_support" pack flag. A click opens customLink when one is
 * set, and otherwise routes to the "miniApp" target with a fixed mode state and url in the bundle.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig

@ArcherCell(name = "personal_center_protect_setting", type = CellType.DEFAULT)
class ProtectSettingCell : PersonalTabCell("personal_center_protect_setting"), View.OnClickListener {

    override suspend fun show(): Boolean {
        // Both conditions must hold: not pad landscape, and the pack flag, which defaults to a
        // resource boolean, is true.
        return !LargeScreen.showAsPadLandScape(MicroContext.getApplication() as Context) && (PackConfig.getBoolean("is_protect_support", ThingSdk.getApplication().resources.getBoolean(R.bool.is_protect_support)))
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean()
        bean.apply {
            text = viewHolder.itemView.context.getString(R.string.hs_security_modes)
            iconResId = R.drawable.personal_icon_protect
            colorIconResId = R.drawable.personal_icon_protect6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val customLink = customLink
        // A configured custom link replaces the built-in destination entirely.
        if (customLink != null) {
            UrlRouter.execute(v.context, customLink)
            return
        }
        val bundle = Bundle().apply {
            L.d("DD", "mDisarmedState : 3")
            // The "mode_state" and "url" extras travel in the bundle handed to the "miniApp"
            // router builder.
            putInt("mode_state",3)

            putString("url", "godzilla://ty11wbxma5cphrpstq")
        }
        UrlRouter.execute(UrlRouter.makeBuilder(v.context,"miniApp", bundle))

    }

}
