/*
 * A closed set of immutable scene triggers; because the interface is sealed, a when over
 * SceneTrigger must handle every variant listed here.
 */
package com.jalrovan.tuya

sealed interface SceneTrigger {
    data class Schedule(val time: String, val days: Set<Int>) : SceneTrigger
    data class PlugReading(val plug: ScenePlug, val reading: EnergyReading, val above: Boolean, val value: Int) : SceneTrigger
    data class Temperature(val above: Boolean, val celsius: Int) : SceneTrigger
    data class Sun(val sunrise: Boolean, val offsetMinutes: Int) : SceneTrigger
    data class WeatherIs(val subType: String, val option: WeatherOption) : SceneTrigger
    /**
     * Carries no data, so one shared instance stands for every run started by hand.
     */
    data object TapToRun : SceneTrigger
}
