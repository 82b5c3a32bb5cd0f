/*
 * Maps each describer getter onto the card. Most getters return the card's own views directly. The
 * room name, status, divider and hide-tag views come from the card's centre status view, so they
 * are null when the card has none. The grid card has no function text, function list, recommend or
 * status-helper view, so those getters always return null. The feature bean is fetched by the
 * card's component name on its first use.
 */
package com.calverex.smart.uibizcomponents.home.devicecard

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ILargeDeviceCardDescriber
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/** The grid card's views: its room and status line are those of its status view (E). */
internal class GridCardDescriber(private val card: ThingHomeDeviceCard2) : ILargeDeviceCardDescriber {
    /**
     * It is fetched once and then kept, so later config changes are not seen. It is typed as the
     * grid bean but handed out as the base type, so a caller that needs minWidth or padMinWidth
     * must cast it.
     */
    private val feature: HomeDeviceGridCardFeatureBean by lazy {
        UIConfigUtil.getFeatureBean(card.componentName, HomeDeviceGridCardFeatureBean::class.java)
    }

    override fun getDeviceImageView(): ThingImageView? = card.deviceImageView
    override fun getDeviceNameView(): ThingTextView? = card.deviceNameView
    override fun getSwitchView(): ThingTextView? = card.switchView
    override fun getSwitchCompatView(): ThingImageView? = card.switchCompact
    override fun getSwitchOnView(): ThingTextView? = card.openView
    override fun getSwitchOffView(): ThingTextView? = card.closeView
    override fun getGroupIconView(): ThingTextView? = card.groupIconView
    /**
     * These return null when centre status is absent; the status, divider and hide-tag getters
     * below behave the same way.
     */
    override fun getRoomNameView(): ThingTextView? = card.deviceCenterStatusView?.getRoomNameView()
    override fun getStatusView(): ThingTextView? = card.deviceCenterStatusView?.getStatusView()
    override fun getOfflineView(): ThingTextView? = card.offlineView
    override fun getArrowView(): ThingTextView? = card.functionArrowView
    override fun getDividerView(): ThingTextView? = card.deviceCenterStatusView?.getDividerView()
    override fun getHideTagDividerView(): ThingTextView? = card.deviceCenterStatusView?.getHideTagDividerView()
    override fun getHideTagImagerView(): ThingImageView? = card.deviceCenterStatusView?.getHideTagImagerView()
    /**
     * These getters give null for every card, so callers must handle null.
     */
    override fun getDevFuncTextView(): ThingTextView? = null
    override fun getDevFuncRecyclerView(): RecyclerView? = null
    override fun getRecommendView(): LinearLayout? = null
    override fun getStatusHelperView(): View? = null
    /**
     * This is also the key the feature bean above is looked up by.
     */
    override fun getComponentName(): String = card.componentName
    override fun getFeatureBean(): HomeDeviceCardFeatureBean = feature
}
