package com.calverex.smart.uibizcomponents.homeRoomTab.api

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The home page's room tabs: one tab per room page, and a "more" icon. */
interface IThingHomeRoomTab {
    fun setViewPager(viewPager: ViewPager)

    fun setMoreOnClickListener(listener: View.OnClickListener)
}
