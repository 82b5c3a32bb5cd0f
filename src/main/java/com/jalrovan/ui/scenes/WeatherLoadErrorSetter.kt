/*
 * Stores a load error message in state that can otherwise hold null.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class WeatherLoadErrorSetter(
    private val weatherLoadError: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        weatherLoadError.value = it
    }
}
