/*
 * Confirms a rename by sending the current newName text to the view model, then clearing
 * showRename.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.runtime.MutableState

internal class RenameConfirmAction(
    private val viewModel: DeviceDetailViewModel,
    private val newName: MutableState<String>,
    private val showRename: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.rename(newName.value)
        showRename.value = false
    }
}
