package com.calverex.smart.uibizcomponents.iconfonts

import android.widget.TextView

/** Shows the named icon as a plain glyph (no icon font ships): arrows as arrows, others as a dot. */
fun TextView.setIconfont(style: String?, iconName: String) {
    text = when {
        iconName.contains("arrow_right") -> "›"
        iconName.contains("arrow_down") -> "▾"
        else -> "•"
    }
}

@JvmName("setIconfontOf")
fun setIconfont(view: TextView, style: String?, iconName: String) = view.setIconfont(style, iconName)
