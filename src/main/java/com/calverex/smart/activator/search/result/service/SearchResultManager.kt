package com.calverex.smart.activator.search.result.service

import android.app.Activity
import android.content.Context
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean

/** Ends a found-devices session: the activated devices go to the pairing listeners, as the pairing entry reports them. */
object SearchResultManager {
    fun finishActiveLogic(context: Context, successData: List<ThingDisplayActiveBean>, isOpenPanel: Boolean) {
        val devIds = successData.mapNotNull { it.successDevId }
        if (devIds.isNotEmpty()) ThingDeviceActivatorImpl.devicesAdd(devIds)
        // One activated device opens its panel; several leave the user on the device list.
        if (isOpenPanel && devIds.size == 1) ThingDeviceActivatorImpl.INSTANCE.openDevicePanel(devIds[0])
        (context as? Activity)?.finish()
    }
}
