package com.jalrovan.tuya

/** One value the cloud offers for a weather condition ("humidity" or "condition"), with its display label. */
data class WeatherOption(val value: String, val label: String)
