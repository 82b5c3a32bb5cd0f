package com.calverex.smart.uibizcomponents.scenesTab

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.smart.widget.ThingTextView

/** The scene home's tab strip: one tab per page of its pager, and a "more" icon. */
interface IThingSceneScenesTab {
    fun getFeature(): ThingSceneScenesTabFeatureBean?

    fun setMoreOnClickListener(listener: View.OnClickListener)

    fun setViewPager(viewpager: ViewPager)

    fun updateIndicator()

    fun obtainMoreIcon(): ThingTextView

    /** The component's strip has its tab dots disabled (ThingSceneScenesTab), so no dot shows. */
    fun showTabDot(position: Int) {}

    fun hideTabDot(position: Int) {}
}
