/*
 * Shows a lighting-space settings entry in the personal center only for the current home's type 2
 * and opens a mini app on tap. onCreate registers a family-shift observer with the family service,
 * and onDestroy unregisters that same lazily created instance. Each home switch calls
 * containerControl.updateCell, so show() is evaluated again against the new current home.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

/**
 * 个人中心 - 灯环境设置
 */
@ArcherCell(name = "personal_center_lighting_SpaceInfo", type = CellType.DEFAULT)
class LightingSpaceCell : PersonalTabCell("personal_center_lighting_SpaceInfo"), View.OnClickListener {

    /**
     * Lazy, so register and unregister receive the identical observer object, which is created on
     * first use in onCreate.
     */
    private val onFamilyChangeObserver: OnFamilyChangeObserver by lazy {
        OnFamilyChangeObserver { familyId, familyName ->
            L.d("BaseArcherCell", "onFamilyShift to ${familyName} familyId：${familyId}")
            containerControl.updateCell(this)
        }
    }

    override suspend fun show(): Boolean {
        val service = MicroContext.findServiceByInterface(
            AbsFamilyService::class.java.name
        ) as? AbsFamilyService ?: return false
        // If the family service cannot be found, the entry is hidden.
        return service.getCurrentHomeType(service.currentHomeId) == 2
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val item = TabCellBean().apply {
            this.text = viewHolder.itemView.context.getString(R.string.lightingSpaceInfo_setting)
            this.iconResId = R.drawable.personal_icon_lighting
            this.colorIconResId = R.drawable.personal_icon_lighting6
        }
        viewHolder.update(item)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val bundle = Bundle()
        // Passed under the "url" key to the "miniApp" route built below.
        bundle.putString("url", "godzilla://tyen3xhcf1agnwfdgz")
        UrlRouter.execute(
            UrlRouter.makeBuilder(v.context, "miniApp", bundle)
        )
    }


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // If the service is missing, no observer is registered and home switches will not refresh
        // the cell.
        MicroContext.findServiceByInterface<AbsFamilyService>(
            AbsFamilyService::class.java.name
        )?.registerFamilyShiftObserver(onFamilyChangeObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        MicroContext.findServiceByInterface<AbsFamilyService>(
            AbsFamilyService::class.java.name
        )?.unRegisterFamilyShiftObserver(onFamilyChangeObserver)
    }
}
