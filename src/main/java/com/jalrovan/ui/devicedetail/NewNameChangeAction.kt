/*
 * Callable object that stores each edited name into the shared newName state.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.runtime.MutableState

internal class NewNameChangeAction(
    private val newName: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        newName.value = name
    }
}
