/*
 * Sends a chosen weather option into one of two states, depending on the trigger kind at that
 * moment.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.WeatherOption

private class WeatherSelectionHandler(
    private val kind: MutableState<TriggerKind>,
    private val humidity: MutableState<WeatherOption>,
    private val condition: MutableState<WeatherOption>,
) : (WeatherOption) -> Unit {
    override fun invoke(it: WeatherOption) {
        // The kind is read on each call: only HUMIDITY writes humidity, and every other kind
        // writes condition.
        if (kind.value == TriggerKind.HUMIDITY) humidity.value = it else condition.value = it
    }
}
