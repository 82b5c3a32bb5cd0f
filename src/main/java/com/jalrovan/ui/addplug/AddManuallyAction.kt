/*
 * When invoked, reads the current device-id and name state values and passes them, plus null, to
 * the view model's manual add.
 */
package com.jalrovan.ui.addplug

import androidx.compose.runtime.MutableState

internal class AddManuallyAction(
    private val viewModel: AddPlugViewModel,
    private val tuyaDeviceId: MutableState<String>,
    private val name: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.addManually(
            tuyaDeviceId.value,
            name.value,
            null,
        )
    }
}
