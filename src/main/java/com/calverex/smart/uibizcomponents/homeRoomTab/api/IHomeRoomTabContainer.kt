package com.calverex.smart.uibizcomponents.homeRoomTab.api

/** The home page's room tab component: it hands out its room tab. */
interface IHomeRoomTabContainer {
    fun getHomeRoomTab(): IThingHomeRoomTab
}
