/*
 * Adds the Google Home device entry, shown when the Google Home device service reports GHA support
 * and the login service does not report a temporary user. A click always opens the
 * google_home_dev_List route.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.google.home.api.AbsGoogleHomeDeviceService
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

@ArcherCell(name = "personal_center_gha_device", type = CellType.DEFAULT)
class GHADeviceCell : PersonalTabCell("personal_center_gha_device"), View.OnClickListener {

    companion object {
        private const val TAG = "GHADeviceCell"
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val text = viewHolder.itemView.context.getString(R.string.profile_gha_device_title)
        val bean = TabCellBean().apply {
            this.text = text
            this.iconResId = R.drawable.icon_personal_gha_device
            this.colorIconResId = R.drawable.icon_personal_gha_device6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Unlike the other cells here, there is no customLink or tracking step before routing.
        val builder = UrlRouter.makeBuilder(v.context, "google_home_dev_List")
        UrlRouter.execute(builder)
    }

    override suspend fun show(): Boolean {
        // A missing service counts as no support, which hides the cell.
        val isSupportGHA = serviceOf<AbsGoogleHomeDeviceService>()
            ?.isSupportGHA() ?: false
        // A missing login service counts as not temporary, so the GHA flag alone then decides.
        val isTemporaryUser = serviceOf<AbsLoginPlugService>()
            ?.isTemporaryUser() ?: false
        L.i(TAG, "isSupportGHA：$isSupportGHA，isTemporaryUser:$isTemporaryUser")
        // Support true with temporary false gives true; any other pair gives false.
        return (!isTemporaryUser && isSupportGHA) || false
    }
}
