/*
 * Adds a camera module settings entry that is hidden in pad landscape layout and otherwise gated
 * by the is_support_camera_setting pack-config value. A click prefers the inherited customLink and
 * falls back to opening a mini app through the miniApp route with a fixed url.
 */
package com.calverex.smart.personal.center.plug.cell

import android.os.Bundle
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
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig

@ArcherCell(name = "personal_center_camera_module_setting", type = CellType.DEFAULT)
class CameraModuleSettingCell : PersonalTabCell("personal_center_camera_module_setting"),
    View.OnClickListener {

    override suspend fun show(): Boolean {
        // Both parts must hold, so pad landscape hides the cell whatever the config says;
        // otherwise the PackConfig value decides, with the bundled boolean resource passed as its
        // default.
        return !LargeScreen.showAsPadLandScape(MicroContext.getApplication()) &&
                PackConfig.getBoolean(
                    "is_support_camera_setting",
                    ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_camera_setting)
                )
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.ipc_camera_module_setting)
            iconResId = R.drawable.personal_icon_camera_module
            colorIconResId = R.drawable.personal_icon_camera_module6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A non-null customLink wins, and the early return skips the mini app route.
        customLink?.let {
            UrlRouter.execute(v.context, it)
            return
        }
        // 打开小程序，摄像头管理模块
        val bundle = Bundle().apply {
            // The url is passed through unchanged as the bundle's url extra.
            putString("url", "godzilla://ty0es05oacfcqdeqau")
        }
        val builder = UrlRouter.makeBuilder(v.context, "miniApp", bundle)
        UrlRouter.execute(builder)
    }
}
