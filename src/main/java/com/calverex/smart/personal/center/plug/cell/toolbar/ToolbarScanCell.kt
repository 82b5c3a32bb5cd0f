/*
 * Toolbar cell for the scan entry, shown when PersonalCore reports scan support. It draws a scan
 * iconfont tinted against the profile header's nav background. A click logs a stat event and
 * routes to the scan page with a source extra. The styling reads the shared feature beans from
 * PersonalProfileViewStub and TabCellViewHolder through getters at inflation time rather than
 * caching them.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.statapi.StatService
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingTextView

@ArcherCell(
    name = "personal_center_toolbar_scan",
    type = CellType.DEFAULT
)
class ToolbarScanCell : DefaultArcherCell(),
    View.OnClickListener {

    companion object {
        const val ROUTER_SCAN = "scan"
        const val SOURCE_FROM_DEVICE_TYPE = "4"
    }

    override fun getJustUpdateCellOnCreate(): Boolean {
        return false
    }

    /**
     * These computed getters re-read the shared static feature on every access, so a changed value
     * is picked up the next time the view is inflated.
     */
    private val headFeature: ProfilePictureFeatureBean
        get() {
            return PersonalProfileViewStub.FEATURE
        }

    private val tabCellFeature: ThingPersonalCardFeatureBean
        get() {
            return TabCellViewHolder.feature
        }

    override suspend fun show(): Boolean {
        return PersonalCore.isSupportScan()
    }

    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_center_toolbar_scan, parent, false).apply {
                findViewById<ThingTextView>(R.id.tv_menu_scan)?.apply {
                    setIconfont(
                        this,
                        tabCellFeature.iconfontStyle,
                        "navbar_scanning_IC3_N1"
                    )
                    visibility = View.VISIBLE
                    gravity = Gravity.CENTER
                    setOnClickListener(this@ToolbarScanCell)
                    // ColorTextBlender derives text colors from the nav background, and its n1
                    // shade is applied here. applyProfileHeadIcon runs after the color is set, so
                    // any styling it applies takes precedence.
                    val colorTextBlender = ColorTextBlender(headFeature.navBackgroundColor)
                    setTextColor(colorTextBlender.n1)
                    PersonalThemeInjector.applyProfileHeadIcon(this)
                }
            }
    }

    override fun onClick(v: View?) {
        // Routing needs an Activity; a click from any other context is ignored and no stat event
        // is logged.
        val context = v?.context as? Activity ?: return
        serviceOf<StatService>()?.event("thing_1rryax6ldkbwjjjp4p6642gray3w3p1q")
        val bundle = Bundle().apply {
            putString("extra_source_from", SOURCE_FROM_DEVICE_TYPE)
        }
        // Routes to the scan name in ROUTER_SCAN through UrlRouter, with the bundle attached so
        // extra_source_from goes along with the route.
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                ROUTER_SCAN
            ).putExtras(bundle)
        )
    }
}
