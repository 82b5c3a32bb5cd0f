/*
 * Clears showRename without renaming; newName keeps whatever text was typed.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.runtime.MutableState

internal class RenameDismissAction(
    private val showRename: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showRename.value = false
    }
}
