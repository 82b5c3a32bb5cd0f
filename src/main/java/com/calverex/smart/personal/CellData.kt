package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow

/** The merged personal center: its groups in order, the cells made for configured types, and plug-in show rules. */
class CellData(
    val groups: List<ArcherConfigGroupData>,
    val cells: List<CustomCell>,
    val shows: List<ICellShow>
)
