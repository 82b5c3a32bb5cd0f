/*
 * Turns an energy reading into its label text for display.
 */
package com.jalrovan.ui.scenes

import com.jalrovan.tuya.EnergyReading

internal object EnergyLabel : (EnergyReading) -> String {
    override fun invoke(it: EnergyReading): String = it.label
}
