package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActiveResultBean
import com.calverex.smart.sdk.bean.DeviceBean

/** The result that a use case reports for an activated device. */
object DeviceActiveResultFactory {
    fun createActiveResult(deviceBean: DeviceBean, uniqueId: String?) = ThingActiveResultBean(deviceBean, uniqueId)
}
