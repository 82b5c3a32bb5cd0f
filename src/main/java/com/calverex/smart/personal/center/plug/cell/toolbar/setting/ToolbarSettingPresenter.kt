/*
 * Bridges the toolbar settings cell and its model. Check requests are forwarded to the model,
 * whose results come back as handler messages. `handleMessage` turns each result into a red-dot
 * decision that also considers the DIY-home red dot. The presenter also watches family switches
 * for the whole span between construction and `onDestroy`.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import android.os.Message
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract.IPresenter
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract.IView
import com.calverex.smart.personal.core.PersonalCore

class ToolbarSettingPresenter(private val context: Context, private val mView: IView) :
    BasePresenter(context), IPresenter, OnFamilyChangeObserver {
    companion object{
        const val TAG = "PersonalCenterToolbarSettingPresenter"
    }
    /**
     * The model is given this presenter's handler, which is how its `resultSuccess` calls arrive
     * at `handleMessage`.
     */
    private val mModel = ToolbarSettingModel(context, mHandler)

    init {
        // Registers at construction, so `onDestroy` must always be called to remove this observer
        // from the family service.
        registerFamilyShiftObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterFamilyShiftObserver()
        mModel.onDestroy()
    }

    private fun registerFamilyShiftObserver() {
        (MicroServiceManager.getInstance()
            .findServiceByInterface(AbsFamilyService::class.java.name) as AbsFamilyService?)?.registerFamilyShiftObserver(
            this
        )
    }

    private fun unregisterFamilyShiftObserver() {
        (MicroServiceManager.getInstance()
            .findServiceByInterface(AbsFamilyService::class.java.name) as AbsFamilyService?)?.unRegisterFamilyShiftObserver(
            this
        )
    }

    override fun checkFirmwareUpdate() {
        mModel.checkFirmwareUpdate()
    }

    /**
     * On success the dot shows for `NEW_VERSION` or the DIY flag, so a null status counts only the
     * DIY flag. On cancel only the DIY flag counts.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            ToolbarSettingModel.WHAT_OTA_STATUS_SUCCESS -> {
                val result = msg.obj as Result
                val otaStatus = result.obj as HomeUpgradeStatus?
                mView.updateSettingRedDotStatus(otaStatus === HomeUpgradeStatus.NEW_VERSION || PersonalCore.isDiyHomeRedDotShow())
            }

            ToolbarSettingModel.WHAT_OTA_STATUS_CANCEL -> mView.updateSettingRedDotStatus(PersonalCore.isDiyHomeRedDotShow())
        }
        // Handled codes still fall through to the base handler.
        return super.handleMessage(msg)
    }

    override fun onFamilyShift(homeId: Long, homeName: String?) {
        L.i(TAG, "Shift family to: $homeName")
        // Switching homes runs no firmware check; the dot falls back to the DIY flag until the
        // next resume or tab entry.
        mView.updateSettingRedDotStatus(PersonalCore.isDiyHomeRedDotShow())
    }
}
