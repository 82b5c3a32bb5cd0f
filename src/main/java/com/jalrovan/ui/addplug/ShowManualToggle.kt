/*
 * Each invocation flips the shared showManual flag, so false becomes true and back.
 */
package com.jalrovan.ui.addplug

import androidx.compose.runtime.MutableState

internal class ShowManualToggle(
    private val showManual: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showManual.value = !showManual.value
    }
}
