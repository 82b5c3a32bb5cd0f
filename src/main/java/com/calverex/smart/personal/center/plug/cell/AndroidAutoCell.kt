/*
 * Provides a personal-center entry for Android Auto that is shown only when two pack-config flags
 * and the foreign-account check are all true. Binding fills a TabCellBean with the title and two
 * icons and makes the cell its own click listener. A click sends temporary users to complete their
 * account info, shows a toast below API 28, and otherwise routes to the scene_android_auto page
 * with the title. Between onCreate and onDestroy the cell keeps a home-detail observer registered,
 * which asks the container to refresh the cell when a result belongs to the current home.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Build
import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.family.base.utils.TemporaryUserUtils
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.toast.ThingToast

@ArcherCell(name = "personal_center_android_auto", type = CellType.DEFAULT)
class AndroidAutoCell : PersonalTabCell("personal_center_android_auto"), View.OnClickListener {

    companion object {
        private const val TAG = "AndroidAutoCell"
        /**
         * Route key for the Android Auto page opened in onClick.
         */
        const val ACTIVITY_ANDROID_AUTO = "scene_android_auto"
    }

    /**
     * Held in a field so onDestroy unregisters the very instance that onCreate registered.
     */
    private val familyDetailObserver: GetHomeDetailFirstResultObserver =
        object : GetHomeDetailFirstResultObserver() {
            override fun onResult(homeBean: HomeBean, isLocalCache: Boolean) {
                val curFamilyId = serviceOf<AbsFamilyService>()?.getCurrentHomeId()
                L.i(
                    TAG,
                    "onHomeDetailResult, curFamilyId: $curFamilyId. isLocalCache: $isLocalCache, " +
                            "familyId=${homeBean.homeId}, familyName=${homeBean.name}, isAdmin=${homeBean.isAdmin}"
                )
                // A null current id, or a result for another home (current 100, result 200),
                // leaves the cell as it is; only a match calls updateCell, whether the result came
                // from the local cache or not.
                if (curFamilyId != null && curFamilyId == homeBean.homeId) {
                    containerControl.updateCell(this@AndroidAutoCell)
                }
            }
        }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val text = viewHolder.itemView.context.getString(R.string.profile_car_title_android)
        val bean = TabCellBean().apply {
            this.text = text
            this.iconResId = R.drawable.icon_personal_android_auto
            this.colorIconResId = R.drawable.icon_personal_android_auto6
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Temporary users never reach the API check or the route; they are sent to complete their
        // info first.
        if (isGuestUser()) {
            TemporaryUserUtils.toCompleteUserInfo(v.context)
        } else {
            val sdkVersion: Int = Build.VERSION.SDK_INT
            // API level 28 is Android 9, so on older systems the page is not opened and only a
            // toast is shown.
            if (sdkVersion < 28) {
                ThingToast.show(v.context, v.context.getString(R.string.car_upgrade_android_version))
            } else {
                val title = v.context.getString(R.string.profile_car_title_android)
                val openBuilder =
                    UrlRouter.makeBuilder(v.context, ACTIVITY_ANDROID_AUTO)
                // The same string shown on the cell is handed to the routed page under the key
                // title.
                openBuilder.putString("title", title)
                UrlRouter.execute(openBuilder)
            }
        }
    }

    override suspend fun show(): Boolean {
        // 是否支持智能, 家庭场景
        val isSceneSupport =
            PackConfig.staticValueBoolean("is_scene_support", false)
        // 是否支持carplay & android auto
        val isSupportCarplayAndAuto =
            PackConfig.staticValueBoolean("is_support_carplay_and_auto", false)
        // 是否海外账号
        val isForeignAccount = ThingBaseSdk.isForeignAccount()
        L.i(TAG, "isForeignAccount: $isForeignAccount")
        // All three must be true, and both config flags default to false, so a missing key hides
        // the cell.
        return isSceneSupport && isSupportCarplayAndAuto && isForeignAccount
    }


    private fun isGuestUser(): Boolean {
        return TemporaryUserUtils.isTemporaryUser()
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // A null service means nothing is registered, and the matching call in onDestroy is then
        // skipped too.
        serviceOf<AbsFamilyService>()?.registerFirstResultObserver(familyDetailObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceOf<AbsFamilyService>()?.unregisterFirstResultObserver(familyDetailObserver)
    }
}
