package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData

/** An item of a configured group; local is true for built-in cell types, false for custom ones. */
class SuperItem(
    type: String,
    val local: Boolean,
    val title: String,
    val icon: String,
    val defaultIcon: Int,
    val link: String?
) : ArcherConfigGroupData.Items() {
    init {
        cellType = type
    }

    fun toTabBean(): SuperCellBean = SuperCellBean(cellType, link).also {
        it.text = title
        it.iconUrl = icon
        it.iconResId = defaultIcon
        it.colorIconResId = defaultIcon
    }
}
