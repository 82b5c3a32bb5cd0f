/*
 * Routes the room-tab calls through RoomTabDescriber to the component's views: the pager goes to
 * the tab strip and the click listener goes to the more icon.
 */
package com.calverex.smart.uibizcomponents.homeRoomTab

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IThingHomeRoomTab
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont

/** The room tabs over the component's tab strip (A) and "more" icon (B). */
internal class HomeRoomTabImpl(private val describer: RoomTabDescriber) : IThingHomeRoomTab {
    fun setup() {
        // The icon's text becomes "more", the last lower-case word of the name.
        describer.moreIcon.setIconfont(null, "segement_more")
    }

    override fun setViewPager(viewPager: ViewPager) {
        // When there is no tab strip, the pager is left unattached.
        describer.tabs?.setViewPager(viewPager)
    }

    override fun setMoreOnClickListener(listener: View.OnClickListener) {
        describer.moreIcon.setOnClickListener(listener)
    }
}
