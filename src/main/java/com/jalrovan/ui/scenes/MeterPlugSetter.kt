/*
 * Stores the picked plug as the meter plug; this setter never writes null.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.ScenePlug

private class MeterPlugSetter(
    private val meterPlug: MutableState<ScenePlug?>,
) : (ScenePlug) -> Unit {
    override fun invoke(it: ScenePlug) {
        meterPlug.value = it
    }
}
