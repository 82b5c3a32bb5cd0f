/*
 * Carries the device removal flow between its dialogs, the cloud checks and DeviceRemoveManager.
 * The choice dialog leads either to an unbind or to a factory reset. The mall credential check
 * decides whether a tip comes first, and the tip's answer decides whether removal goes on.
 * Outcomes reach the screen through the manager's handler callback as 1013, 1019 or 1020. Each
 * listener holds the manager and reads its context, device and ids when it fires, not when it is
 * built.
 */
package com.calverex.smart.device.remove.manager

import android.content.Intent
import android.provider.Settings
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.device.device_remove.R
import com.calverex.smart.device.remove.bean.MallCredentialResult
import com.calverex.smart.device.remove.proxy.DeviceCoreProxy
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** The remove choices: a single entry unbinds alone; else the first unbinds, the second also clears the device's data. */
internal class ShowChoiceListener(
    private val choice: Array<String>, private val manager: DeviceRemoveManager
) : FamilyDialogUtils.ChooseListener {
    /**
     * With one entry, any index unbinds through the single-entry dialog. With more, index 0
     * unbinds and every other index, for example 1, goes to the factory reset.
     */
    override fun onChoose(index: Int) {
        when {
            choice.size == 1 -> manager.showSingleUnBindDialog()
            index == 0 -> manager.showUnBindDialog()
            else -> manager.resumeFactorySegment()
        }
    }
}

/**
 * Runs the same unBindDevice as SingleUnBindDialogCallback.
 */
internal class UnBindDialogCallback(private val manager: DeviceRemoveManager) : () -> Unit {
    override fun invoke() = manager.unBindDevice()
}

internal class SingleUnBindDialogCallback(private val manager: DeviceRemoveManager) : () -> Unit {
    override fun invoke() = manager.unBindDevice()
}

/** Resets the device to factory settings, then removes its bluetooth bond as an unbind does. */
internal class ResumeFactorySegmentCallback(
    private val manager: DeviceRemoveManager, private val needHIDRemoveBond: Boolean,
    private val mac: String, private val needHandleBTDevice: Boolean
) : () -> Unit {
    override fun invoke() {
        // When the manager holds no device, mDevice is null, so no reset runs and no status is
        // sent.
        manager.mDevice?.resetFactory(object : IResultCallback {
            override fun onError(errorCode: String?, errorMessage: String?) {
                // On error the removal stops here: only the tip is shown and no status code goes
                // out.
                DeviceCoreProxy.getNetworkErrorHandlerService().showErrorTip(
                    manager.mContext, errorCode, manager.mContext.getString(R.string.fail) + " " + errorMessage
                )
            }

            override fun onSuccess() {
                // The order decides the outcome. A bluetooth link device drops its relation and an
                // HID device drops its bond, and both report 1020. Only a device needing neither
                // is reported removed at once, with 1019 or 1013.
                if (manager.btDeviceBean != null) {
                    manager.removeBtRelation()
                    manager.mHandlerCallback?.handlerMessageStatus(1020)
                } else if (needHIDRemoveBond) {
                    manager.removeBond(mac, "")
                    manager.mHandlerCallback?.handlerMessageStatus(1020)
                } else {
                    DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(manager.mDevId)
                    manager.mHandlerCallback?.handlerMessageStatus(if (needHandleBTDevice) 1019 else 1013)
                }
            }
        })
    }
}

/** A mall credential of the current home for one of the devices shows the tip; else, or on failure, removal goes on. */
internal class CheckMallCredentialStatusListener(
    private val callback: () -> Unit, private val manager: DeviceRemoveManager,
    private val objectIds: List<String>, private val isGateway: Boolean
) : Business.ResultListener<ArrayList<MallCredentialResult>> {
    override fun onFailure(response: BusinessResponse?, result: ArrayList<MallCredentialResult>?, apiName: String?) {
        callback.invoke()
    }

    override fun onSuccess(response: BusinessResponse?, result: ArrayList<MallCredentialResult>?, apiName: String?) {
        // The home id is null when the family service is not found or has no current home id, and
        // it is passed on as null.
        val homeId = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsBizBundleFamilyService>(AbsBizBundleFamilyService::class.java.name)
            ?.currentHomeId?.toString()
        if (manager.hasMallCredential(result, objectIds, homeId)) {
            // The callback is not run here, so removal now waits on the tip's answer.
            manager.showCheckSubscribeOrServiceTip(isGateway, null, null, true, callback)
        } else {
            callback.invoke()
        }
    }
}

/** The subscription tip's choice: go to the service page, delete anyway, or stop. */
internal class ShowCheckTipListener(
    private val isMall: Boolean, private val callback: () -> Unit, private val vasUrl: String?,
    private val arrDesc: Array<String>, private val manager: DeviceRemoveManager
) : FamilyDialogUtils.ChooseListener {
    override fun onChoose(index: Int) {
        val context = manager.mContext
        // Choices are matched by their displayed text, so arrDesc must hold these exact strings.
        // Any other text, such as a cancel entry, does nothing, and that stops the removal.
        when (arrDesc[index]) {
            // OK continues only for the mall tip; for a subscription tip it does nothing.
            context.getString(R.string.alert_ok) -> if (isMall) callback.invoke()
            context.getString(R.string.delete_continue) -> callback.invoke()
            // A null or empty service URL makes this choice do nothing.
            context.getString(R.string.goto_service) -> if (!vasUrl.isNullOrEmpty()) UrlRouter.execute(context, vasUrl)
        }
    }
}

/** The bond could not be removed: the user may unbind in the system settings; the device is gone from the cloud either way. */
internal class RemoveBondErrorListener(
    private val manager: DeviceRemoveManager, private val needHandleBTDevice: Boolean
) : FamilyDialogUtils.ConfirmAndCancelListener {
    /**
     * Opens the system Bluetooth settings first, then finishes just as cancel does.
     */
    override fun onConfirmClick() {
        manager.mContext.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        finish()
    }

    override fun onCancelClick() = finish()

    private fun finish() {
        // Both buttons end the same way: the device is reported removed, 1019 or 1013 is sent, and
        // the removal event fires, whether or not the bond was removed.
        DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(manager.mDevId)
        manager.mHandlerCallback?.handlerMessageStatus(if (needHandleBTDevice) 1019 else 1013)
        manager.deviceRemoveEvent()
    }
}
