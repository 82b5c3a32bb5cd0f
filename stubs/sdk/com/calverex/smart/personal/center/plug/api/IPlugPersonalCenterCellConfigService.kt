// Stand-in for the vendor personal center's plug-in contract that replaces cells and the config file (no plug-in registers one here).
package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow

interface IPlugPersonalCenterCellConfigService {
    fun replaceCells(): List<CustomCell>

    fun replaceShows(): List<ICellShow>

    fun replaceConfigFile(): String?
}
