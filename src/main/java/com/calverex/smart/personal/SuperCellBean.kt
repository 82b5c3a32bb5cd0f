package com.calverex.smart.personal

import com.calverex.smart.personal.center.plug.plug.TabCellBean

/** A cell of the personal config: the tab cell's look plus its type and the link it opens. */
class SuperCellBean(val cellType: String?, var link: String?) : TabCellBean()
