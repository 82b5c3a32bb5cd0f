/*
 * Lets code such as the card UI bean behind ThingHomeDeviceLinearCardUIBean reach a card's views
 * through a describer passed in, without depending on a concrete layout class.
 */
package com.calverex.smart.uibizcomponents.homedevicelinearcard

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/** A device card's views (null where the card has none), its component name and feature config. */
interface ILargeDeviceCardDescriber {
    /**
     * Every view getter is nullable, so code that uses one has to handle a card whose layout lacks
     * that view.
     */
    fun getDeviceImageView(): ThingImageView?
    fun getDeviceNameView(): ThingTextView?
    fun getSwitchView(): ThingTextView?
    fun getSwitchCompatView(): ThingImageView?
    fun getSwitchOnView(): ThingTextView?
    fun getSwitchOffView(): ThingTextView?
    fun getGroupIconView(): ThingTextView?
    fun getRoomNameView(): ThingTextView?
    fun getStatusView(): ThingTextView?
    fun getOfflineView(): ThingTextView?
    fun getArrowView(): ThingTextView?
    fun getDividerView(): ThingTextView?
    fun getHideTagDividerView(): ThingTextView?
    fun getHideTagImagerView(): ThingImageView?
    fun getDevFuncTextView(): ThingTextView?
    fun getDevFuncRecyclerView(): RecyclerView?
    fun getRecommendView(): LinearLayout?
    fun getStatusHelperView(): View?
    fun getComponentName(): String
    /**
     * Typed as the base feature bean, so a list card may return a HomeDeviceLinearCardFeatureBean
     * here; unlike the views, this and the component name are declared non-null.
     */
    fun getFeatureBean(): HomeDeviceCardFeatureBean
}
