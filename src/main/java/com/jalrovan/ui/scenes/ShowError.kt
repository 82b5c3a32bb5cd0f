/*
 * Stores each received error message in the shared error state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class ShowError(
    private val error: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) { error.value = it }
}
