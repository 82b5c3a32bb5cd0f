// Stand-in for the vendor personal center's plain cell base: a cell that makes its own view and refreshes it on create, and on resume unless it says otherwise.
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell

abstract class DefaultArcherCell : AbsBaseArcherCell() {

    protected open fun getJustUpdateCellOnCreate() = true

    override fun onBindView(root: View): IThingBaseData? = null

    override fun onCreate(context: Context?) {
        containerControl.updateCell(this as IArcherCell)
    }

    override fun onResume() {
        if (!getJustUpdateCellOnCreate()) {
            containerControl.updateCell(this as IArcherCell)
        }
    }
}
