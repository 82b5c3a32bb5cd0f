package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import java.util.concurrent.ConcurrentHashMap

/** The devices that the scans found, by unique id, for the activation that follows. */
object DiscoverDeviceCache {
    private val devices = ConcurrentHashMap<String, ThingDiscoverDeviceData>()

    fun put(data: ThingDiscoverDeviceData) {
        devices[data.uniqueId] = data
    }

    fun getDiscoverDeviceData(bean: ThingActivatorScanDeviceBean): ThingDiscoverDeviceData? = devices[bean.uniqueId]
}
