package com.calverex.smart.uibizcomponents.home.nav.api

/** The home page's navigation component: it hands out its home nav. */
interface IHomeNavContainer {
    val homeNav: IThingHomeNav
}
