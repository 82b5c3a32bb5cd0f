/*
 * Ties the help cell's parts together: the presenter checks the red dot and the view redraws it,
 * while the file-level helpers give the cell its link and decide whether it shows.
 */
package com.calverex.smart.personal.center.plug.cell.help

import com.calverex.smart.personal.CellConfig
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

interface HelpCenterContract {
    interface IView {
        fun updateRedDot()
    }

    interface IPresenter {
        fun checkRedDot()

        fun onDestroy()
    }
}

/** The help center's link: the link config for it, else the helpCenter route. */
internal fun createLinkBean(): LinkBean = PersonalCore.dynamicLinkConfig(
    PersonalLinkConfig.HELP_CENTER,
    RouterConstants.getUri(HelpCenterCell.ACTIVITY_HELP_CENTER)
)

/**
 * Whether the cell shows depends on CellConfig alone.
 */
internal fun createShow(): Boolean = CellConfig.showHelpCell()
