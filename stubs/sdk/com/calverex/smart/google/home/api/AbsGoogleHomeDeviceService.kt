// Stand-in for the vendor Google Home bundle's service contract (no such bundle registers one here).
package com.calverex.smart.google.home.api

import com.calverex.smart.api.service.MicroService

abstract class AbsGoogleHomeDeviceService : MicroService() {
    abstract fun isSupportGHA(): Boolean
}
