// Stand-in for the vendor scene module's relation utility: the current home and user of the session.
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.IFamilyToolBarService
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The relation is the current home, as the family service reports it. Each read of the id also
 * publishes it on [relationId], so collectors see a home switch at the next read.
 */
object RelationUtil {
    @JvmField
    val relationId = MutableStateFlow(0L)

    val user: User?
        get() = ThingHomeSdk.getUserInstance().user

    fun getRelationId(): Long {
        val family = MicroContext.findServiceByInterface<AbsBizBundleFamilyService>(AbsBizBundleFamilyService::class.java.name)
        return (family?.currentHomeId ?: 0L).also { relationId.value = it }
    }

    fun getRelationId_2(): Long = getRelationId()

    fun getUserHeadPic(): String? = user?.headPic

    fun isCurFamilySMBType(): Boolean = false

    /** Runs the block when the logged-in user administers the current home, that is, when it is one of the user's homes. */
    fun adminWithRestrictionCheck(context: Context, block: () -> Unit) {
        val homeId = getRelationId()
        if (SimulatedCloud.homesOfUser().orEmpty().any { it.homeId == homeId }) block()
    }

    fun getToolBarFamilyService(): IFamilyToolBarService? =
        MicroContext.findServiceByInterface(IFamilyToolBarService::class.java.name)

    fun showFamilyList(activity: Activity, anchor: View) {
        getToolBarFamilyService()?.showFamilyList(activity, anchor)
    }
}
