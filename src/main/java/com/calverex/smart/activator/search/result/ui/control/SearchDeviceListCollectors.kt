/*
 * Connects the activation flows to SearchDeviceListPresenter. Each FlowCollector passes what it
 * receives to the presenter or its view, and the functions build callbacks for Wi-Fi lists and for
 * the edit-device dialog. Successes go to successLogic. Failures and cloud limits both go to
 * failureDisplayLogic, limits without retry and with their limit bean in the last argument. Found
 * devices are matched by unique id against the view's rows. The edit dialog's confirm renames
 * through the cloud only when the name changed, applies the checked room, updates the home-page
 * set and dismisses.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.view.View
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import kotlinx.coroutines.flow.FlowCollector

/** An activated device: shown as added. */
internal class ActiveSucceedCollector(private val presenter: SearchDeviceListPresenter) :
    FlowCollector<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>> {
    /**
     * Passes the mode, device and extra info on unchanged; the mode may be null.
     */
    override suspend fun emit(value: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) =
        presenter.successLogic(value)
}

/** A device whose activation failed: shown with its error, the next one goes on. */
internal class ActiveFailureCollector(private val presenter: SearchDeviceListPresenter) : FlowCollector<ThingDeviceActiveErrorBean> {
    /**
     * Takes retry ability and message from the error bean. The last argument is null here;
     * ActiveLimitedCollector fills that place with its limit bean.
     */
    override suspend fun emit(value: ThingDeviceActiveErrorBean) =
        presenter.failureDisplayLogic(value.errCode, value.mode, value.uniqueId, value.canRetry, value.errMsg, null, null)
}

/** A device that a limit of the cloud held back. */
internal class ActiveLimitedCollector(private val presenter: SearchDeviceListPresenter) : FlowCollector<ThingDeviceActiveLimitBean> {
    /**
     * Same call as a failure, but canRetry is always false and there is no message.
     */
    override suspend fun emit(value: ThingDeviceActiveLimitBean) =
        presenter.failureDisplayLogic(value.errCode, value.mode, value.uniqueId, false, null, null, value)
}

/** A plug-and-play device that joined while its Wi-Fi list was read, or why it could not. */
internal class PlugPlayMidStateCollector(private val presenter: SearchDeviceListPresenter) :
    FlowCollector<Triple<DeviceBean?, Int, String?>> {
    override suspend fun emit(value: Triple<DeviceBean?, Int, String?>) {
        val (device, code, msg) = value
        // Set before the checks, so the first query counts as decided whatever it returned.
        presenter.mPlugPlayFirstQueryDecided = true
        // A device matching the current row marks plug-and-play activated. Otherwise only a
        // fallback code turns plug-and-play off for the session; any other code changes nothing.
        if (device != null && presenter.isPlugPlayDeviceMatchCurrent(device)) {
            presenter.mPlugPlayState = SearchDeviceListPresenter.PlugPlayState.Activated(device)
        } else if (presenter.isPlugPlayFallbackCode(code)) {
            presenter.disablePlugPlayForSession("code $code: $msg")
        }
    }
}

/** A device that the scan found: a new row, unless the list has it. */
internal class ScanDeviceCollector(private val presenter: SearchDeviceListPresenter) : FlowCollector<ThingActivatorScanDeviceBean> {
    override suspend fun emit(value: ThingActivatorScanDeviceBean) {
        // Rows are matched by uniqueId, so a device reported many times gets one row. Each
        // emission scans all rows.
        if (presenter.mView.allData.none { it.uniqueId == value.uniqueId }) {
            i("found ${value.uniqueId} ${value.name}")
            presenter.mView.addData(ThingDisplayActiveBean(value))
        }
    }
}

/** The Wi-Fi list of a device that stopped for Wi-Fi: the user picks its Wi-Fi. */
internal class FetchWifiListCallback(private val bean: ThingDisplayActiveBean, private val presenter: SearchDeviceListPresenter) {
    operator fun invoke(result: List<ThingActiveWifiInfoBean>) {
        i("${bean.uniqueId} sees ${result.size} Wi-Fi networks")
        presenter.updateCurrentItem(bean)
        // Makes this row current, then opens Wi-Fi input with the row's plug-and-play flag and 5
        // GHz support. The list itself is only counted in the log.
        presenter.openWifiInput(bean.isPlugPlay, bean.scanDeviceBean.isSupport5G)
    }
}

