package com.jalrovan.navigation

/**
 * Each placeholder pattern has a builder below that fills it. Change both together or built routes
 * will not match their destinations.
 */
private object Routes {
    const val LOGIN = "login"
    const val DEVICE_LIST = "devices"
    const val ADD_PLUG = "add_plug"
    const val SCENE_NEW = "scene_new"
    const val DEVICE_DETAIL = "device/{deviceId}"
    const val HISTORY = "history/{deviceId}"
    const val BATTERY_SETTINGS = "battery/{deviceId}"
    const val SCHEDULES = "schedules/{deviceId}"
    const val GUIDE = "guide?section={section}"
    fun deviceDetail(id: Int) = "device/$id"
    fun history(id: Int) = "history/$id"
    fun batterySettings(id: Int) = "battery/$id"
    fun schedules(id: Int) = "schedules/$id"
    /**
     * With no section, the bare "guide" route is built and the query argument is left absent.
     */
    fun guide(section: String? = null) =
        if (section == null) "guide" else "guide?section=$section"
}
