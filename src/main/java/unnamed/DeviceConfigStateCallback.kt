/*
 * Adapts the SDK's result callback to IResultResponse. A null list arrives as an empty one, each
 * WiFiInfo becomes a ThingActiveWifiInfoBean of its ssid, rssi and sec, and an error's code and
 * message pass on unchanged.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.ble.api.WiFiInfo
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/** Hands the Wi-Fi networks that a connected device reports on to the caller. */
class DeviceConfigStateCallback(
    private val callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
) : IThingResultCallback<List<WiFiInfo>> {
    override fun onSuccess(result: List<WiFiInfo>?) {
        callback.onSuccess(result.orEmpty().map { ThingActiveWifiInfoBean(it.ssid, it.rssi, it.sec) })
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        callback.onError(errorCode, errorMessage)
    }
}
