package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum
import com.calverex.smart.android.ble.api.ScanDeviceBean

/**
 * Reads a found device from its advertisement's service data: byte 0 is its activation type
 * (ordinal of [ThingDeviceBlueActiveTypeEnum]), bit 0 of byte 1 says whether the user may pair it.
 * An advertisement that carries neither is not reported; the others are kept in [DiscoverDeviceCache].
 */
object ScanDataConverter {
    @JvmStatic
    fun convert(bean: ScanDeviceBean, deviceType: String?, callback: (ThingDiscoverDeviceData) -> Unit) {
        val data = bean.serviceData ?: return
        if (data.size < 2) return
        val type = ThingDeviceBlueActiveTypeEnum.values().getOrNull(data[0].toInt()) ?: return
        val found = ThingDiscoverDeviceData(bean, bean.id, bean.name, type, data[1].toInt() and 1 == 1)
        DiscoverDeviceCache.put(found)
        callback(found)
    }
}