/**
 * Passes a refreshed Wi-Fi list straight to the waiting request callback.
 */
internal fun deviceSsidListRefreshCallback(callback: WifiRequestCallback): (List<ThingActiveWifiInfoBean>) -> Unit =
    { callback.onRequestCallback(it) }

/** The first device's Wi-Fi list is read: it waits again and the user picks the Wi-Fi. */
internal fun deviceSsidListStartCallback(
    isMulti: Boolean,
    presenter: SearchDeviceListPresenter,
    bean: ThingDisplayActiveBean,
): (List<ThingActiveWifiInfoBean>) -> Unit = { list ->
    i("${bean.uniqueId} sees ${list.size} Wi-Fi networks")
    presenter.mView.itemStartEffect(listOf(bean))
    presenter.openWifiInput(isMulti, bean.scanDeviceBean.isSupport5G)
}

/** Whether activated devices join the DIY home page without being chosen one by one. */
internal fun autoAddDevice2DiyHomeCheck(): Boolean = PackConfig.getBoolean("auto_add_device_to_diy_home", false)

/** Saves the edited name, room and home-page choice of an activated device. */
internal fun editDeviceInfoConfirmListener(
    binding: ActivatorEditDeviceInfoDialogViewBinding,
    presenter: SearchDeviceListPresenter,
    device: DeviceBean,
    checkedItem: () -> RelationBean?,
    bean: ThingDisplayActiveBean,
) = object : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        // Takes the trimmed text; a missing EditText or missing text gives an empty name, which is
        // not saved.
        val name = binding.devieNameEt.editText?.text?.toString().orEmpty().trim()
        // Sends only a non-empty name that differs from the current one. For example, " Lamp "
        // typed for a device named "Lamp" trims to "Lamp" and sends nothing.
        if (name.isNotEmpty() && name != device.name) {
            val params = ApiParams("thing.m.device.update", "1.0")
            params.postData["devId"] = device.devId
            params.postData["name"] = name
            // The request is asynchronous. The room step, the home-page step and the dismiss below
            // run without waiting for it.
            Business().asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
                // On failure, shows the fail text with the response's message; the row keeps its
                // old name.
                override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) =
                    ThingToast.show(presenter.mContext, "${getString(R.string.fail)} ${response?.errorMsg}")

                override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                    // The row's name changes only after the cloud accepts the rename; then the
                    // view redraws that row.
                    bean.deviceName = name
                    presenter.mView.itemInfoEdit(bean)
                }
            })
        }
        // The room change applies even when no rename was sent. When no room is checked, the
        // relation is left as it is.
        checkedItem()?.let { presenter.editRoomRelation(it, device.devId, bean) }
        if (binding.tvHomecardAdd.visibility == View.VISIBLE) {
            // The tag is read only while the home-page option is visible. true adds the device id
            // to mDeviceIsAddHomeSet, false removes it, and any other tag, such as null, leaves
            // the set unchanged.
            if (binding.tvHomecardAdd.tag == false) presenter.mDeviceIsAddHomeSet.remove(device.devId)
            else if (binding.tvHomecardAdd.tag == true) presenter.mDeviceIsAddHomeSet.add(device.devId)
        }
        dialog.dismiss()
    }
}

/**
 * Cancel only dismisses the dialog; nothing typed or chosen is saved.
 */
internal fun editDeviceInfoCancelListener() = object : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) = dialog.dismiss()
}

/** The title and checks shown for a Matter device's failure; the codes have no texts of their own here. */
internal object ErrorCodeMappingController {
    /**
     * Holds a string resource id, not text, so the caller resolves it.
     */
    class ErrorContent(val contentRes: Int)

    /**
     * errorContents is nullable, but getErrorInfoByCode always fills it.
     */
    class ErrorInfo(val errorTitle: String, val errorContents: List<ErrorContent>?)

    /**
     * Every code, null included, gets the same timeout title and the same two checks: device
     * nearby and device powered on.
     */
    fun getErrorInfoByCode(code: String?): ErrorInfo = ErrorInfo(
        getString(R.string.thing_activator_add_device_timeout),
        listOf(ErrorContent(R.string.thing_activator_check_device_nearby), ErrorContent(R.string.thing_activator_check_device_powered_on)),
    )
}
