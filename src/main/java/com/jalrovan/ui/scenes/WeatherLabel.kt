/*
 * Returns a weather option's label text for display.
 */
package com.jalrovan.ui.scenes

import com.jalrovan.tuya.WeatherOption

private object WeatherLabel : (WeatherOption) -> String {
    override fun invoke(it: WeatherOption): String = it.label
}
