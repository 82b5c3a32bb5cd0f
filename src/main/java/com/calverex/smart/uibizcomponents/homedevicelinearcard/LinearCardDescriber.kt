/*
 * Adapts a ThingHomeDeviceLinearCard to the ILargeDeviceCardDescriber interface by handing back
 * the card's sub-view fields one by one. Each getter reads the card's field when it is called, so
 * it returns null for any sub-view the card does not hold at that moment. The feature bean is
 * looked up once, lazily, under the card's component name. The card builds this describer and
 * passes it into its UI bean.
 */
package com.calverex.smart.uibizcomponents.homedevicelinearcard

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.feature.HomeDeviceLinearCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

internal class LinearCardDescriber(private val cardView: ThingHomeDeviceLinearCard) :
    ILargeDeviceCardDescriber {

    /**
     * Resolved on first use and then cached. The `!!` throws NullPointerException if UIConfigUtil
     * has no bean for the component name, and the cast throws ClassCastException if the bean is of
     * another type.
     */
    private val feature: HomeDeviceLinearCardFeatureBean by lazy {
        UIConfigUtil.getFeatureBean(
            cardView.componentName,
            HomeDeviceLinearCardFeatureBean::class.java
        )!! as HomeDeviceLinearCardFeatureBean
    }

    override fun getDeviceImageView(): ThingImageView? = cardView.deviceImageView

    override fun getDeviceNameView(): ThingTextView? = cardView.deviceNameView

    override fun getSwitchView(): ThingTextView? = cardView.switchView

    override fun getSwitchCompatView(): ThingImageView? = cardView.switchCompatView

    override fun getSwitchOnView(): ThingTextView? = cardView.openView

    override fun getSwitchOffView(): ThingTextView? = cardView.closeView

    override fun getGroupIconView(): ThingTextView? = cardView.groupIconView
    override fun getRoomNameView(): ThingTextView? = cardView.roomNameView

    override fun getStatusView(): ThingTextView? = cardView.statusView

    override fun getOfflineView(): ThingTextView? = cardView.offlineView

    /**
     * The linear card has no arrow sub-view, so callers always get null here.
     */
    override fun getArrowView(): ThingTextView? = null

    override fun getDividerView(): ThingTextView? = cardView.dividerView

    /**
     * Backed by the card's field under key "P", not by the main divider under key "G".
     */
    override fun getHideTagDividerView(): ThingTextView? = cardView.dividerViewfirst

    override fun getHideTagImagerView(): ThingImageView? = cardView.imvIsHide

    override fun getDevFuncTextView(): ThingTextView? = cardView.devFuncTextView

    override fun getDevFuncRecyclerView(): RecyclerView? = cardView.devFuncRecyclerView

    override fun getRecommendView(): LinearLayout? = cardView.recommendSceneView

    override fun getStatusHelperView(): View? = cardView.vStatusHelperView

    override fun getComponentName(): String = cardView.componentName

    /**
     * Returns the lazily loaded linear-card bean as the base HomeDeviceCardFeatureBean type.
     */
    override fun getFeatureBean(): HomeDeviceCardFeatureBean = feature
}
