/*
 * Stores the chosen energy reading and resets its threshold in the same call, so the reading and
 * its value always change together.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.EnergyReading

private class EnergyReadingSetter(
    private val reading: MutableState<EnergyReading>,
    private val readingValue: MutableState<Int>,
) : (EnergyReading) -> Unit {
    override fun invoke(it: EnergyReading) {
        reading.value = it
        // Reset the threshold to a default suited to the chosen reading
        readingValue.value =
            when (it) {
                EnergyReading.POWER -> 3
                EnergyReading.CURRENT -> 50
                EnergyReading.VOLTAGE -> 200
            }
    }
}
