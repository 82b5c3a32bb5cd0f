/*
 * Maps a nullable style number to the UiBizComponentsStyle with a matching no, or null when none
 * matches.
 */
package com.calverex.smart.personal.center.plug.widget

import com.calverex.smart.uibizcomponents.UiBizComponentsStyle

internal fun Int?.toUiBizComponentsStyle(): UiBizComponentsStyle? {
    return if (this != null) {
        UiBizComponentsStyle.values().find {
            it.no == this
        }
    } else {
        null
    }
}
