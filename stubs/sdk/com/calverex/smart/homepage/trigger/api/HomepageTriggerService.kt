// Stand-in for the vendor homepage's trigger service: after each home shift it loads the home from the cloud stand-in and tells its listeners.
package com.calverex.smart.homepage.trigger.api

import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import java.util.concurrent.CopyOnWriteArrayList

class HomepageTriggerService : AbsHomepageTriggerService() {
    private val listeners = CopyOnWriteArrayList<OnDevicesLoadedListener>()

    init {
        MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
            ?.registerFamilyShiftObserver(OnFamilyChangeObserver { homeId, _ -> loadDevices(homeId) })
    }

    /** The home's detail holds its devices; listeners hear of the home once the cloud has answered. */
    private fun loadDevices(homeId: Long) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) {
                listeners.forEach { it.onDevicesLoaded(homeId) }
            }

            override fun onError(code: String?, error: String?) = Unit
        })
    }

    override fun registerDevicesListener(listener: OnDevicesLoadedListener) {
        listeners.addIfAbsent(listener)
    }

    override fun unregisterDevicesListener(listener: OnDevicesLoadedListener) {
        listeners.remove(listener)
    }
}
