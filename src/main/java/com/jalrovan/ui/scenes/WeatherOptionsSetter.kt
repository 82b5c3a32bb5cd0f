/*
 * Replaces the whole stored map of weather options, grouped as lists under string keys, with the
 * map given, in nullable state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.WeatherOption

internal class WeatherOptionsSetter(
    private val weatherOptions: MutableState<Map<String, List<WeatherOption>>?>,
) : (Map<String, List<WeatherOption>>) -> Unit {
    override fun invoke(it: Map<String, List<WeatherOption>>) {
        weatherOptions.value = it
    }
}
