package com.calverex.smart.uibizcomponents.home.weather.api

import android.view.View

/** The home page's comfortable-space card with no data: title, content, icon and a "new" tag. */
interface IThingComfortableSpaceEmpty {
    var view: View
    var title: CharSequence?
    var content: CharSequence?
    var icon: String?

    fun setNewTagVisible(show: Boolean)
}
