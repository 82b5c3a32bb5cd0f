package com.calverex.smart.personal.center.plug.plug

/** What a tab cell row shows: its title, its icon (template 1 and template 6) and a red dot. */
open class TabCellBean {
    var text: String? = null
    var iconUrl: String? = null
    var iconResId: Int = 0
    var colorIconResId: Int = 0
    var hasNew: Boolean = false
}
