/*
 * Checks whether the current home has firmware updates and reports the outcome through
 * `BaseModel.resultSuccess` to the shared handler. A missing family service, an unknown home, a
 * non-admin user, a missing OTA service, or a failed request all send the cancel code with false.
 * Only a successful response sends the success code with the status.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.panel.ota.service.AbsOTACheckService
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract.IModel
import com.calverex.smart.sdk.api.IThingDataCallback

class ToolbarSettingModel internal constructor(context: Context, mHandler: SafeHandler) :
    BaseModel(context, mHandler), IModel {
    companion object {
        /**
         * These message codes must match the cases in the presenter's `handleMessage`.
         */
        const val WHAT_OTA_STATUS_SUCCESS = 18
        const val WHAT_OTA_STATUS_CANCEL = 19
    }

    override fun checkFirmwareUpdate() {
        val familyService: AbsFamilyService? =
            MicroContext.findServiceByInterface(AbsFamilyService::class.java.name)
        if (familyService == null) {
            resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
            return
        }
        val homeId = familyService.currentHomeId

        val homeBean = ThingHomeSdk.getDataInstance().getHomeBean(homeId)
        val otaCheckService: AbsOTACheckService? =
            MicroContext.findServiceByInterface(AbsOTACheckService::class.java.name)

        // Only home admins reach the OTA request; everyone else gets cancel.
        if (homeBean == null || !homeBean.isAdmin || otaCheckService == null) {
            resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
            return
        }

        // The home id is passed as a string, and a null status on success is forwarded unchanged.
        otaCheckService.checkHomeFirmwares(homeId.toString(), object : IThingDataCallback<HomeUpgradeStatus?> {
            override fun onError(errorCode: String, errorMessage: String) {
                resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
            }

            override fun onSuccess(result: HomeUpgradeStatus?) {
                resultSuccess(WHAT_OTA_STATUS_SUCCESS, result)
            }

        })

    }

    override fun onDestroy() {

    }

}
