/*
 * Abstract base of an activation mode, where subclasses implement start, stop and the two Wi-Fi
 * list requests and use the protected helpers for shared state and reporting. The protected start
 * records the mode in activeMode before it runs the given activation, and release clears it, so
 * activeMode stays non-null from a start until the subclass calls release. The error helpers build
 * the beans that a subclass passes to its caller, and createActiveLimitBean returns null for any
 * error code other than the device limit.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingPlugPlayListener
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean

/** An activation mode: starts and stops the activation of one device and reads the Wi-Fi networks it sees. */
abstract class BaseActivateUseCase {
    /** The mode of the activation that runs, null when none does. */
    protected var activeMode: ThingDeviceActiveModeEnum? = null
        /**
         * Only this class writes the mode, through the protected start and release.
         */
        private set

    abstract fun start(builder: ThingDeviceActiveBuilder)

    abstract fun stop()

    abstract fun requestWifiList(requestBean: WifiInfoRequestBean, callback: IResultResponse<List<ThingActiveWifiInfoBean>>)

    abstract fun requestWifiListWithPlugPlay(
        requestBean: WifiInfoRequestBean,
        plugPlayListener: IThingPlugPlayListener?,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
    )

    /**
     * The mode is set before activate runs, so code that activate calls already sees it; the log
     * takes the unique id from the builder's scan device bean and prints null when there is none.
     */
    protected fun start(builder: ThingDeviceActiveBuilder, mode: ThingDeviceActiveModeEnum, activate: () -> Unit) {
        activeMode = mode
        logInfo("start ${builder.thingActivatorScanDeviceBean?.uniqueId} in $mode")
        activate()
    }

    protected fun release() {
        activeMode = null
    }

    protected fun createActiveErrorBean(
        code: String,
        msg: String?,
        mode: ThingDeviceActiveModeEnum,
        uniqueId: String? = null,
        isCanRetry: Boolean = false,
    ) = ThingDeviceActiveErrorBean(code, msg, mode, uniqueId, isCanRetry)

    /** A failure that a limit of the cloud caused (too many devices) is reported as limited. */
    protected fun createActiveLimitBean(error: ConfigErrorBean, uniqueId: String?, mode: ThingDeviceActiveModeEnum) =
        if (error.errorCode == ThingDeviceActiveErrorCode.DEVICE_LIMIT.errorCode) ThingDeviceActiveLimitBean(error.errorCode, uniqueId, mode) else null

    /**
     * javaClass is the runtime class, so each subclass's log lines carry its own simple name as
     * the tag.
     */
    protected fun logInfo(msg: String) = logi(msg, javaClass.simpleName)

    protected fun logError(msg: String) = loge(msg, javaClass.simpleName)
}
