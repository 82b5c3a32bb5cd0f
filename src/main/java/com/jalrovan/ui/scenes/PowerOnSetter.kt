/*
 * Writes the chosen on or off value into the shared power state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class PowerOnSetter(
    private val on: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        on.value = isOn
    }
}
