package com.calverex.smart.uibizcomponents.homeRoomTab

/** The views of a room tab component that its implementation works on. */
internal class RoomTabDescriber(private val roomTab: ThingHomeRoomTab) {
    val tabs get() = roomTab.mTab

    val moreIcon get() = roomTab.mMoreIcon
}
