/*
 * Declares the message cell's red-dot roles: the view redraws the dot, while the presenter and
 * model both refresh it and both have onDestroy; the file-level helpers give the cell's link,
 * which may be null, and whether it shows.
 */
package com.calverex.smart.personal.center.plug.cell.message

import com.calverex.smart.personal.CellConfig
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

interface MessageCenterContract {
    interface IView {
        fun updateRedDot()
    }

    interface IPresenter {
        fun updateRedDot()

        fun onDestroy()
    }

    interface IModel {
        fun updateRedDot()

        fun onDestroy()
    }
}

/** The message center's link: the link config for it, else the messageCenter route. */
internal fun createLinkBean(): LinkBean? = PersonalCore.dynamicLinkConfig(
    PersonalLinkConfig.MESSAGE_CENTER,
    RouterConstants.getUri(MessageCenterCell.ACTIVITY_MESSAGE_CENTER)
)

/**
 * Visibility is CellConfig's message setting alone.
 */
internal fun createShow(): Boolean = CellConfig.showMessageCell()
