/*
 * Shows a "my orders" mall entry when the mall service enables it and supplies a user-center URL,
 * and routes a tap to a mall link. show() returns false on pad landscape before it consults the
 * service. onClick tracks the tap, then tries customLink, then the applet link, then the web URL.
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
import com.calverex.smart.thingmall.api.ThingMallService

@ArcherCell(name = "personal_center_mall", type = CellType.DEFAULT)
class MallCell : PersonalTabCell("personal_center_mall"), View.OnClickListener {

    override suspend fun show(): Boolean {
        // isShowAsPlatForm：iPad 显示时，开启平板布局开关，并且是横屏，即为 true
        val isShowAsPlatForm = LargeScreen.showAsPadLandScape(MicroContext.getApplication())
        if (isShowAsPlatForm) {
            return false
        }
        val mMallService = MicroContext.findServiceByInterface(ThingMallService::class.java.name) as? ThingMallService
        // Both must hold; a missing service makes the comparison false. Example:
        // isUserCenterShowMall true with an empty mallUserCenterUrl gives false.
        return mMallService?.isUserCenterShowMall == true && !mMallService.mallUserCenterUrl.isNullOrEmpty()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val item: TabCellBean = TabCellBean().apply {
            this.text = viewHolder.itemView.context.getString(R.string.thing_profile_myorder)
            this.iconResId = R.drawable.personal_icon_mall
            this.colorIconResId = R.drawable.personal_icon_mall6

        }
        viewHolder.update(item)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        trackMenuEvent("mall", null)

        // A non-null customLink is routed and the mall-service links below are not used.
        this.customLink?.let {
            UrlRouter.execute(v.context, it)
            return@onClick
        }
        val mMallService = MicroContext.findServiceByInterface(ThingMallService::class.java.name) as? ThingMallService
        val mallUserCenterUrl = mMallService?.mallUserCenterUrl
        val appletMallUserCenterLink = (MicroContext.findServiceByInterface(ThingMallService::class.java.name) as? ThingMallService)
            ?.appletMallUserCenterLink
        // The applet link takes priority over the web URL; if both are null or empty, the tap only
        // records the tracking event.
        if (!appletMallUserCenterLink.isNullOrEmpty()) {
            UrlRouter.execute(v.context, appletMallUserCenterLink)
        } else if (!mallUserCenterUrl.isNullOrEmpty()) {
            UrlRouter.execute(v.context, mallUserCenterUrl)
        }
    }

    override fun getJustUpdateCellOnCreate(): Boolean {
        return false
    }
}
