package com.calverex.smart.uibizcomponents.iconfonts

import android.widget.TextView

/**
 * Shows the named icon as plain text (no icon font ships): arrows as arrows, others as the last
 * lower-case word of the name ("management" for popover_management_IC3_N1).
 */
fun TextView.setIconfont(style: String?, iconName: String) {
    text = when {
        iconName.contains("arrow_right") -> "›"
        iconName.contains("arrow_down") -> "▾"
        else -> iconName.split('_').lastOrNull { word -> word.isNotEmpty() && word.all { it.isLowerCase() } } ?: iconName
    }
}

@JvmName("setIconfontOf")
fun setIconfont(view: TextView, style: String?, iconName: String) = view.setIconfont(style, iconName)
