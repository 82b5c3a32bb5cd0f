package com.calverex.smart.uibizcomponents.home.nav.api

/** The home page's navigation title: the current home's name. */
interface IThingHomeNav {
    var homeName: CharSequence?
}
