package com.jalrovan.util

/** The plug's switch state from a status map: switch_1, else switch; null when neither is a Boolean. */
fun isSwitchOn(status: Map<String, *>?): Boolean? =
    (status?.get("switch_1") ?: status?.get("switch")) as? Boolean

@JvmName("isSwitchOnOf")
fun Map<String, *>?.isSwitchOn(): Boolean? = isSwitchOn(this)

/** What the plug does when power comes back, from relay_status (the labels of the detail screen). */
fun powerReturnHint(status: Map<String, *>): String = when (status["relay_status"] as? String) {
    "power_on", "on" -> "When power returns, the plug turns on"
    "power_off", "off" -> "When power returns, the plug stays off"
    "last", "memory" -> "When power returns, the plug goes back to its last state"
    else -> "When power returns, the plug reconnects by itself"
}
