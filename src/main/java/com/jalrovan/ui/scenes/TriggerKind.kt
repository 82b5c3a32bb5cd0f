/*
 * Lists the kinds of scene trigger, each carrying its label text.
 */
package com.jalrovan.ui.scenes

internal enum class TriggerKind(val label: String) {
    TAP("Tap-to-Run"),
    SCHEDULE("Schedule"),
    TEMP("Temperature"),
    HUMIDITY("Humidity"),
    WEATHER("Weather"),
    SUN("Sunrise / Sunset"),
    CHARGER("Charger power"),
}
