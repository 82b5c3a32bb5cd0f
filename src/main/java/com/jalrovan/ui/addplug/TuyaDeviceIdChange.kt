/*
 * Callback storing each edited text in the shared device-id state, replacing the old value.
 */
package com.jalrovan.ui.addplug

import androidx.compose.runtime.MutableState

internal class TuyaDeviceIdChange(
    private val tuyaDeviceId: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        tuyaDeviceId.value = it
    }
}
